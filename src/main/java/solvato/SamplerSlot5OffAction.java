/*
 * Targets slot index 4. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 5, key off.
 */
final class SamplerSlot5OffAction extends SamplerSlotKeyAction {

  SamplerSlot5OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 4 );
  }
}
