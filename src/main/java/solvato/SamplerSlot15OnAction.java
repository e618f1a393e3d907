/*
 * Targets slot index 14. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 15, key on.
 */
final class SamplerSlot15OnAction extends SamplerSlotKeyAction {

  SamplerSlot15OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 14 );
  }
}
