/*
 * Targets slot index 2. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 3, key on.
 */
final class SamplerSlot3OnAction extends SamplerSlotKeyAction {

  SamplerSlot3OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 2 );
  }
}
