/*
 * Targets slot index 1. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 2, key on.
 */
final class SamplerSlot2OnAction extends SamplerSlotKeyAction {

  SamplerSlot2OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 1 );
  }
}
