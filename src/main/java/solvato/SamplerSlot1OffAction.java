/*
 * Targets slot index 0. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 1, key off.
 */
final class SamplerSlot1OffAction extends SamplerSlotKeyAction {

  SamplerSlot1OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 0 );
  }
}
