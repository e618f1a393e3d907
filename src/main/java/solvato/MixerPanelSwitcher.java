package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * The preview player: plays a track of a table on a player of its own, so it can be heard before
 * it goes onto a deck. It follows the selected row of the table it is linked to while the follow
 * switch is on, and shows the play position in that row.
 */
public final class MixerPanelSwitcher extends JPanel implements ActionListener, ChangeListener {

	/** Share of the track one search step moves, in percent. */
	private static final double SEARCH_STEP = 5.0;

	private static MixerPanelSwitcher instance;

	private final Player player;
	private final IconToggleButton switchButton;
	private final IconToggleButton secondSwitchButton;
	private final Button playButton;
	private final Button cueButton;
	private final Button previousButton;
	private final Button nextButton;
	private final Button leftSearchButton;
	private final Button rightSearchButton;
	private final BaseFader volumeSlider;
	private final Timer positionTimer;

	private AudioTrack track;
	private TrackTable table;
	private int previewRow = -1;

	/** Builds the preview player at startup. */
	public static void init() {
		getInstance();
	}

	public static synchronized MixerPanelSwitcher getInstance() {
		if (instance == null) {
			instance = new MixerPanelSwitcher();
		}
		return instance;
	}

	private MixerPanelSwitcher() {
		player = PlayerManager.getInstance().createAuxPlayer();
		setOpaque(false);
		setLayout(new MigLayout("insets 2, gap 2"));
		switchButton = new IconToggleButton("preview", true);
		secondSwitchButton = new IconToggleButton("follow", true);
		playButton = new Button("play");
		cueButton = new Button("cue");
		previousButton = new Button("prev");
		nextButton = new Button("next");
		leftSearchButton = new Button("<<");
		rightSearchButton = new Button(">>");
		volumeSlider = new BaseFader(0, 100, 100);
		volumeSlider.setOrientation(BaseFader.HORIZONTAL);
		volumeSlider.addChangeListener(this);
		for (javax.swing.AbstractButton button : new javax.swing.AbstractButton[] { switchButton, playButton, cueButton,
				previousButton, nextButton, leftSearchButton, rightSearchButton }) {
			button.setFocusable(false);
			button.addActionListener(this);
			add(button);
		}
		add(secondSwitchButton);
		add(volumeSlider, "w 80!");
		positionTimer = new Timer(250, this);
	}

	// -- state -----------------------------------------------------------------------------------

	/** True while the preview is switched on. */
	public boolean isPreviewActive() {
		return switchButton.isSelected();
	}

	public boolean isActive() {
		return isPreviewActive();
	}

	public boolean isPanelActive() {
		return isPreviewActive() && track != null;
	}

	/** True when the preview follows the selection of this table. */
	public boolean isLinkedTo(Object table) {
		return secondSwitchButton.isSelected() && (this.table == null || this.table == table);
	}

	public boolean isTrackLoaded(AudioTrack track) {
		return this.track != null && this.track.equals(track);
	}

	public boolean isPlaying() {
		return player.isPlayingNow();
	}

	/** 1 while playing, 0 otherwise. */
	public int getState() {
		return isPlaying() ? 1 : 0;
	}

	/** The model row of the previewed track, -1 if none. */
	public int getPreviewRow() {
		return previewRow;
	}

	/** Part of the previewed track played, in percent. */
	public Integer getPreviewPosition() {
		long length = player.getDuration();
		return Integer.valueOf(length <= 0 ? 0 : (int) (100L * player.getPlayPosition() / length));
	}

	// -- playing ---------------------------------------------------------------------------------

	/** Loads the track of the table's row and plays it. */
	public void loadTrack(AudioTrack track, TrackTable table, int row) {
		if (track == null) {
			return;
		}
		player.stop();
		player.loadTrack(track.getFilePath());
		this.track = track;
		this.table = table;
		this.previewRow = row;
		player.play();
		positionTimer.start();
		PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(PlayerEvent.PLAYER_EVENT_START));
	}

	public void stop() {
		player.stop();
		positionTimer.stop();
		PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(PlayerEvent.PLAYER_EVENT_STOP));
		repaintTable();
	}

	/** Sets the BPM of the previewed track, e.g. from tapping. */
	public void setBpm(double bpm) {
		if (track != null) {
			track.setBpm(bpm);
		}
	}

	public void setTapTempo(double bpm) {
		setBpm(bpm);
	}

	private void seekBy(double percent) {
		long length = player.getDuration();
		if (track != null && length > 0) {
			player.seek(Math.max(0L, Math.min(length, player.getPlayPosition() + (long) (percent * length / 100.0))));
		}
	}

	/** Previews the table's row next to the previewed one. */
	private void step(int direction) {
		if (table == null || table.getRowCount() == 0) {
			return;
		}
		int row = Math.max(0, Math.min(table.getRowCount() - 1, table.getSelectedRow() + direction));
		table.setRowSelectionInterval(row, row);
		loadTrack(table.getSelectedTrack(), table, table.convertRowIndexToModel(row));
	}

	private void repaintTable() {
		if (table != null) {
			table.repaint();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == positionTimer) {
			if (!player.isPlayingNow()) {
				stop();
				PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(PlayerEvent.PLAYER_EVENT_FINISHED));
			}
			repaintTable();
		} else if (source == playButton) {
			if (isPlaying()) {
				player.pause();
				positionTimer.stop();
			} else if (track != null) {
				player.play();
				positionTimer.start();
			}
		} else if (source == cueButton) {
			player.seek(0L);
			stop();
		} else if (source == switchButton && !switchButton.isSelected()) {
			stop();
		} else if (source == previousButton) {
			step(-1);
		} else if (source == nextButton) {
			step(1);
		} else if (source == leftSearchButton) {
			seekBy(-SEARCH_STEP);
		} else if (source == rightSearchButton) {
			seekBy(SEARCH_STEP);
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		player.setGain(volumeSlider.getValue() / 100.0);
	}

	// -- controls --------------------------------------------------------------------------------

	public IconToggleButton getSwitchButton() {
		return switchButton;
	}

	public IconToggleButton getSecondSwitchButton() {
		return secondSwitchButton;
	}

	public Button getPlayButton() {
		return playButton;
	}

	public Button getCueButton() {
		return cueButton;
	}

	public Button getPreviousButton() {
		return previousButton;
	}

	public Button getNextButton() {
		return nextButton;
	}

	public Button getLeftSearchButton() {
		return leftSearchButton;
	}

	public Button getRightSearchButton() {
		return rightSearchButton;
	}

	public Button getPrimaryButton() {
		return rightSearchButton;
	}

	public Button getSecondaryButton() {
		return leftSearchButton;
	}

	public BaseFader getVolumeSlider() {
		return volumeSlider;
	}

	public BaseFader getPreviewVolumeSlider() {
		return volumeSlider;
	}
}
