/*
 * Targets slot index 14. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 15, key off.
 */
final class SamplerSlot15OffAction extends SamplerSlotKeyAction {

  SamplerSlot15OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 14 );
  }
}
