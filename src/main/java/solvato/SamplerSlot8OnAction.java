/*
 * Targets slot index 7. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 8, key on.
 */
final class SamplerSlot8OnAction extends SamplerSlotKeyAction {

  SamplerSlot8OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 7 );
  }
}
