/*
 * Targets slot index 7. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 8, key off.
 */
final class SamplerSlot8OffAction extends SamplerSlotKeyAction {

  SamplerSlot8OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 7 );
  }
}
