/*
 * Targets slot index 2. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 3, key off.
 */
final class SamplerSlot3OffAction extends SamplerSlotKeyAction {

  SamplerSlot3OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 2 );
  }
}
