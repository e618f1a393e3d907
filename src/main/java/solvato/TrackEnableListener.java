/*
 * On any item change, stops the track's effect, sets its feature flags to enabled or disabled to
 * match the deck's reverse button, and announces mode 7 when the button is selected or 8 when it
 * is not.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TrackEnableListener implements ItemListener {
  private int trackIndex;
  private DeckFxPanel owner;

  TrackEnableListener(final DeckFxPanel deck,
                      final SpecialFxPanel panel,
                      final int trackIndex) {
    this.owner = deck;
    this.trackIndex = trackIndex;
  }


  public final void itemStateChanged(ItemEvent itemEvent) {
    SpecialFxManager mgr = SpecialFxManager.getInstance();
    int trackIndex = this.trackIndex;
    // The state comes from the reverse button, not from the event's item.
    boolean selected = owner.reverseButton.isSelected();

    SoundPlayerPanel sp = AppContext.getInstance().getPanel(trackIndex);
    FeatureFlags flags = (FeatureFlags) sp.getPlayer();

    mgr.stopFx(trackIndex);
    flags.setEnabled(selected);
    mgr.notifyModeChanged((selected) ? 7 : 8,
                          trackIndex);
  }
}
