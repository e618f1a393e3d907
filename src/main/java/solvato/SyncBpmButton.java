/*
 * Deck button that, when clicked, makes the sound player sync its BPM and then tells its observers
 * it was clicked. Its skin comes from the sync element of its own deck, and its skin key adds the
 * deck number to the sync control's id.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

public final class SyncBpmButton extends ObservableButton {
	public SyncBpmButton(SoundPlayerPanel soundPlayer) {
		super(soundPlayer, "soundplayer/button[@id='sync']", "sync_bpm", true);
		addMouseListener(new SyncButtonMouseListener(this));
	}

	public final void actionPerformed(ActionEvent e) {
		soundPlayer.syncBpm(false);
		notifyObservableButtonListeners(ButtonState.STATE_CLICKED);
	}

	public final void updateUI() {
		super.updateUI();
		if(skin == null) {
			return;
		}
		if(skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		try {
			// The deck number in the path picks this deck's sync button; any read failure is
			// logged as a warning rather than thrown.
			skinItNew("dualsoundplayer/soundplayer/syncpanel/button[@id='sync"+deck.getNumber()+"']");
		} catch(Exception ex) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
			return;
		}
	}

	public final String getSkinKey() {
		// For deck 2 this gives the sync id followed by "_2".
		return ControlId.SP_BUTTON_SYNC.getId()+"_"+deck.getNumber();
	}

	public final String getSkinName() {
		return ControlId.SP_BUTTON_SYNC.getQualifiedId();
	}
	
	public final String getComponentState() {
		return getObservableButtonState().getLabel();
	}
}
