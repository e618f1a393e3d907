package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * The master part of the mixer: the crossfader with its automatic fades, the master volume and
 * the monitor level of both decks, and the master buttons.
 */
public final class MasterSection extends JPanel {

	/** Frame interval of an automatic fade in milliseconds. */
	private static final int FADE_TICK = 40;

	/** Container the level meters follow in size. */
	public final JPanel container;

	private final Crossfader crossfader;
	private final MasterFader masterFader;
	private final MasterFader monitorFader;
	private final SkinnableButton eqOnOffButton;
	private final SkinnableButton masterMuteButton;
	private final SkinnableButton agcOnOffButton;
	private final JSlider agcVolumeSlider;
	private final JSlider recordingVolumeSlider;
	private final RecordButton recordButton = new RecordButton();
	private final MeterClock meterClock = new MeterClock();

	private final FadeInfo fadeInfo = new FadeInfo();
	private Timer fadeTimer;
	/** The running fade's task, and whether the fade timer makes the crossfader's current move. */
	private AutoDjTask fadeTask;
	private boolean fadeMove;
	/** The end of the deck the running fade fades out, or 0 for a fade to the middle. */
	private int fadeOutEnd;

	public MasterSection() {
		setOpaque(false);
		crossfader = Crossfader.getInstance();
		masterFader = new MasterFader(false);
		monitorFader = new MasterFader(true);
		eqOnOffButton = new MasterButton("mixer,b_master_eq", "masterEq");
		masterMuteButton = new MasterButton("mixer,b_master_mute", "masterMute");
		agcOnOffButton = new MasterButton("mixer,b_agc", "agc");
		agcVolumeSlider = new JSlider(0, 100, 100);
		recordingVolumeSlider = new JSlider(0, 100, 100);
		container = new JPanel(new MigLayout("insets 0, fill"));
		container.setOpaque(false);
		setLayout(new MigLayout("insets 0, flowy, fill", "[grow, fill]"));
		add(container, "grow");
		add(masterFader, "growy");
		add(monitorFader, "growy");
		add(recordButton);
	}

	// -- crossfader ------------------------------------------------------------------------------

	public Crossfader getCrossfader() {
		return crossfader;
	}

	public Crossfader getCrossfaderSlider() {
		return crossfader;
	}

