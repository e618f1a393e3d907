/*
 * Play/pause button for one sound player. It tracks stopped, playing and paused in state and
 * mirrors that state to the skin and to observers. Mouse presses and item selection lead to
 * togglePlay, which picks pause, play or a fresh start from the deck's status. pause, play and
 * stop each return early when already in their target state. With skinVersion 1 the state shows on
 * a separate toggle button; other skins use selection plus a rollover blink while paused. rampUp
 * and rampDown run volume fades on their own threads, and loading marks a fade in progress.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.Timer;

public final class PlayButton extends ObservableButton {
	private int state = 0; // 0 = stopped, 1 = playing, 2 = paused
	private Thread playThread, fadeThread;
	private CueButton player;
	private Timer blinkTimer;
	private PlayStateToggleButton toggleButton;
	boolean loading = false;
	private boolean ignoreItemEvents = false;

	public PlayButton(SoundPlayerPanel soundPlayer) {
		super(soundPlayer, "soundplayer,b_play1", "play");
		if(soundPlayer != null) {
			toggleButton = soundPlayer.getToggleButton();
		}
		addMouseListener(new PlayButtonMouseListener(this));
		skinItNew("dualsoundplayer/soundplayer/playpanel/togglebutton[@id='play']");
		DeviceRegistry.getInstance().register(this);
		setSelectedIcon(getPressedIcon());
	}

	public final void rampUp() {
		loading = false;
		if(!loading) {
			// The fade gets its own thread because PlayRampUpTask sleeps between steps and waits
			// on the event thread.
			fadeThread = new Thread(new PlayRampUpTask(this));
			fadeThread.start();
		}
	}

	public final void rampDownAsync() {
		rampDown(false);
	}

	/**
	 * The cue button is looked up from the sound player on first use and cached.
	 */
	private CueButton getPlayerInfo() {
		if(player == null) {
			player = soundPlayer.getCueButton();
		}
		return player;
	}

	public final int getState() {
		return state;
	}

	// -- Implementations for interface ActionListener -----------------------------------------------------

	public final void actionPerformed(ActionEvent e) {
	}

	/**
	 * Overridden so that any click, including those the fade tasks issue, toggles playback.
	 */
	public final void doClick(int pressTime) {
		togglePlay();
	}

	public final void rampDown(boolean sync) {
		// No fade starts while another fade holds loading, or when nothing is playing.
		if(loading || !soundPlayer.isPlaying()) {
			return;
		}
		playThread = new Thread(new PlayRampDownTask(this));
		playThread.start();
		// With sync true the caller blocks until the fade thread ends; an interrupt is only
		// logged.
		if(sync) {
			try {
				playThread.join();
			} catch(InterruptedException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	public final SoundPlayerPanel getTrack() {
		return soundPlayer;
	}

	// -- Implementations for interface ItemListener -----------------------------------------------------

	public final void itemStateChanged(ItemEvent e) {
		if(ignoreItemEvents) {
			return;
		}
		// Only a change to SELECTED toggles playback; deselection is ignored.
		if(e.getStateChange() == ItemEvent.SELECTED) {
			togglePlay();
		}
	}

	/** Reacts to a user's play/pause click on the skinned play button  */
	public final void togglePlay() {
		if(soundPlayer.getCurrentTrack() == null) { // No track loaded
			return;
		}
		
		if(soundPlayer.isButtonControlled()) {
			if(state == 1) {
				pause();
			} else if(state == 2) {
				play();
			}
		} else if(deck.isCued()) {
			deck.releaseCue();
			deck.play();
			soundPlayer.setCued(false);
			play();
		} else if(deck.isPlaying()) {
			soundPlayer.setPaused(true);
			pause();
		} else if(deck.isPaused() && deck.getPosition() > 0) {
			soundPlayer.setPaused(false);
			play();
		} else {
			soundPlayer.startPlayback();
			play();
		}
	}

	public final void pause() {
		if(state == 2) {
			return;
		}
		getPlayerInfo().turnOff();
		if(skinVersion == 1) {
			this.state = 2;
			getPlayerInfo().turnOff();
			toggleButton.setEnabled(false);
			toggleButton.setSelected(true);
			notifyObservableButtonListeners(ButtonState.STATE_PAUSE);
		} else {
			if(blinkTimer == null) {
				// Each 400 ms tick flips the rollover look, so a paused button blinks on and off,
				// starting at once.
				blinkTimer = new Timer(400, new PlayRolloverBlinker(this));
				blinkTimer.setInitialDelay(0);
			}
			setRolloverEnabled(true);
			setSelected(false);
			if(!blinkTimer.isRunning()) {
				blinkTimer.start();
			}
			this.state = 2;
			notifyObservableButtonListeners(ButtonState.STATE_PAUSE);
		}
	}

	private void play() {
		if(state == 1) {
			return;
		}
		if(skinVersion == 1) {
			this.state = 1;
			getPlayerInfo().turnOff();
			toggleButton.setEnabled(true);
			toggleButton.setSelected(true);
			notifyObservableButtonListeners(ButtonState.STATE_ON);
		} else {
			getPlayerInfo().turnOff();
			if(blinkTimer != null) {
				blinkTimer.stop();
			}
			setRolloverEnabled(false);
			setSelected(true);
			this.state = 1;
		}
		notifyObservableButtonListeners(ButtonState.STATE_ON);
	}

	public final void stop() {
		if(state == 0) {
			return;
		}
		if(skinVersion == 1) {
			this.state = 0;
			toggleButton.reset();
			notifyObservableButtonListeners(ButtonState.STATE_OFF);
		} else {
			if(blinkTimer != null) {
				blinkTimer.stop();
			}
			setRolloverEnabled(true);
			setSelected(false);
			this.state = 0;
			// Synthetic mouse exit to clear the rollover look
			processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false));
		}
		notifyObservableButtonListeners(ButtonState.STATE_OFF);
	}

	public final void updateUI() {
		super.updateUI();
		if(state == 1) {
			play();
		} else if(state == 0) {
			stop();
		} else if(state == 2) {
			pause();
		}
	}

	// -- Support for track features -----------------------------------------------------

	public final void reset(boolean noAnimation) {
		deck.pause();
		deck.rewind();
		pause();
	}

	public final String getSkinKey() {
		return ControlId.SP_BUTTON_PLAY.getId()+"_"+deck.getNumber();
	}

	public final String getSkinName() {
		return ControlId.SP_BUTTON_PLAY.getQualifiedId();
	}

	public final String getComponentState() {
		return getObservableButtonState().getLabel();
	}
}
