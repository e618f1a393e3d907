/*
 * Targets slot index 8. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 9, key on.
 */
final class SamplerSlot9OnAction extends SamplerSlotKeyAction {

  SamplerSlot9OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 8 );
  }
}
