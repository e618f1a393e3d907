/*
 * Targets slot index 12. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 13, key off.
 */
final class SamplerSlot13OffAction extends SamplerSlotKeyAction {

  SamplerSlot13OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 12 );
  }
}
