/*
 * Targets slot index 3. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 4, key on.
 */
final class SamplerSlot4OnAction extends SamplerSlotKeyAction {

  SamplerSlot4OnAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 3 );
  }
}
