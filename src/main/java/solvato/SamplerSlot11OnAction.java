/*
 * Targets slot index 10. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 11, key on.
 */
final class SamplerSlot11OnAction extends SamplerSlotKeyAction {

  SamplerSlot11OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 10 );
  }
}
