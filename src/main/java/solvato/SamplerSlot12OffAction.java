/*
 * Targets slot index 11. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 12, key off.
 */
final class SamplerSlot12OffAction extends SamplerSlotKeyAction {

  SamplerSlot12OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 11 );
  }
}
