/*
 * Targets slot index 13. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 14, key off.
 */
final class SamplerSlot14OffAction extends SamplerSlotKeyAction {

  SamplerSlot14OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 13 );
  }
}
