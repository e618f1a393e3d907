/*
 * Targets slot index 15. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 16, key off.
 */
final class SamplerSlot16OffAction extends SamplerSlotKeyAction {

  SamplerSlot16OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 15 );
  }
}
