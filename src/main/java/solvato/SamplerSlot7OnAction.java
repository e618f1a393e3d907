/*
 * Targets slot index 6. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 7, key on.
 */
final class SamplerSlot7OnAction extends SamplerSlotKeyAction {

  SamplerSlot7OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 6 );
  }
}
