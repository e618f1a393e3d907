/*
 * Targets slot index 12. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 13, key on.
 */
final class SamplerSlot13OnAction extends SamplerSlotKeyAction {

  SamplerSlot13OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 12 );
  }
}
