/*
 * Targets slot index 4. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 5, key on.
 */
final class SamplerSlot5OnAction extends SamplerSlotKeyAction {

  SamplerSlot5OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 4 );
  }
}
