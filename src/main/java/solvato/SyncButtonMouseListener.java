/*
 * A right press on the sync button clicks the play button, which toggles playback, then calls
 * syncBpm(false) on the same player and marks the event consumed. Other presses are left alone.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class SyncButtonMouseListener extends MouseAdapter {
	private SyncBpmButton syncButton;

	// Left/right mouse button handling
	SyncButtonMouseListener(SyncBpmButton syncButton) {
		this.syncButton = syncButton;
	}

	public final void mousePressed(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e)) {
			syncButton.soundPlayer.getPlayButton().doClick(0);
			syncButton.soundPlayer.syncBpm(false);
			e.consume();
		}
	}
}
