/*
 * Targets slot index 8. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 9, key off.
 */
final class SamplerSlot9OffAction extends SamplerSlotKeyAction {

  SamplerSlot9OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 8 );
  }
}
