package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

/**
 * One deck of the main window: the player with the loaded track, its transport, cue, loop and
 * pitch state, the controls that act on them and the deck's playlist. A timer follows the
 * player: it moves the position bar and the time display, repeats an active loop and reports the
 * end of the track.
 * <p>
 * The control objects that callers reach through getDeck, getTransport, getDeckState and
 * similar getters are this deck itself; getPitchControl hands out the deck's PitchControl.
 */
public class SoundPlayerPanel extends JPanel implements PlayerListener {

	private static Logger logger = Logger.getLogger(SoundPlayerPanel.class.getName());

	/** Interval of the position timer in milliseconds. */
	private static final int TICK = 40;
	/** Share of the track a search key moves, in percent. */
	private static final double SEARCH_STEP = 2.0;
	/** How far a pitch bend moves the pitch, in percent. */
	private static final double BEND = 4.0;
	/** Time the pitch slider's bend takes, in milliseconds. */
	private static final double BEND_DURATION = 1000.0;

	private final int playerId;
	private final Player player;
	private final SystemPreferences preferences;

	private CuePointSource currentTrack;

	private boolean active = true;
	private boolean paused;
	private boolean cued;
	private boolean cueActive;
	private boolean cueLocked;
	private boolean repeat;
	private boolean syncEnabled;
	private boolean pitchLocked;
	private boolean scratching;
	private boolean jogTouched;
	private boolean positionChanged;
	private boolean finished;
	private boolean warned;
	private boolean buttonControlled;
	/** The loaded track has started playing: a load counts one play. */
	private boolean played;

	/** Main cue position in ms, -1 when none. */
	private long cuePosition = -1L;
	private long loopStart = -1L;
	private long loopEnd = -1L;
	private boolean loopActive;

	/** Pitch offset in percent around 0; the engine receives it shifted by 100. */
	private double pitch;
	private final PitchControl pitchControl = new PitchControl(this);
	/** 0 pitch (speed), 1 master tempo, 2 sync tempo. */
	private int pitchMode;

	// -- controls, laid out by PlayPanel, PitchPanel, LoopPanel, SearchPanel and SyncPanel ---------

	public PlayStateToggleButton toggleButton;
	public ToggleButton partnerButton;
	public PlayButton playButton;
	public CueButton cueButton;
	public CuePlayButton cuePlayButton;
	public TempoSettings tempoSettings;
	public Slot playDisplay;
	public Slot playRightControl;
	public CountdownLayerUI countdownLayerUI;

	public PitchSwitchButton pitchSwitchButton;
	public PitchResetButton pitchResetButton;
	public PitchBendUpButton pitchBendUpButton;
	public PitchDownButton pitchBendDownButton;
	public PitchValueUpButton pitchValueUpButton;
	public PitchValueDownButton pitchValueDownButton;
	public PitchSlider mainPitchSlider;
	public PitchSlider alternatePitchSlider;
	public Slot firstPitchControl;
	public Slot secondPitchControl;
	public Slot thirdPitchControl;
	public Slot fourthPitchControl;
	public Slot fifthPitchControl;
	public Component pitchComponent;

	public LoopInButton loopInButton;
	public LoopOutButton loopOutButton;
	public LoopActivateButton loopActivateButton;
	public LoopButton loopButton;
	public Slot loopLeftControl;
	public Slot loopCenterControl;
	public Slot loopRightControl;
	public Slot loopBottomLeftControl;
	public Slot loopBottomRightControl;

	public TrackBackwardButton trackBackwardButton;
	public TrackForwardButton trackForwardButton;
	public Slot searchTopLeftControl;
	public Slot searchTopRightControl;
	public Slot searchBottomLeftControl;
	public Slot searchBottomRightControl;

	public SyncBpmButton syncButton;
	public Slot syncControl;

	public BarSearchPanel barSearchPanel;
	public PlaylistPanel playlistPanel;

	public PlayPanel playPanel;
	public PitchPanel pitchPanel;
	public LoopPanel loopPanel;
	public SearchPanel searchPanel;
	public SyncPanel syncPanel;

	/** The deck as its playlist sees it (getPlaylistId). */
	public final SoundPlayerPanel context = this;
	/** The deck's player, as the waveform view takes it. */
	public final Player deck;

	/** Running while the player plays; their delays give the tempo tap interval. */
	public Timer startTimer;
	public Timer endTimer;
	private final Timer positionTimer;
	private final Bend bendUp = new Bend(this, BEND);
	private final Bend bendDown = new Bend(this, -BEND);
	private final Lock lock = new Lock(this);
	private final Jog jog = new Jog(this);
	private final FrameStep frameForwardStep = new FrameStep(this, true);
	private final FrameStep frameBackwardStep = new FrameStep(this, false);
	/** Keyed state flags of the deck (e.g. 2: user stopped AutoDJ). */
	private final ComponentState states = new ComponentState(this);

	/**
	 * Builds the deck for player id 1 (left) or 2 (right), with its player from PlayerManager.
	 */
	public SoundPlayerPanel(int playerId) {
		this(playerId, true);
	}

