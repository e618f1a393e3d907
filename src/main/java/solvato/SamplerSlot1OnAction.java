/*
 * Targets slot index 0. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 1, key on.
 */
final class SamplerSlot1OnAction extends SamplerSlotKeyAction {

  SamplerSlot1OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 0 );
  }
}
