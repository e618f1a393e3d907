/*
 * Targets slot index 5. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 6, key on.
 */
final class SamplerSlot6OnAction extends SamplerSlotKeyAction {

  SamplerSlot6OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 5 );
  }
}
