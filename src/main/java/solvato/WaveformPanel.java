/*
 * Single shared panel that shows the waveform for both decks and keeps it in step with player
 * events and preferences. The constructor builds a TrackPanel over deck 1 and deck 2 and registers
 * mouse, drop, player-event and preference listeners. playerStateChanged sets each deck's loop
 * bounds and cues. updateUI and color preference changes recolor both decks.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class WaveformPanel extends JPanel implements
PreferenceChangeListener, PlayerListener {

	private TrackPanel waveform;
	private Logger logger = Logger.getLogger(getClass().getName());
	private static WaveformPanel instance;
	private SkinManager xmlConfig = SkinManager.getInstance();

	/**
	 * Synchronized so that concurrent first calls create only one panel.
	 */
	public static synchronized WaveformPanel getInstance() {
		if (instance == null) {
			instance = new WaveformPanel();
		}
		return instance;

	}

	private WaveformPanel() {
		super();
		setOpaque(true);
		setBackground(Color.black);
		WaveformCache.setCacheDirectory(SystemPreferences.getInstance()
				.sp_getWaveformCacheDirectory());
		waveform = new TrackPanel(AppContext.getInstance().getDeck1().deck,
				AppContext.getInstance().getDeck2().deck);
		// The handler listens on this panel, not the TrackPanel, and acts on the TrackPanel's
		// track.
		WaveformMouseHandler handler = new WaveformMouseHandler(waveform.track);
		addMouseWheelListener(handler);
		addMouseMotionListener(handler);
		addMouseListener(handler);
		setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[fill,grow]"));
		add(waveform, "grow");
		try {
			// A failed registration is logged, and construction continues.
			PlayerEventDispatcher.getInstance().addListener(this, 0, false);
		} catch (PrioException e) {
			logger.log(Level.WARNING, "", e);
		}
		setDropTarget(new WaveformDropHandler(this));
		SystemPreferences.getInstance().addPreferencesChangeListener(
				this);
	}

	/**
	 * For deck 1 and deck 2, compares the preferred wave and beat colors with the grid's current
	 * colors. Only when either differs does it set both and call stop() on that grid.
	 */
	private void applyWaveformColors() {
		int cntPlayer[] = { 1, 2 };
		for (int p : cntPlayer) {
			Color waveColor = SystemPreferences.getInstance()
					.sp_getWaveformColor(p);
			Color beatColor = SystemPreferences.getInstance()
					.sp_getWaveformBeatColor(p);
			BeatGrid beatGrid = waveform.track.getBeatGrid(p);
			WaveformColors colors = (WaveformColors) beatGrid.getStyleSource();
			if (!waveColor.equals(colors.getDisplayColor())
					|| !beatColor.equals(colors.getCursorColor())) {
				colors.setPrimaryColor(waveColor);
				colors.setCursorColor(beatColor);
				beatGrid.stop();
			}
		}
	}

	public final void updateUI() {
		super.updateUI();
		// JPanel's constructor calls updateUI before this class's field initializers run. At that
		// point xmlConfig and waveform are still null, so recoloring is skipped.
		if (xmlConfig == null) {
			return;
		}
		applyWaveformColors();
	}

	@Override
	public final void playerStateChanged(PlayerEvent evt) {

		// The deck index comes from evt.playlist, so events without one are dropped.
		if (evt.playlist == null) {
			return;
		}
		AudioTrack track = evt.sample;
		int deckIndex = evt.playlist.deck.getDeckIndex();
		// Both bounds stay -1 unless a track is present, silence detection is on and feature 20 is
		// enabled.
		long loopStart = -1L;
		long loopEnd = -1L;
		switch (evt.eventType) {
		case 0:
		case 14:
			if (track != null && SystemPreferences.getInstance().audio_isUseSilenceDetection()) {
				if (FeatureFlags.hasFeature(20)) {
					loopStart = track.getBitRate();
					loopEnd = track.getMeasuredDuration();
				}
			}
			// For events 0 and 14 the deck's grid gets new loop bounds, is paused, and then
			// receives the track's cues.
			waveform.track.getBeatGrid(deckIndex).setLoop(loopStart, loopEnd);
			waveform.track.getBeatGrid(deckIndex).pause();
			waveform.track.getBeatGrid(deckIndex).applySettings(
					CueRegistry.getInstance().getCues(track));
			break;
		case 11:
			HashMap cues = CueRegistry.getInstance().getCues(
					track);
			waveform.track.getBeatGrid(deckIndex).applySettings(cues);
			int otherDeck;
			// The other deck is the swap of 1 and 2. For example, an event on deck 1 also updates
			// deck 2's grid when deck 2 holds the same track.
			if (deckIndex == 1) {
				otherDeck = 2;
			} else {
				otherDeck = 1;
			}
			if (AppContext.getInstance().getDeck(otherDeck)
					.holdsTrack(track)) {
				waveform.track.getBeatGrid(otherDeck).applySettings(
						cues);
			}
			break;
		// Event 12 only updates the loop bounds; cues and pause state are left as they are.
		case 12:
			if (track != null && SystemPreferences.getInstance().audio_isUseSilenceDetection()) {
				if (FeatureFlags.hasFeature(20)) {
					loopStart = track.getBitRate();
					loopEnd = track.getMeasuredDuration();
				}
			}
			waveform.track.getBeatGrid(deckIndex).setLoop(loopStart, loopEnd);
			break;
		}
	}

	@Override
	public final void playerStateChangedNew(Listener l) {

	}

	public final TrackPanel getWaveform() {
		return waveform;
	}

	/** Highest zoom level; MarkerPainter keeps its level in 0..4. */
	public static final int ZOOM_MAX = 4;

	public final int getZoom() {
		return waveform.track.getZoomLevel();
	}

	public final void setZoom(int zoom) {
		waveform.track.setZoomLevel(zoom);
	}

	@Override
	public void setEnabled(boolean v) {
		// The TrackPanel is enabled and disabled together with this panel.
		super.setEnabled(v);
		waveform.setEnabled(v);
	}

	public final void saveZoomLevel() {
		SystemPreferences.getInstance().gui_setWaveformZoomLevel(
				waveform.track.getZoomLevel());
	}

	public final void loadZoomLevel() {
		int zoomLevel = SystemPreferences.getInstance()
				.gui_getWaveformZoomLevel();
		waveform.track.setZoomLevel(zoomLevel);
		// The waveform-enabled preference sets both visibility and the enabled state.
		boolean waveformEnabled = SystemPreferences.getInstance().gui_isWaveformEnabled();
		setVisible(waveformEnabled);
		setEnabled(waveformEnabled);
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {
			// Only this key triggers a recolor, and it recolors both decks.
			if (evt.getKey().equals("soundplayer.wf.color.2")) {
				applyWaveformColors();
			}
	}

}
