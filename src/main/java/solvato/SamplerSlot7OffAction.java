/*
 * Targets slot index 6. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 7, key off.
 */
final class SamplerSlot7OffAction extends SamplerSlotKeyAction {

  SamplerSlot7OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 6 );
  }
}
