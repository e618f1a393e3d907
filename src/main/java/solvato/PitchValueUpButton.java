/*
 * Pitch button that steps the pitch once on press and keeps stepping while it is held.
 * mousePressed picks fine mode for a right press or a shift press, and startRepeat makes the first
 * step and starts the matching timer. mouseReleased stops that timer through stopRepeat, and
 * activeTimer remembers which of the two timers is running. Pitch slider mode 0 means up; any
 * other mode reverses the direction.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class PitchValueUpButton extends ObservableButton implements MouseListener {
	protected Timer repeatTimer, fineRepeatTimer, activeTimer;
	protected int initialDelay = 500, repeatInterval = 120;

	public PitchValueUpButton(SoundPlayerPanel soundPlayer, String iconName, String skinName) {
		super(soundPlayer, iconName, skinName);
	}

	public PitchValueUpButton(SoundPlayerPanel soundPlayer) {
		this(soundPlayer, "soundplayer,b_pitchvalue_up", "pitch_up");
		skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchvalueup");

		// With a 500 ms initial delay and a 120 ms interval, holding the button for one second
		// gives the press step plus timer steps at 500, 620, 740, 860 and 980 ms.
		fineRepeatTimer = new Timer(repeatInterval, new PitchUpFineTimerListener(this));
		fineRepeatTimer.setInitialDelay(initialDelay);
		repeatTimer = new Timer(repeatInterval, new PitchUpTimerListener(this));
		repeatTimer.setInitialDelay(initialDelay);
	}

	protected void initButton() {
		setName("PitchValueUp-Button");
		addMouseListener(this);
		super.initButton();
	}

	public void mouseClicked(MouseEvent e) {
	}
	
	public void mousePressed(MouseEvent e) {
		boolean fineMode = false;
		if(SwingUtilities.isRightMouseButton(e) || e.isShiftDown()) {
			fineMode = true;
		}
		startRepeat(fineMode);
	}

	public final void startRepeat(boolean fineMode) {
		if(fineMode) {
			activeTimer = fineRepeatTimer;
			if(SystemPreferences.getInstance().getPitchSliderMode() == 0) {
				soundPlayer.getPitchControl().stepUpFine();
			} else {
				soundPlayer.getPitchControl().stepDownFine();
			}
		} else {
			activeTimer = repeatTimer;
			if(SystemPreferences.getInstance().getPitchSliderMode() == 0) {
				soundPlayer.getPitchControl().stepUp();
			} else {
				soundPlayer.getPitchControl().stepDown();
			}
		}
		activeTimer.start();
		// The button stays selected and reported ON to observers for as long as the repeat runs.
		setSelected(true);
		notifyObservableButtonListeners(ButtonState.STATE_ON);
	}

	public void doClick() {
		SyncButtonsUpdater.getInstance().updateButtons(false, true);
		// A programmatic click makes one coarse step and starts no timer.
		super.doClick(0);
		if(SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			soundPlayer.getPitchControl().stepUp();
		} else {
			soundPlayer.getPitchControl().stepDown();
		}
	}

	public void mouseReleased(MouseEvent e) {
		stopRepeat();
	}

	public final void stopRepeat() {
		if(activeTimer != null) activeTimer.stop();
		setSelected(false);
		notifyObservableButtonListeners(ButtonState.STATE_OFF);
	}

	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
	}

	public String getSkinKey() {
		return ControlId.SP_BUTTON_PITCHVALUE_UP.getId()+"_"+deck.getNumber();
	}
	
	public String getSkinName() {
		return ControlId.SP_BUTTON_PITCHVALUE_UP.getQualifiedId();
	}
}
