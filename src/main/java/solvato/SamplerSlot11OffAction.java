/*
 * Targets slot index 10. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 11, key off.
 */
final class SamplerSlot11OffAction extends SamplerSlotKeyAction {

  SamplerSlot11OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 10 );
  }
}