	/**
	 * Moves the crossfader over the fading duration fully to the deck's side, or back to the middle
	 * when no deck is given (toEnd is the callers' request for a full fade, which every fade is);
	 * the deck starts playing if it is not. The task hears onStart, the steps and onFadeDone; a
	 * fade already running ends where it is.
	 */
	public void startFade(boolean toEnd, SoundPlayerPanel deck, final AutoDjTask task) {
		if (fadeTimer != null) {
			fadeTimer.stop();
		}
		final int from = crossfader.getValue();
		final int to = deck == null ? 0 : (deck.getPlayerId() == 1 ? crossfader.getMinimum() : crossfader.getMaximum());
		fadeInfo.direction = to >= from ? FadeDirection.FORWARD : FadeDirection.BACKWARD;
		final long duration = Math.max(1L, Math.round(crossfader.getFadingDuration() * 1000.0));
		final long start = System.currentTimeMillis();
		if (task != null) {
			task.onStart();
		}
		// The deck faded to starts playing as the fade begins.
		if (deck != null && deck.isLoaded() && !deck.isPlaying()) {
			deck.getPlayButton().doClick(0);
		}
		fadeTask = task;
		fadeOutEnd = -to;
		fadeTimer = new Timer(FADE_TICK, null);
		fadeTimer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				float done = Math.min(1f, (float) (System.currentTimeMillis() - start) / duration);
				fadeMove = true;
				crossfader.setValue(from + Math.round((to - from) * done));
				fadeMove = false;
				if (task != null) {
					task.step(done);
				}
				if (done >= 1f) {
					endFade(true);
				}
			}
		});
		fadeTimer.start();
	}

	public void startFade(boolean toEnd, AutoDjTask task) {
		startFade(toEnd, null, task);
	}

	public boolean isFading() {
		return fadeTimer != null && fadeTimer.isRunning();
	}

	/**
	 * Told every crossfader move: true when the fade timer made it. A move by hand ends a running
	 * fade where the hand left the crossfader, and its task hears onFadeDone unless the hand left it
	 * at the end of the deck faded out, which plays on.
	 */
	public boolean crossfaderMoved() {
		if (!fadeMove && isFading()) {
			endFade(fadeOutEnd == 0 || crossfader.getValue() != fadeOutEnd);
		}
		return fadeMove;
	}

	/** Stops the fade timer; the fade's task hears the fade is done when done is true. */
	private void endFade(boolean done) {
		fadeTimer.stop();
		fadeTimer = null;
		if (fadeTask != null) {
			if (done) {
				fadeTask.onFadeDone();
			}
			fadeTask.finish();
		}
	}

	public FadeInfo getFadeInfo() {
		return fadeInfo;
	}

	// -- master volume and monitor ---------------------------------------------------------------

	public MasterFader getMasterChannel() {
		return masterFader;
	}

	public MasterFader getChannel() {
		return masterFader;
	}

	public MasterFader getMaster() {
		return masterFader;
	}

	public MasterFader getMasterVolume() {
		return masterFader;
	}

	public MasterFader getMasterFader() {
		return masterFader;
	}

	public MasterFader getFader() {
		return masterFader;
	}

	public MasterFader getVolume() {
		return masterFader;
	}

	public JSlider getMasterVolumeSlider() {
		return masterFader;
	}

	public JSlider getMasterGainSlider() {
		return masterFader;
	}

	public MasterFader getMonitor() {
		return monitorFader;
	}

	public JSlider getAgcVolumeSlider() {
		return agcVolumeSlider;
	}

	public JSlider getRecordingVolumeSlider() {
		return recordingVolumeSlider;
	}

	// -- buttons ---------------------------------------------------------------------------------

	public SkinnableButton getEqOnOffButton() {
		return eqOnOffButton;
	}

	public SkinnableButton getMasterMuteButton() {
		return masterMuteButton;
	}

	public SkinnableButton getAgcOnOffButton() {
		return agcOnOffButton;
	}

	public SkinnableButton getButton() {
		return masterMuteButton;
	}

	public SkinnableButton getActionButton() {
		return recordButton;
	}

	public SkinnableButton getMainButton() {
		return agcOnOffButton;
	}

	public RecordButton getRecordButton() {
		return recordButton;
	}

	public SkinnableButton getFirstButton() {
		return FadingPanel.getDualInstance().getCfRightButton();
	}

	public SkinnableButton getSecondButton() {
		return FadingPanel.getDualInstance().getCfLeftButton();
	}

	public SkinnableButton getThirdButton() {
		return FadingPanel.getDualInstance().getCfCenterButton();
	}

	/** The talk over button of the mixer's fading panel. */
	public TalkOverButton getTalkOverButton() {
		return FadingPanel.getMainInstance().getTovManButton();
	}

	public MasterSection getButtonPanel() {
		return this;
	}

	public MasterSection getMixerButtons() {
		return this;
	}

	public MasterSection getTransportPanel() {
		return this;
	}

	public MasterSection getAutoMixSection() {
		return this;
	}

	public AutoMixButton getAutoMixButton() {
		return FadingPanel.getMainInstance().getAutoMixButton();
	}

	public AutoMixButton getAutoDjButton() {
		return getAutoMixButton();
	}

	public NextSongButton getNextSongButton() {
		return FadingPanel.getMainInstance().getFadeTriggerButton();
	}

	public NextSongButton getNextButton() {
		return getNextSongButton();
	}

	private static MixerChannel channel(int deck) {
		return DeckManager.getInstance().getMixerChannel(deck);
	}

	public MonitorButton getMonitor1() {
		return channel(1).getMonitorButton();
	}

	public MonitorButton getMonitor2() {
		return channel(2).getMonitorButton();
	}

	public MonitorButton getMonitorButton1() {
		return getMonitor1();
	}

	public MonitorButton getMonitorButton2() {
		return getMonitor2();
	}

	public MonitorButton getFirstMonitorButton() {
		return getMonitor1();
	}

	public MonitorButton getSecondMonitorButton() {
		return getMonitor2();
	}

	public MonitorButton getMonitorLeft() {
		return getMonitor1();
	}

	public MonitorButton getMonitorRight() {
		return getMonitor2();
	}

	public MuteButton getMute1() {
		return channel(1).getMuteButton();
	}

	public MuteButton getMute2() {
		return channel(2).getMuteButton();
	}

	public MuteButton getMuteButton1() {
		return getMute1();
	}

	public MuteButton getMuteButton2() {
		return getMute2();
	}

	public MuteButton getMuteButtonA() {
		return getMute1();
	}

	public MuteButton getMuteButtonB() {
		return getMute2();
	}

	public MuteButton getMuteButtonOne() {
		return getMute1();
	}

	public MuteButton getMuteButtonTwo() {
		return getMute2();
	}

	/** Moves the crossfader a twentieth of its range to the left. */
	public void nudgeCrossfaderLeft() {
		crossfader.adjust(-(crossfader.getMaximum() - crossfader.getMinimum()) / 20);
	}

	public void nudgeCrossfaderRight() {
		crossfader.adjust((crossfader.getMaximum() - crossfader.getMinimum()) / 20);
	}

	/** The clock of the level meters, started and stopped with the mixer's overlay. */
	public MeterClock getPlayer() {
		return meterClock;
	}

	/** The direction of the last automatic fade. */
	public static final class FadeInfo {
		public FadeDirection direction = FadeDirection.FORWARD;
	}

	/**
	 * The master volume (0 to 100) sent to both decks' players as their fader level, or the monitor
	 * level sent as their level.
	 */
	public static final class MasterFader extends BaseFader implements ChangeListener {
		private final boolean monitor;

		MasterFader(boolean monitor) {
			super(0, 100, 100);
			this.monitor = monitor;
			addChangeListener(this);
		}

		public void setVolume(int volume) {
			setValue(volume);
		}

		public void setMidiValue(int midiValue) {
			setFromMidi(midiValue);
		}

		public void setPosition(int position) {
			setValue(position);
		}

		public void setLevel(int level) {
			setValue(level);
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			for (int deck = 1; deck <= 2; deck++) {
				Player player = DeckManager.getInstance().getDeck(deck).getPlayer();
				if (player == null) {
					continue;
				}
				if (monitor) {
					player.setLevel(getValue());
				} else {
					player.setFader(getValue());
				}
			}
		}
	}

	/** An on/off button of the master section; its state is kept in the preferences. */
	private static final class MasterButton extends PlayerComponent {
		MasterButton(String translationKey, String stateName) {
			super(translationKey, stateName);
		}

		@Override
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			setButtonState(isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
			saveState();
		}
	}

	/** Repaints the level meters while it runs. */
	public final class MeterClock implements ActionListener {
		private final Timer timer = new Timer(50, this);

		public void start() {
			timer.start();
		}

		public void stop() {
			timer.stop();
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			container.repaint();
		}
	}
}
