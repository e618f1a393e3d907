/*
 * Targets slot index 9. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 10, key off.
 */
final class SamplerSlot10OffAction extends SamplerSlotKeyAction {

  SamplerSlot10OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 9 );
  }
}
