/*
 * Targets slot index 11. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 12, key on.
 */
final class SamplerSlot12OnAction extends SamplerSlotKeyAction {

  SamplerSlot12OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 11 );
  }
}
