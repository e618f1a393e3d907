/*
 * Targets slot index 5. The given event id picks press or release.
 */
package solvato;

/**
 * Sampler slot 6, key off.
 */
final class SamplerSlot6OffAction extends SamplerSlotKeyAction {

  SamplerSlot6OffAction( PlayerKeyBindings controller, int eventId, SamplePlayerPanel panel ) {
    super( eventId, panel, 5 );
  }
}