	/**
	 * Without build the controls are left to buildControls: DeckManager makes both decks first,
	 * because the controls reach the waveform view, which needs both decks' players.
	 */
	SoundPlayerPanel(int playerId, boolean build) {
		this.playerId = playerId;
		this.preferences = SystemPreferences.getInstance();
		setName("SoundPlayer " + playerId);
		setOpaque(false);
		this.player = PlayerManager.getInstance().createPlayer(playerId);
		this.deck = player;
		this.positionTimer = new Timer(TICK, new PositionTick());
		this.startTimer = new Timer(TICK, null);
		this.endTimer = new Timer(TICK, null);
		this.pitchMode = preferences.sp_getPitchSliderMode(playerId);
		if (build) {
			buildControls();
		}
		try {
			PlayerEventDispatcher.getInstance().addListener(this, 0, false);
		} catch (PrioException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/** Creates the controls; each one that asks the deck for another must follow it. */
	final void buildControls() {
		toggleButton = new PlayStateToggleButton();
		partnerButton = new ToggleButton();
		playButton = new PlayButton(this);
		cueButton = new CueButton(this);
		cuePlayButton = new CuePlayButton(this);
		tempoSettings = new TempoSettings(this);
		playDisplay = new Slot(tempoSettings, "dualsoundplayer/soundplayer/playpanel/display");
		playRightControl = new Slot(cuePlayButton, "dualsoundplayer/soundplayer/playpanel/togglebutton[@id='cue_start']");

		pitchSwitchButton = new PitchSwitchButton(this);
		pitchResetButton = new PitchResetButton(this);
		pitchBendUpButton = new PitchBendUpButton(this);
		pitchBendDownButton = new PitchDownButton(this);
		pitchValueUpButton = new PitchValueUpButton(this);
		pitchValueDownButton = new PitchValueDownButton(this);
		mainPitchSlider = new PitchSlider(this);
		alternatePitchSlider = mainPitchSlider;
		firstPitchControl = new Slot(pitchSwitchButton, "dualsoundplayer/soundplayer/pitchpanel/togglebutton[@id='pitch_switch']");
		secondPitchControl = new Slot(pitchBendUpButton, "dualsoundplayer/soundplayer/pitchpanel/button[@id='pitchbendup']");
		thirdPitchControl = new Slot(pitchBendDownButton, "dualsoundplayer/soundplayer/pitchpanel/button[@id='pitchbenddown']");
		fourthPitchControl = new Slot(pitchValueUpButton, "dualsoundplayer/soundplayer/pitchpanel/button[@id='pitchvalueup']");
		fifthPitchControl = new Slot(pitchValueDownButton, "dualsoundplayer/soundplayer/pitchpanel/button[@id='pitchvaluedown']");
		pitchComponent = pitchResetButton;

		loopInButton = new LoopInButton(this);
		loopOutButton = new LoopOutButton(this);
		loopActivateButton = new LoopActivateButton(this);
		loopButton = new LoopButton(this);
		loopLeftControl = new Slot(loopInButton, "dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_in']");
		loopCenterControl = new Slot(loopActivateButton, "dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_beat']");
		loopRightControl = new Slot(loopOutButton, "dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_out']");
		loopBottomLeftControl = new Slot(loopButton, "dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop']");
		loopBottomRightControl = new Slot(partnerButton, "dualsoundplayer/soundplayer/looppanel/togglebutton[@id='partner']");

		trackBackwardButton = new TrackBackwardButton(this);
		trackForwardButton = new TrackForwardButton(this);
		searchTopLeftControl = new Slot(trackBackwardButton, "dualsoundplayer/soundplayer/searchpanel/button[@id='track_backward']");
		searchTopRightControl = new Slot(trackForwardButton, "dualsoundplayer/soundplayer/searchpanel/button[@id='track_forward']");
		searchBottomLeftControl = new Slot(toggleButton, "dualsoundplayer/soundplayer/searchpanel/togglebutton[@id='toggle']");
		searchBottomRightControl = new Slot(new JPanel(), "dualsoundplayer/soundplayer/searchpanel/empty");

		syncButton = new SyncBpmButton(this);
		syncControl = new Slot(syncButton, "dualsoundplayer/soundplayer/syncpanel/button[@id='sync']");

		barSearchPanel = new BarSearchPanel(this);
		playlistPanel = new PlaylistPanel(this);

		playPanel = new PlayPanel(this);
		pitchPanel = new PitchPanel(this);
		loopPanel = new LoopPanel(this);
		searchPanel = new SearchPanel(this);
		syncPanel = new SyncPanel(this);

		setLayout(new MigLayout("insets 0, fill, flowy", "[grow, fill]", "[][][][][][grow, fill]"));
		add(playPanel);
		add(barSearchPanel);
		add(searchPanel);
		add(loopPanel);
		add(syncPanel);
		add(playlistPanel);
		add(pitchPanel, "dock " + (playerId == 1 ? "east" : "west"));
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// The constructor of JPanel calls this before the fields are set.
		if (preferences != null) {
			Element element = SkinManager.getInstance().getSkinElement("dualsoundplayer/soundplayer");
			if (element != null) {
				WidgetBuilder.applySkin(element, this);
			}
		}
	}

	// -- identity --------------------------------------------------------------------------------

	public final int getPlayerId() {
		return playerId;
	}

	public final int getPlayerID() {
		return playerId;
	}

	public final int getPlayerNumber() {
		return playerId;
	}

	public final int getPlayerIndex() {
		return playerId;
	}

	public final int getIndex() {
		return playerId;
	}

	public final int getNumber() {
		return playerId;
	}

	public final int getId() {
		return playerId;
	}

	public final int getDeckId() {
		return playerId;
	}

	public final int getDeckNumber() {
		return playerId;
	}

	public final int getDeckIndex() {
		return playerId;
	}

	public final int getJogwheelId() {
		return playerId;
	}

	public final int getDeviceId() {
		return playerId;
	}

	/** Id of the deck's playlist: the player id. */
	public final int getPlaylistId() {
		return playerId;
	}

	@Override
	public String toString() {
		return getName();
	}

	// -- the player and the facets callers reach through getters -----------------------------

	public final Player getPlayer() {
		return player;
	}

	public final Player getPlaybackEngine() {
		return player;
	}

	public final Player getPlayerDevice() {
		return player;
	}

	public final Player getSoundPlayer() {
		return player;
	}

	public final Channel getChannel() {
		return DeckManager.getInstance().getMixerChannel(playerId).getChannel();
	}

	public final SoundPlayerPanel getDeck() {
		return this;
	}

	public final SoundPlayerPanel getSoundPlayerPanel() {
		return this;
	}

	public final SoundPlayerPanel getDeckHolder() {
		return this;
	}

	public final SoundPlayerPanel getDeckView() {
		return this;
	}

	public final SoundPlayerPanel getDeckState() {
		return this;
	}

	public final SoundPlayerPanel getTimeline() {
		return this;
	}

	public final SoundPlayerPanel getTransport() {
		return this;
	}

	public final SoundPlayerPanel getPlaybackControl() {
		return this;
	}

	public final SoundPlayerPanel getPlayback() {
		return this;
	}

	public final SoundPlayerPanel getCueControl() {
		return this;
	}

	public final PitchControl getPitchControl() {
		return pitchControl;
	}

	public final SoundPlayerPanel getPlaybackSettings() {
		return this;
	}

	public final SoundPlayerPanel getPitchSettings() {
		return this;
	}

	public final SoundPlayerPanel getStateModel() {
		return this;
	}

	public final SoundPlayerPanel getPlayerController() {
		return this;
	}

	/**
	 * After an AutoDJ fade the deck that faded in goes back to its original tempo when resetTempo
	 * is set, with a fade of the pitch when fade is set.
	 */
	public final void applyFlags(boolean fade, boolean resetTempo) {
		if (resetTempo) {
			resetPitch(fade, false);
		}
	}

	public final SoundPlayerPanel getTempoController() {
		return this;
	}

	public final void setStates(StateValue[] values) {
		states.setValues(values);
	}

	public final PlaylistPanel getPlaylistPanel() {
		return playlistPanel;
	}

	public final DeckContents getDeckContents() {
		return playlistPanel == null ? null : playlistPanel.getPlaylistTable();
	}

	public final DeckContents getContents() {
		return getDeckContents();
	}

	public final PlaylistModel getPlaylistModel() {
		DeckContents contents = getDeckContents();
		return contents == null ? null : contents.getPlaylistModel();
	}

	public final TempoSettings getTempoSettings() {
		return tempoSettings;
	}

	public final TempoSettings getTimeDisplay() {
		return tempoSettings;
	}

	public final TempoSettings getDisplay() {
		return tempoSettings;
	}

	public final TempoSettings getDisplayControls() {
		return tempoSettings;
	}

	public final TempoSettings getTrackDisplay() {
		return tempoSettings;
	}

	public final BarSearchSlider getPositionSlider() {
		return barSearchPanel.searchFader;
	}

	public final BarSearchSlider getPositionBar() {
		return getPositionSlider();
	}

	public final BarSearchSlider getPositionFader() {
		return getPositionSlider();
	}

	public final BarSearchSlider getProgressBar() {
		return getPositionSlider();
	}

	// -- controls --------------------------------------------------------------------------------

	public final PlayButton getPlayButton() {
		return playButton;
	}

	public final CueButton getCueButton() {
		return cueButton;
	}

	public final CuePlayButton getCuePlayButton() {
		return cuePlayButton;
	}

	public final CuePlayButton getCueStartButton() {
		return cuePlayButton;
	}

	public final PlayStateToggleButton getToggleButton() {
		return toggleButton;
	}

	public final ToggleButton getPartnerButton() {
		return partnerButton;
	}

	public final PitchSlider getPitchSlider() {
		return mainPitchSlider;
	}

	public final PitchSlider getPitchFader() {
		return mainPitchSlider;
	}

	public final PitchSwitchButton getPitchSwitchButton() {
		return pitchSwitchButton;
	}

	public final PitchResetButton getPitchResetButton() {
		return pitchResetButton;
	}

	public final PitchBendUpButton getPitchBendUpButton() {
		return pitchBendUpButton;
	}

	public final PitchValueUpButton getPitchUpButton() {
		return pitchValueUpButton;
	}

	public final PitchDownButton getPitchBendDownButton() {
		return pitchBendDownButton;
	}

	public final PitchValueDownButton getPitchDownButton() {
		return pitchValueDownButton;
	}

	public final PitchValueUpButton getPitchValueUpButton() {
		return pitchValueUpButton;
	}

	public final PitchValueDownButton getPitchValueDownButton() {
		return pitchValueDownButton;
	}

	public final SyncBpmButton getSyncButton() {
		return syncButton;
	}

	public final LoopInButton getLoopInButton() {
		return loopInButton;
	}

	public final LoopOutButton getLoopOutButton() {
		return loopOutButton;
	}

	public final LoopActivateButton getLoopActivateButton() {
		return loopActivateButton;
	}

	public final LoopActivateButton getLoopBeatButton() {
		return loopActivateButton;
	}

	public final LoopActivateButton getLoopToggle() {
		return loopActivateButton;
	}

	public final LoopButton getAutoLoopButton() {
		return loopButton;
	}

	public final LoopButton getLoopAltButton() {
		return loopButton;
	}

	public final TrackForwardButton getNextButton() {
		return trackForwardButton;
	}

	public final TrackForwardButton getNextSongButton() {
		return trackForwardButton;
	}

	public final TrackBackwardButton getPreviousButton() {
		return trackBackwardButton;
	}

	public final PlaylistPanel getTrackView() {
		return playlistPanel;
	}

	public final FrameStep getFrameSearchForwardButton() {
		return frameForwardStep;
	}

	public final FrameStep getFrameSearchBackwardButton() {
		return frameBackwardStep;
	}

	public final BarSearchSlider getBarSlider() {
		return getPositionSlider();
	}

	public final BarSearchSlider getSearchSlider() {
		return getPositionSlider();
	}

	public final VolumeSlider getVolumeSlider() {
		return DeckManager.getInstance().getMixerChannel(playerId).getVolume();
	}

	public final MixerChannel getMixerStrip() {
		return DeckManager.getInstance().getMixerChannel(playerId);
	}

	public final WaveformPanel getWaveformPanel() {
		return WaveformPanel.getInstance();
	}

	/** Switches the deck's single tracks mode (stop after each track) on or off. */
	public final void toggleTracksModeOn() {
		playlistPanel.getTracksModeButton().doClick(0);
	}

	public final PlaylistPanel getTableHolder() {
		return playlistPanel;
	}

	public final PlaylistPanel getTrackListPanel() {
		return playlistPanel;
	}

	public final PlaylistPanel getPlaylistPane() {
		return playlistPanel;
	}

	public final DeckContents getPlaylist() {
		return getDeckContents();
	}

	/** The deck's state values, whose observers hear its state changes. */
	public final ComponentState getStateSource() {
		return states;
	}

	/** Runs a search step forward of the controllers' search keys. */
	public final Runnable getForwardSearch() {
		return new SearchStep(this, SEARCH_STEP);
	}

	public final Runnable getBackwardSearch() {
		return new SearchStep(this, -SEARCH_STEP);
	}

	public final Bend getPitchBendUpControl() {
		return bendUp;
	}

	public final Bend getPitchBendDownControl() {
		return bendDown;
	}

	public final Lock getPitchPressLock() {
		return lock;
	}

	public final Jog getJogWheel() {
		return jog;
	}

	public final Jog getJogControl() {
		return jog;
	}

	// -- track -----------------------------------------------------------------------------------

	public final CuePointSource getCurrentTrack() {
		return currentTrack;
	}

	public final CuePointSource getTrack() {
		return currentTrack;
	}

	public final CuePointSource getCuePointSource() {
		return currentTrack;
	}

	public final CuePointSource getSampleFile() {
		return currentTrack;
	}

	public final CuePointSource getSample() {
		return currentTrack;
	}

	public final CuePointSource getSource() {
		return currentTrack;
	}

	public final CuePointSource getCurrentSource() {
		return currentTrack;
	}

	public final CuePointSource getLoadedTrack() {
		return currentTrack;
	}

	public final CuePointSource getTrackInfo() {
		return currentTrack;
	}

	public final boolean isLoaded() {
		return currentTrack != null;
	}

	public final boolean isTrackLoaded() {
		return isLoaded();
	}

	public final boolean hasTrack() {
		return isLoaded();
	}

	public final boolean isEmpty() {
		return !isLoaded();
	}

	public final boolean isCurrentTrack(AudioTrack track) {
		return currentTrack != null && currentTrack.equals(track);
	}

	public final boolean holdsTrack(AudioTrack track) {
		return isCurrentTrack(track);
	}

	// -- loading ---------------------------------------------------------------------------------

	/**
	 * Loads the track on a worker thread; the deck takes it over on the event thread, reports it
	 * with event 0 and then runs the callbacks. With select set the track's row in the deck's
	 * playlist is selected. Returns null when there is no track or the deck is not active.
	 */
	public final SwingWorker loadTrack(final CuePointSource track, final boolean select, final Runnable... callbacks) {
		if (track == null || !active) {
			return null;
		}
		stopPlayback();
		SwingWorker worker = new TrackLoadWorker(track, select, callbacks);
		worker.execute();
		return worker;
	}

	public final SwingWorker loadTrack(CuePointSource track, boolean select) {
		return loadTrack(track, select, new Runnable[0]);
	}

	public final SwingWorker loadTrack(CuePointSource track, Runnable... callbacks) {
		return loadTrack(track, true, callbacks);
	}

	public final SwingWorker loadTrack(AudioTrack track) {
		return loadTrack(asSource(track), true, new Runnable[0]);
	}

	public final SwingWorker loadTrack(AudioTrack track, Runnable[] callbacks) {
		return loadTrack(asSource(track), true, callbacks);
	}

	public final SwingWorker loadTrack(CuePointSource track, boolean select, DeckSwapCallback callback) {
		return loadTrack(track, select, new Runnable[] { callback });
	}

	public final SwingWorker loadFile(CuePointSource track, Runnable[] callbacks) {
		return loadTrack(track, true, callbacks);
	}

	public final SwingWorker loadFile(CuePointSource track, boolean select, Runnable[] callbacks) {
		return loadTrack(track, select, callbacks);
	}

	public final SwingWorker load(CuePointSource track, boolean select) {
		return loadTrack(track, select, new Runnable[0]);
	}

	public final SwingWorker load(CuePointSource track, boolean select, Runnable callback) {
		return loadTrack(track, select, new Runnable[] { callback });
	}

	public final SwingWorker loadSample(CuePointSource track, boolean select) {
		return loadTrack(track, select, new Runnable[0]);
	}

	public final SwingWorker loadSample(CuePointSource track, boolean select, Runnable callback) {
		return loadTrack(track, select, new Runnable[] { callback });
	}

	private static CuePointSource asSource(AudioTrack track) {
		return track instanceof CuePointSource ? (CuePointSource) track : CuePointSource.fromAudioTrack(track);
	}

	/** Loads the selected row of the deck's playlist. */
	public final SwingWorker loadSelectedFile(Runnable[] callbacks) {
		DeckContents contents = getDeckContents();
		return contents == null ? null : loadTrack(contents.getSelectedFile(), false, callbacks);
	}

	public final SwingWorker loadSelectedPlaylistFile() {
		return loadSelectedFile(new Runnable[0]);
	}

	public final SwingWorker loadFocused() {
		return loadSelectedFile(new Runnable[0]);
	}

	/** Loads the playlist's track after the current one. */
	public final SwingWorker loadNext() {
		return loadTrack(getNextTrack(true, true), true);
	}

	/** Loads the playlist's track before the current one. */
	public final SwingWorker loadPreviousTrack() {
		return loadTrack(getPreviousTrack(), true);
	}

	/** Reloads the current track; the callbacks run once it is loaded. */
	public final SwingWorker refresh(Runnable[] callbacks) {
		return currentTrack == null ? null : loadTrack(currentTrack, false, callbacks);
	}

	public final void refresh() {
		repaint();
		tempoSettings.updateTime(0L, 0L);
	}

	/** Brings the shown time and position up to date with the player. */
	public final void update(boolean playing) {
		updatePosition();
	}

	/**
	 * The playlist track after the current one; with wrap the first follows the last. A deck
	 * with no track starts at the first row.
	 */
	public final CuePointSource getNextTrack(boolean wrap, boolean skipCurrent) {
		DeckContents contents = getDeckContents();
		if (contents == null || contents.getTracks().isEmpty()) {
			return null;
		}
		ArrayList<CuePointSource> tracks = contents.getTracks();
		int index = currentTrack == null ? -1 : tracks.indexOf(currentTrack);
		int next = skipCurrent || index < 0 ? index + 1 : index;
		if (next >= tracks.size()) {
			if (!wrap) {
				return null;
			}
			next = 0;
		}
		return tracks.get(next);
	}

	public final CuePointSource getPreviousTrack() {
		DeckContents contents = getDeckContents();
		if (contents == null || contents.getTracks().isEmpty()) {
			return null;
		}
		ArrayList<CuePointSource> tracks = contents.getTracks();
		int index = currentTrack == null ? 0 : tracks.indexOf(currentTrack);
		return tracks.get(index <= 0 ? tracks.size() - 1 : index - 1);
	}

	/** Stops the player and empties the deck; reported with event 14. */
	public final void unload() {
		stopPlayback();
		if (currentTrack != null) {
			currentTrack.setSoundPlayer(null);
		}
		currentTrack = null;
		player.track = null;
		cuePosition = -1L;
		clearLoop();
		tempoSettings.updateTime(0L, 0L);
		tempoSettings.refresh();
		firePlayerEvent(new PlayerEvent(this, 14));
	}

	public final void clear() {
		unload();
	}

	/** Stops the deck's player before the program ends. */
	public final void shutdown() {
		positionTimer.stop();
		player.stop();
	}

	public final void clearTrack() {
		unload();
	}

	/** Reloads the current track, e.g. after its tags changed. */
	public final SwingWorker refreshTrack() {
		return refresh(new Runnable[0]);
	}

	/** True while the track is loaded here and the engine has no beat tempo for it yet. */
	public final boolean isAnalysing(AudioTrack track) {
		return isCurrentTrack(track) && player.getBpm() <= 0;
	}

	/** Removes the track from the deck's playlist; unless silent the playlist views are told. */
	public final void removeTrack(CuePointSource track, boolean silent) {
		DeckContents contents = getDeckContents();
		if (contents != null) {
			contents.removeTrack(track, silent);
		}
	}

	private void trackLoaded(CuePointSource track, boolean select) {
		if (currentTrack != null && currentTrack != track) {
			currentTrack.setSoundPlayer(null);
		}
		currentTrack = track;
		track.setSoundPlayer(this);
		player.track = track;
		cuePosition = 0L;
		clearLoop();
		finished = false;
		warned = false;
		paused = false;
		cued = false;
		played = false;
		if (select && getDeckContents() != null) {
			getDeckContents().selectRow(getDeckContents().getIndexOf(track));
		}
		tempoSettings.showBpm(track.getBpm());
		tempoSettings.updateTime(0L, player.getDuration());
		tempoSettings.refresh();
		firePlayerEvent(new PlayerEvent(this, 0, track));
	}

	/** Loads the file into the player off the event thread and hands the track to the deck. */
	private final class TrackLoadWorker extends SwingWorker<Boolean, Object> {
		private final CuePointSource track;
		private final boolean select;
		private final Runnable[] callbacks;

		TrackLoadWorker(CuePointSource track, boolean select, Runnable[] callbacks) {
			this.track = track;
			this.select = select;
			this.callbacks = callbacks;
		}

		@Override
		protected Boolean doInBackground() {
			player.loadTrack(track.getFilePath());
			return Boolean.valueOf(player.isLoaded());
		}

		@Override
		protected void done() {
			try {
				if (!get().booleanValue()) {
					logger.warning("Could not load " + track.getFilePath() + " on deck " + playerId);
					return;
				}
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				return;
			}
			trackLoaded(track, select);
			for (Runnable callback : callbacks) {
				if (callback != null) {
					callback.run();
				}
			}
		}
	}

	// -- transport -------------------------------------------------------------------------------

	public final boolean isPlaying() {
		return player.isPlayingNow();
	}

	public final boolean isPaused() {
		return paused;
	}

	public final boolean isReady() {
		return player.isReady();
	}

	/** True when the track has played to its end. */
	public final boolean isFinished() {
		return finished;
	}

	public final boolean isActive() {
		return active;
	}

	/** An inactive deck loads nothing; AutoDJ switches a deck off while it fades over. */
	public final void setActive(boolean active) {
		this.active = active;
	}

	public final boolean isButtonControlled() {
		return buttonControlled;
	}

	/** Starts the player from its position; reported with event 1. */
	public final void play() {
		if (currentTrack == null) {
			return;
		}
		if (finished) {
			player.seek(0L);
			finished = false;
			warned = false;
		}
		player.play();
		if (!played) {
			played = true;
			FolderTrackIndex.getInstance().addPlay(currentTrack);
		}
		paused = false;
		positionTimer.start();
		startTimer.restart();
		firePlayerEvent(new PlayerEvent(this, PlayerEvent.PLAYER_EVENT_START, currentTrack));
	}

	public final void startPlayback() {
		play();
	}

	/** A controller's play key: pressed toggles play and pause like the play button. */
	public final void play(boolean pressed, boolean toggle) {
		if (!pressed) {
			return;
		}
		if (toggle && isPlaying()) {
			pause();
		} else {
			play();
		}
	}

	/** After a track was loaded by the track keys: with resume set it plays on. */
	public final void resumePlayback(boolean resume) {
		if (resume) {
			playButton.doClick(0);
		}
	}

	/** Jumps to cue point n and plays from there. */
	public final void playCuePoint(int n) {
		if (loadCuePoint(n)) {
			play();
		}
	}

	/** A search is refused while the jog wheel scratches. */
	public final boolean isSearchBlocked() {
		return scratching;
	}

	/** The deck's volume on the mixer in percent. */
	public final double getVolume() {
		return getChannel().getVolume() * 100.0 / Channel.MAXIMUM;
	}

	public final void setVolume(double percent) {
		getChannel().setVolume(percent * Channel.MAXIMUM / 100.0);
	}

	public final double getFadeLevel() {
		return getVolume();
	}

	/** Fades the deck out with the crossfader by moving it to the other deck. */
	public final void fadeOut() {
		SoundPlayerPanel other = DeckManager.getInstance().getOtherDeck(this);
		MasterSection mixer = AudioEngine.getInstance().getMasterSection();
		mixer.startFade(true, other, null);
	}

	public final void pause() {
		player.pause();
		paused = true;
		endTimer.restart();
		positionTimer.stop();
		updatePosition();
	}

	public final void setPaused(boolean paused) {
		if (paused) {
			pause();
		} else {
			play();
		}
	}

	/** With play false the play button shows the deck paused, as a click on a playing deck does. */
	public final void setPlay(boolean play) {
		if (!play && playButton != null && playButton.getState() == 1) {
			playButton.pause();
		}
		setPaused(!play);
	}

	/** Marks the deck playing or not without touching the player, as the seek bar does. */
	public final void setPlaying(boolean playing) {
		if (!playing) {
			paused = true;
		}
	}

	/** Stops the player; reported with event 2. */
	public final void stop() {
		boolean wasPlaying = isPlaying();
		player.stop();
		paused = false;
		positionTimer.stop();
		endTimer.restart();
		if (wasPlaying) {
			firePlayerEvent(new PlayerEvent(this, PlayerEvent.PLAYER_EVENT_STOP, currentTrack));
		}
	}

	/** Stops the player, resets the play button and with rewind set returns to the start. */
	public final void stop(boolean rewind) {
		stopPlayback();
		if (rewind) {
			rewind();
		}
	}

	/** Stops and resets the play button. */
	public final void stopPlayback() {
		if (isPlaying() || paused) {
			stop();
		}
		if (playButton != null) {
			playButton.stop();
		}
	}

	public final void setStopped(boolean stopped) {
		if (stopped) {
			stopPlayback();
		}
	}

	/** Back to the start of the track. */
	public final void rewind() {
		seek(0L);
	}

	public final void reset() {
		rewind();
	}

	public final long getPosition() {
		return player.getPlayPosition();
	}

	public final long getPlayPosition() {
		return player.getPlayPosition();
	}

	/** Seeks to the position in ms, clamped to the track. */
	public final void seek(long position) {
		if (currentTrack == null) {
			return;
		}
		long duration = player.getDuration();
		position = Math.max(0L, duration > 0 ? Math.min(position, duration) : position);
		player.seek(position);
		finished = false;
		updatePosition();
	}

	public final void setPosition(long position) {
		seek(position);
	}

	/** Seeks to the fraction (0..1) of the track. */
	public final void searchFileOffset(double fraction) {
		seek((long) (fraction * player.getDuration()));
	}

	/** Seeks by a share of the track in percent, negative to go back. */
	public final void searchDirect(double percent) {
		seek(getPosition() + (long) (percent * player.getDuration() / 100.0));
	}

	public final void seekBy(double percent) {
		searchDirect(percent);
	}

	/** One video frame (40 ms) forward. */
	public final void frameForward() {
		seek(getPosition() + TICK);
	}

	public final void frameBackward() {
		seek(getPosition() - TICK);
	}

	public final void searchNextFrame() {
		frameForward();
	}

	public final void searchPreviousFrame() {
		frameBackward();
	}

	/** Searches forward by the jog wheel's ticks, each a jog step, faster by the speed given. */
	public final void searchForward(int ticks, int speed) {
		seek(getPosition() + ticks * Jog.STEP * (1 + speed));
	}

	public final void searchBackward(int ticks, int speed) {
		seek(getPosition() - ticks * Jog.STEP * (1 + speed));
	}

	/** Scrubs by the jog wheel's speed steps, each the given percent of a jog step. */
	public final void scrub(int steps, double percentPerStep) {
		seek(getPosition() + Math.round(steps * Jog.STEP * percentPerStep / 100.0));
	}

	/** The controls the jog wheels hold and search with: this deck. */
	public final SoundPlayerPanel getPlaybackControls() {
		return this;
	}

	/**
	 * Plays at the share of the original speed (1 = original, 0 = held) without changing the
	 * deck's pitch; getPlaybackSpeed gives the speed the pitch sets, to go back to.
	 */
	public final void setPlaybackSpeed(float speed) {
		player.setPitch(speed * 100.0);
	}

	public final float getPlaybackSpeed() {
		return (float) (getTempo() / 100.0);
	}

	/** Moves the position by the seconds given, back when negative. */
	public final void quickSearch(float seconds) {
		seek(getPosition() + (long) (seconds * 1000f));
	}

	/** True while the jog wheel still turns (a value other than 0): its turns search. */
	public final boolean isQuickSeekable(int value) {
		return value != 0;
	}

	public final void setPositionChanged(boolean positionChanged) {
		this.positionChanged = positionChanged;
	}

	public final boolean isRepeat() {
		return repeat;
	}

	/** With repeat set the track starts again at its end. */
	public final void setRepeat(boolean repeat) {
		this.repeat = repeat;
		player.setRepeat(repeat);
	}

	// -- cue -------------------------------------------------------------------------------------

	public final boolean isCued() {
		return cued;
	}

	public final void setCued(boolean cued) {
		this.cued = cued;
	}

	public final void setCueing(boolean cueing) {
		setCued(cueing);
	}

	/** Returns to the main cue and waits there. */
	public final void applyCue() {
		if (currentTrack == null) {
			return;
		}
		if (isPlaying()) {
			stop();
		}
		seek(cuePosition < 0 ? 0L : cuePosition);
		cued = true;
	}

	public final void cue() {
		applyCue();
	}

	/** A controller's cue key: pressed returns to the main cue. */
	public final void cue(boolean pressed, boolean toCue) {
		if (pressed) {
			applyCue();
		}
	}

	public final void startCue() {
		applyCue();
	}

	public final void releaseCue() {
		cued = false;
	}

	public final boolean isCueMode() {
		return cued;
	}

	public final long getCuePosition() {
		return cuePosition;
	}

	/** Sets the main cue in ms, -1 for none. */
	public final void setCuePosition(long cuePosition) {
		this.cuePosition = cuePosition;
	}

	public final long setInMarker() {
		if (currentTrack == null) {
			return -1L;
		}
		cuePosition = getPosition();
		return cuePosition;
	}

	public final boolean isCueActive() {
		return cueActive;
	}

	public final void setCueActive(boolean cueActive) {
		this.cueActive = cueActive;
	}

	public final boolean isCueButtonActive() {
		return cueButton != null && cueButton.isSelected();
	}

	public final boolean isCueLocked() {
		return cueLocked;
	}

	public final void setCueLocked(boolean cueLocked) {
		this.cueLocked = cueLocked;
	}

	/** Plays from the main cue while the cue-play button is held. */
	public final void startCuePlay(boolean fromCue) {
		if (currentTrack == null) {
			return;
		}
		if (fromCue && cuePosition >= 0) {
			seek(cuePosition);
		}
		cueActive = true;
		play();
	}

	/** Ends cue play and returns to the main cue. */
	public final void stopCuePlay(boolean backToCue) {
		if (!cueActive) {
			return;
		}
		cueActive = false;
		stopPlayback();
		if (backToCue) {
			seek(cuePosition < 0 ? 0L : cuePosition);
		}
	}

	/** Sets the main cue at the current position. */
	public final void encue() {
		setInMarker();
	}

	/** Sets the main cue here, or clears it when it is set already. */
	public final void toggleEncue() {
		if (cuePosition >= 0) {
			cuePosition = -1L;
		} else {
			setInMarker();
		}
	}

	/**
	 * Stores the current position as cue point n of the track and reports it with event 11.
	 */
	public final boolean saveCuePoint(int n) {
		if (currentTrack == null) {
			return false;
		}
		long position = getPosition();
		currentTrack.putCuePoint(n, position);
		CueRegistry.getInstance().setCuePoint(currentTrack, n, position);
		PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(this, 11, Integer.valueOf(n), currentTrack));
		return true;
	}

	public final boolean storeCuePoint(int n) {
		return saveCuePoint(n);
	}

	public final boolean saveCue(int n) {
		return saveCuePoint(n);
	}

	public final boolean setCuePoint(int n) {
		return saveCuePoint(n);
	}

	public final boolean hasCue(int n) {
		return currentTrack != null && currentTrack.getCuePoint(n) >= 0;
	}

	/** Jumps to cue point n of the track; false when it is not set. */
	public final boolean loadCuePoint(int n) {
		if (!hasCue(n)) {
			return false;
		}
		jumpToCue(currentTrack.getCuePoint(n));
		return true;
	}

	public final boolean loadCue(int n) {
		return loadCuePoint(n);
	}

	public final boolean jumpToCuePoint(int n) {
		return loadCuePoint(n);
	}

	/** Makes the position the main cue and goes there. */
	public final void jumpToCue(long position) {
		if (position < 0) {
			return;
		}
		cuePosition = position;
		seek(position);
	}

	public final void loadMarker(long position) {
		jumpToCue(position);
	}

	// -- loop ------------------------------------------------------------------------------------

	public final long getLoopStart() {
		return loopStart;
	}

	public final long getLoopEnd() {
		return loopEnd;
	}

	public final long getStartTime() {
		return loopStart;
	}

	public final long getEndTime() {
		return loopEnd;
	}

	public final boolean isLoopActive() {
		return loopActive;
	}

	/** Sets the loop start at the current position. */
	public final long setLoopIn() {
		loopStart = getPosition();
		if (loopEnd <= loopStart) {
			loopEnd = -1L;
			loopActive = false;
		}
		return loopStart;
	}

	/** Sets the loop end at the current position and starts the loop; false without a start. */
	public final boolean setLoopOut() {
		long position = getPosition();
		if (loopStart < 0 || position <= loopStart) {
			return false;
		}
		loopEnd = position;
		loopActive = true;
		player.setLoopStart(loopStart);
		player.setLoopEnd(loopEnd);
		player.setLoop(true);
		return true;
	}

	/** Loops between the two positions in ms from now on; an empty range ends the loop. */
	public final void setLoop(long start, long end) {
		if (start < 0 || end <= start) {
			clearLoop();
			return;
		}
		loopStart = start;
		loopEnd = end;
		loopActive = true;
		player.setLoopStart(start);
		player.setLoopEnd(end);
		player.setLoop(true);
		if (getPosition() < start || getPosition() >= end) {
			seek(start);
		}
	}

	/** Loops the given number of beats from the current position, at the track's tempo. */
	public final boolean setBeatLoop(double beats) {
		double bpm = currentTrack == null ? 0 : currentTrack.getBpm();
		if (bpm <= 0) {
			bpm = player.getBpm();
		}
		if (bpm <= 0 || currentTrack == null) {
			return false;
		}
		long start = getPosition();
		setLoop(start, start + Math.round(beats * 60000.0 / bpm));
		return true;
	}

	public final void clearLoop() {
		loopActive = false;
		loopStart = -1L;
		loopEnd = -1L;
		player.setLoop(false);
	}

	/** Ends the loop but keeps its range. */
	public final void exitLoop() {
		loopActive = false;
		player.setLoop(false);
	}

	/** Loops the stored range { start, end }. */
	public final void loadLoopRange(long[] range) {
		if (range != null && range.length >= 2) {
			setLoop(range[0], range[1]);
		}
	}

	public final void applyLoopRange(long[] range) {
		loadLoopRange(range);
	}

	public final void jumpToLoop(long[] range) {
		loadLoopRange(range);
	}

	public final void loadMarker(long[] range) {
		loadLoopRange(range);
	}

	// -- pitch -----------------------------------------------------------------------------------

	public final double getPitch() {
		return pitch;
	}

	public final double getPitchValue() {
		return pitch;
	}

	public final double getCurrentPitch() {
		return pitch;
	}

	public final int getMode() {
		return pitchMode;
	}

	/** 0 changes the speed with the pitch, 1 keeps the key (master tempo). */
	public final void setPitchMode(int pitchMode) {
		this.pitchMode = pitchMode;
		applyPitch(pitch);
	}

	/** Sets the pitch offset in percent the way the pitch mode asks for. */
	public final void setPitch(double pitch) {
		applyPitch(pitch);
	}

	private void applyPitch(double pitch) {
		if (pitchMode == 1) {
			setTempo(pitch + 100.0);
		} else if (pitchMode == 2) {
			setSyncTempo(pitch + 100.0);
		} else {
			setSpeed(pitch + 100.0);
		}
	}

	/** Engine speed in percent (100 = original); the key follows it. */
	public final void setSpeed(double speed) {
		pitch = speed - 100.0;
		player.setPitch(speed);
		tempoSettings.updatePitch(pitch);
	}

	/** Engine tempo in percent (100 = original) with the key kept. */
	public final void setTempo(double tempo) {
		pitch = tempo - 100.0;
		player.setMasterTempo(tempo);
		tempoSettings.updatePitch(pitch);
	}

	/** Tempo set by beat sync, in percent. */
	public final void setSyncTempo(double tempo) {
		pitch = tempo - 100.0;
		player.setTempo(tempo);
		tempoSettings.updatePitch(pitch);
	}

	/** Applies a tempo in percent (100 = original) through the pitch slider. */
	public final void applyTempo(double tempo) {
		if (mainPitchSlider != null) {
			mainPitchSlider.setValue((int) Math.round(tempo - 100.0));
		}
		setPitch(tempo - 100.0);
	}

	/**
	 * The pitch change as a fraction (0.01 = 1 percent) that brings this deck's tempo to the
	 * other deck's; the tap intervals of the two tempo infos give the beat lengths.
	 */
	public final double computeTempoOffset(TempoInfo own, TempoInfo other, SoundPlayerPanel otherPanel) {
		if (own == null || other == null || own.syncBpm <= 0 || other.syncBpm <= 0) {
			return 0.0;
		}
		double otherBpm = other.syncBpm * (otherPanel.getPitch() + 100.0) / 100.0;
		return (otherBpm / own.syncBpm - 1.0) - pitch / 100.0;
	}

	public final void sync() {
		syncBpm(false);
	}

	public final float getSpeed() {
		return (float) getTempo();
	}

	public final double getBendDuration() {
		return BEND_DURATION;
	}

	/** Tempo in percent, 100 = original. */
	public final double getTempo() {
		return 100.0 + pitch;
	}

	/** Offset of the deck's tempo from the original, in percent. */
	public final double getFadeOffset() {
		return pitch;
	}

	/** Sets the BPM of the loaded track, e.g. from tapping. */
	public final void setBpm(double bpm) {
		if (currentTrack != null) {
			currentTrack.setBpm(bpm);
		}
		tempoSettings.showBpm(bpm);
	}

	/** Changes the pitch by the step in percent. */
	public final void adjustPitch(double step) {
		setPitch(pitch + step);
	}

	/** Sets the pitch fader range in percent for this deck; with store set it is kept. */
	public final void setPitchRange(int range, boolean store) {
		if (store) {
			preferences.setPitchRange(playerId, range);
		}
		if (mainPitchSlider != null) {
			mainPitchSlider.setMinimum(-range);
			mainPitchSlider.setMaximum(range);
		}
	}

	/** Goes to the next larger of the pitch ranges (DialogLauncher.PITCH_RANGES) and keeps it. */
	public final void incrementPitchRange() {
		int range = preferences.getPitchRange(playerId);
		for (int next : DialogLauncher.PITCH_RANGES) {
			if (next > range) {
				setPitchRange(next, true);
				return;
			}
		}
	}

	public final void decrementPitchRange() {
		int range = preferences.getPitchRange(playerId);
		for (int i = DialogLauncher.PITCH_RANGES.length - 1; i >= 0; i--) {
			if (DialogLauncher.PITCH_RANGES[i] < range) {
				setPitchRange(DialogLauncher.PITCH_RANGES[i], true);
				return;
			}
		}
	}

	/** Brings this deck's tempo to the other deck's; false when a BPM is missing. */
	public final boolean syncBpm(boolean silent) {
		SoundPlayerPanel other = DeckManager.getInstance().getOtherDeck(this);
		if (other == null || currentTrack == null || other.getCurrentTrack() == null) {
			return false;
		}
		double ownBpm = currentTrack.getBpm();
		double otherBpm = other.getCurrentTrack().getBpm() * (other.getPitch() + 100.0) / 100.0;
		if (ownBpm <= 0 || otherBpm <= 0) {
			return false;
		}
		applyTempo(otherBpm / ownBpm * 100.0);
		if (!silent && syncButton != null) {
			syncButton.setSelected(true);
		}
		return true;
	}

	/** Back to the original tempo; the second argument is kept for the right-click reset. */
	public final void resetPitch(boolean fade, boolean keepSync) {
		applyTempo(100.0);
	}

	public final void resetPitch() {
		resetPitch(false, false);
	}

	public final void resetToCenter() {
		resetPitch(false, false);
	}

	/** Steps of the pitch buttons: 1 percent, fine 0.1 percent, within the deck's pitch range; beyond it a step never moves the pitch against its direction. */
	public final void stepUp() {
		stepPitch(1.0);
	}

	public final void stepDown() {
		stepPitch(-1.0);
	}

	public final void stepUpFine() {
		stepPitch(0.1);
	}

	public final void stepDownFine() {
		stepPitch(-0.1);
	}

	private void stepPitch(double step) {
		int range = preferences.getPitchRange(playerId);
		applyTempo(100.0 + (step > 0 ? Math.max(pitch, Math.min(range, pitch + step)) : Math.min(pitch, Math.max(-range, pitch + step))));
	}

	/** The pitch value down button's presses: fine (UpSlow, mode 0; UpFast) and plain (DownSlow, mode 0; DownFast). */
	public final void startPitchUpSlow() {
		stepDownFine();
	}

	public final void startPitchUpFast() {
		stepUpFine();
	}

	public final void startPitchDownSlow() {
		stepDown();
	}

	public final void startPitchDownFast() {
		stepUp();
	}

	public final void pitchValueUp() {
		stepUp();
	}

	public final void pitchValueDown() {
		stepDown();
	}

	public final boolean isLocked() {
		return pitchLocked;
	}

	public final void setPitchLocked(boolean pitchLocked) {
		this.pitchLocked = pitchLocked;
	}

	public final void engageLock(boolean locked) {
		pitchValueDownButton.startPitchChange(locked);
	}

	public final void releaseLock() {
		pitchValueDownButton.releasePitchChange();
	}

	public final boolean isPitchAllowed() {
		return !pitchLocked;
	}

	public final boolean isSyncEnabled() {
		return syncEnabled;
	}

	public final void setSyncEnabled(boolean syncEnabled) {
		this.syncEnabled = syncEnabled;
	}

	// -- jog wheel -------------------------------------------------------------------------------

	public final void startScratching() {
		scratching = true;
		jogTouched = true;
	}

	public final void stopScratching() {
		scratching = false;
		jogTouched = false;
	}

	public final boolean isScratching() {
		return scratching;
	}

	public final boolean isJogwheelTouched() {
		return jogTouched;
	}

	public final boolean isJogTouched() {
		return jogTouched;
	}

	public final void touch() {
		jogTouched = true;
	}

	public final void touchVinyl() {
		touch();
	}

	public final void releaseJogwheel() {
		stopScratching();
	}

	public final void releaseVinylTouch() {
		stopScratching();
	}

	public final void clearJogTouch() {
		stopScratching();
	}

	// -- events ----------------------------------------------------------------------------------

	/** Hands the event to every player listener. */
	public final void firePlayerEvent(PlayerEvent event) {
		PlayerEventDispatcher.getInstance().dispatch(event);
	}

	/** The state of the play button: 0 stopped, 1 playing, 2 paused. */
	public final Integer getPlayerState() {
		return Integer.valueOf(playButton == null ? 0 : playButton.getState());
	}

	public final int getState() {
		return getPlayerState().intValue();
	}

	@Override
	public void playerStateChanged(PlayerEvent event) {
		// A pitch fade ending on this deck brings the display in line.
		if (event.playlist == this && event.eventType == 5) {
			tempoSettings.updatePitch(pitch);
		}
	}

	@Override
	public void playerStateChangedNew(Listener l) {
	}

	/** Shows the position on the time display and the seek bar. */
	private void updatePosition() {
		long position = getPosition();
		long duration = player.getDuration();
		tempoSettings.updateTime(position, duration);
		BarSearchSlider bar = barSearchPanel == null ? null : barSearchPanel.searchFader;
		if (bar != null && bar.isTracking() && duration > 0) {
			bar.setPercent(100.0 * position / duration);
		}
	}

	/**
	 * Follows the playing track: repeats the loop, warns before the end (event 20) and reports the
	 * end (event 21).
	 */
	final void tick() {
		if (currentTrack == null) {
			positionTimer.stop();
			return;
		}
		long position = getPosition();
		if (loopActive && loopEnd > loopStart && position >= loopEnd) {
			player.seek(loopStart);
			position = loopStart;
		}
		long duration = player.getDuration();
		if (!warned && duration > 0 && preferences.isSoundPlayerSongFinishWarningEnabled()
				&& duration - position <= preferences.getSoundPlayerSongFinishWarningTime() * 1000L) {
			warned = true;
			firePlayerEvent(new PlayerEvent(this, 20, currentTrack));
		}
		if (player.isEnded() || (duration > 0 && position >= duration && !player.isPlayingNow())) {
			if (repeat) {
				player.seek(0L);
				player.play();
				warned = false;
			} else {
				finished = true;
				positionTimer.stop();
				paused = false;
				if (playButton != null) {
					playButton.stop();
				}
				firePlayerEvent(new PlayerEvent(this, PlayerEvent.PLAYER_EVENT_FINISHED, currentTrack));
				// AutoDJ picks the next track itself.
				if (preferences.sp_isLoadNextTrackWhenSongHasFinished() && !AutoDjManager.getInstance().isActive()) {
					loadNext();
				}
			}
		}
		updatePosition();
	}

	private final class PositionTick implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			tick();
		}
	}

	/** A frame search key: moves the deck one frame forward or back. */
	public static final class FrameStep {
		private final SoundPlayerPanel deck;
		private final boolean forward;

		FrameStep(SoundPlayerPanel deck, boolean forward) {
			this.deck = deck;
			this.forward = forward;
		}

		public void trigger() {
			if (forward) {
				deck.frameForward();
			} else {
				deck.frameBackward();
			}
		}

		public void toggle() {
			trigger();
		}
	}

	/** A search key: moves the deck by a share of its track. */
	private static final class SearchStep implements Runnable {
		private final SoundPlayerPanel deck;
		private final double percent;

		SearchStep(SoundPlayerPanel deck, double percent) {
			this.deck = deck;
			this.percent = percent;
		}

		@Override
		public void run() {
			deck.searchDirect(percent);
		}
	}

	/** Bends the pitch of a deck by a fixed step while held; the pitch comes back on release. */
	public static final class Bend {
		private final SoundPlayerPanel deck;
		private final double step;
		private boolean bending;
		private double savedPitch;

		Bend(SoundPlayerPanel deck, double step) {
			this.deck = deck;
			this.step = step;
		}

		public void press() {
			if (!bending) {
				bending = true;
				savedPitch = deck.getPitch();
				deck.setPitch(savedPitch + step);
			}
		}

		public void release() {
			if (bending) {
				bending = false;
				deck.setPitch(savedPitch);
			}
		}

		public void start() {
			press();
		}

		public void stop() {
			release();
		}
	}

	/** A controller's pitch value keys: pressed, the deck's pitch value buttons step the pitch, repeating while held. */
	public static final class Lock {
		private final SoundPlayerPanel deck;

		Lock(SoundPlayerPanel deck) {
			this.deck = deck;
		}

		public void engage(boolean engaged) {
			deck.pitchValueUpButton.startRepeat(engaged);
		}

		public void setEngaged(boolean engaged) {
			deck.engageLock(engaged);
		}

		public void disengage() {
			deck.pitchValueUpButton.stopRepeat();
			deck.releaseLock();
		}

		public void release() {
			disengage();
		}
	}

	/**
	 * The deck's pitch as the controllers' maps set it: setPitch takes the engine value (100 = no
	 * change) as a double, the fader's fraction 0..10000 as an int; the rest is the deck's.
	 */
	public static final class PitchControl {
		private final SoundPlayerPanel deck;

		PitchControl(SoundPlayerPanel deck) {
			this.deck = deck;
		}

		public void setPitch(double engineValue) {
			deck.getPitchSlider().setPitchValue(engineValue);
		}

		public void setPitch(int fraction) {
			deck.getPitchSlider().setPitchFromFraction(fraction);
		}

		public void resetPitch() {
			deck.resetPitch();
		}

		public void resetToCenter() {
			deck.resetToCenter();
		}

		public void stepUp() {
			deck.stepUp();
		}

		public void stepDown() {
			deck.stepDown();
		}

		public void stepUpFine() {
			deck.stepUpFine();
		}

		public void stepDownFine() {
			deck.stepDownFine();
		}

		public void pitchValueUp() {
			deck.pitchValueUp();
		}

		public void pitchValueDown() {
			deck.pitchValueDown();
		}

		public void engageLock(boolean locked) {
			deck.engageLock(locked);
		}

		public void releaseLock() {
			deck.releaseLock();
		}

		public boolean isLocked() {
			return deck.isLocked();
		}

		public boolean isPlaying() {
			return deck.isPlaying();
		}
	}

	/**
	 * The jog wheel and pitch fader of a controller: moveJog sets the deck's pitch from a fader
	 * position around its centre, within the pitch range; applyRelative moves the deck's position
	 * by 20 ms for each tick of a relative jog away from its centre, forward or back.
	 */
	public static final class Jog {
		private static final long STEP = 20L;
		private final SoundPlayerPanel deck;

		Jog(SoundPlayerPanel deck) {
			this.deck = deck;
		}

		public void moveJog(int value, int center) {
			deck.getPitchSlider().setPitchFromMidiRange(value, center);
		}

		public void applyRelative(int value, int center) {
			deck.searchForward(value - center, 0);
		}

		public void jogLeft() {
			deck.seek(deck.getPosition() - STEP);
		}

		public void jogRight() {
			deck.seek(deck.getPosition() + STEP);
		}

		public void jogForward() {
			jogRight();
		}
	}

	/**
	 * Holds one control of the deck at the place its skin element names; the layout panels read
	 * the MigLayout constraints from here.
	 */
	public static final class Slot extends JPanel {
		private final JComponent control;
		private final String constraints;

		public Slot(JComponent control, String skinPath) {
			super(new MigLayout("insets 0, fill", "[grow, fill]", "[grow, fill]"));
			this.control = control;
			setOpaque(false);
			add(control);
			String params = "";
			Element element = SkinManager.getInstance().getElement(skinPath);
			if (element != null && element.getChild("settings") != null) {
				String value = element.getChild("settings").getAttributeValue("componentparams");
				if (value != null) {
					params = value;
				}
			}
			this.constraints = params;
		}

		public JComponent getControl() {
			return control;
		}

		public String getComponentparams() {
			return constraints;
		}

		public String getConstraints() {
			return constraints;
		}
	}
}
