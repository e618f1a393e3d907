/*
 * Targets slot index 9. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 10, key on.
 */
final class SamplerSlot10OnAction extends SamplerSlotKeyAction {

  SamplerSlot10OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 9 );
  }
}
