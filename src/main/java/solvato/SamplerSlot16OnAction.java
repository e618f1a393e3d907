/*
 * Targets slot index 15. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 16, key on.
 */
final class SamplerSlot16OnAction extends SamplerSlotKeyAction {

  SamplerSlot16OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 15 );
  }
}
