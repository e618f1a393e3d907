/*
 * Targets slot index 13. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 14, key on.
 */
final class SamplerSlot14OnAction extends SamplerSlotKeyAction {

  SamplerSlot14OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 13 );
  }
}
