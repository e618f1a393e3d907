/*
 * Targets slot index 1. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 2, key off.
 */
final class SamplerSlot2OffAction extends SamplerSlotKeyAction {

  SamplerSlot2OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 1 );
  }
}
