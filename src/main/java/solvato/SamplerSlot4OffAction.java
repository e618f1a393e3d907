/*
 * Targets slot index 3. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 4, key off.
 */
final class SamplerSlot4OffAction extends SamplerSlotKeyAction {

  SamplerSlot4OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 3 );
  }
}
