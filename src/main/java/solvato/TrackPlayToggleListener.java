/*
 * Starts a ramp-up thread for the track when the toggle is selected. On deselection it stops that
 * thread, waits for it to end, restores the speed from the panel pitch and announces mode 12. The
 * manager's running flag and fxThread field carry the thread from one call to the next.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Level;

final class TrackPlayToggleListener implements ItemListener {
  private int trackIndex;
  private IconToggleButton toggleButton;

  TrackPlayToggleListener(final DeckFxPanel deck,
                          final SpecialFxPanel panel,
                          final int trackIndex,
                          final IconToggleButton toggleButton) {
    this.trackIndex = trackIndex;
    this.toggleButton = toggleButton;
  }


  public final void itemStateChanged(ItemEvent itemEvent) {
    SpecialFxManager mgr = SpecialFxManager.getInstance();
    int trackIndex = this.trackIndex;
    boolean selected = toggleButton.isSelected();

    SoundPlayerPanel sp = AppContext.getInstance().getPanel(trackIndex);
    FeatureFlags ff = (FeatureFlags) sp.getPlayer();

    if (selected) {
      mgr.running = true;
      mgr.fxThread = new FxRampUpThread(mgr, trackIndex, sp, ff);
      mgr.fxThread.start();
    } else {
      // Cleared first so join() can return. The speed is restored only after the ramp thread has
      // finished.
      mgr.running = false;

      try {
        // join blocks the calling thread until the ramp thread ends; if the wait is interrupted,
        // the interruption is logged and the speed is still restored.
        mgr.fxThread.join();
      } catch (InterruptedException ex) {
        mgr.logger.log(Level.WARNING, "", ex);
      }

      double pitch = sp.getPitch();
      // Example: pitch 8 gives speed 108.
      ff.setPitch(pitch + 100);
      mgr.notifyModeChanged(12, trackIndex);
    }
  }
}
