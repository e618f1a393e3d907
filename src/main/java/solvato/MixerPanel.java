package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * The jingle player of the toolbar: one sample file on a player of its own, picked from the file
 * chooser or from the samples used before, with its volume and play position. During talk over
 * its gain is held at the neutral level.
 */
public final class MixerPanel extends JPanel implements ChangeListener, ActionListener, Lunchbox {

	/** Player id of the jingle player. */
	private static final int PLAYER_ID = 5;

	public final JSlider slider;
	public final JSlider positionSlider;
	public final MixerChoiceBox itemBox;
	private final MixerTable pathField;
	private final Player player;
	private final Timer positionTimer;
	/** Position the sample starts from, set with the flag button. */
	private long startPosition;
	private boolean gainsReset;

	public MixerPanel() {
		setOpaque(false);
		setLayout(new MigLayout("insets 2, gap 2", "[grow, fill][][][][][]"));
		player = PlayerManager.getInstance().createPlayer(PLAYER_ID);
		pathField = new MixerTable(this);
		pathField.setEditable(false);
		itemBox = new MixerChoiceBox(this);
		itemBox.addActionListener(new SelectedItemListener(this));
		slider = new JSlider(0, 100, 100);
		slider.setMajorTickSpacing(10);
		slider.addChangeListener(this);
		slider.addMouseWheelListener(new SliderWheelListener(this));
		positionSlider = new JSlider(0, 1000, 0);
		positionSlider.addChangeListener(this);
		MixerActionButton chooseButton = new MixerActionButton(this);
		chooseButton.setText("...");
		chooseButton.addActionListener(new LoadSampleListener(this));
		ReloadButton reloadButton = new ReloadButton(this);
		reloadButton.addActionListener(new ReloadListener(this));
		MixerToggleButton toggleButton = new MixerToggleButton(this);
		toggleButton.addActionListener(new ToggleListener(this));
		PositionFlagButton flagButton = new PositionFlagButton(this);
		flagButton.addActionListener(new SetFlagListener(this));
		MixerSliderUi resetButton = new MixerSliderUi(this);
		resetButton.addActionListener(new ResetPositionListener(this));
		add(pathField);
		add(itemBox);
		add(chooseButton);
		add(reloadButton);
		add(toggleButton);
		add(flagButton);
		add(resetButton, "wrap");
		add(positionSlider, "span 5, growx");
		add(slider, "span 2");
		positionTimer = new Timer(200, this);
	}

	/** Loads the sample used last again. */
	public void reload() {
		String path = SystemPreferences.getInstance().getSamplePlayerLastSample();
		if (path != null && new File(path).isFile()) {
			loadSample(new File(path));
		}
	}

	/** Loads the sample onto the jingle player and lists it. */
	public void loadSample(File sample) {
		player.stop();
		player.loadTrack(sample.getAbsolutePath());
		pathField.setText(sample.getAbsolutePath());
		startPosition = 0L;
		for (int i = 0; i < itemBox.getItemCount(); i++) {
			if (((MixerItem) itemBox.getItemAt(i)).sample.equals(sample)) {
				return;
			}
		}
		itemBox.addItem(new MixerItem(sample));
	}

	public void selectSample(File sample) {
		SystemPreferences.getInstance().setSamplePlayerLastSample(sample);
		loadSample(sample);
	}

	public boolean isPlaying() {
		return player.isPlayingNow();
	}

	/** Plays the sample from its start position, or stops it. */
	public void toggle() {
		if (player.isPlayingNow()) {
			player.stop();
			positionTimer.stop();
		} else if (player.isLoaded()) {
			player.seek(startPosition);
			player.play();
			positionTimer.start();
		}
	}

	/** With set, the current position becomes the start position; otherwise it goes back to 0. */
	public void setPostions(boolean set) {
		startPosition = set ? player.getPlayPosition() : 0L;
	}

	/** The gains that talk over holds; the panel itself. */
	public MixerPanel getLunchbox() {
		return this;
	}

	/** Holds the jingle player at the neutral gain while talk over runs. */
	public void resetGains() {
		gainsReset = true;
		player.setGain(1.0);
	}

	/** Gives the jingle player its volume back. */
	public void restoreGains() {
		gainsReset = false;
		player.setGain(slider.getValue() / 100.0);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == slider && !gainsReset) {
			player.setGain(slider.getValue() / 100.0);
		} else if (e.getSource() == positionSlider && positionSlider.getValueIsAdjusting() && player.getDuration() > 0) {
			player.seek(player.getDuration() * positionSlider.getValue() / 1000L);
		}
	}

	/** Moves the position slider with the playing sample. */
	@Override
	public void actionPerformed(ActionEvent e) {
		long length = player.getDuration();
		if (length > 0 && !positionSlider.getValueIsAdjusting()) {
			positionSlider.setValue((int) (1000L * player.getPlayPosition() / length));
		}
		if (!player.isPlayingNow()) {
			positionTimer.stop();
		}
	}

	/** Opens the file chooser for a sample. */
	private static final class LoadSampleListener implements ActionListener {
		private final MixerPanel owner;

		LoadSampleListener(MixerPanel owner) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new LastSampleLoader(owner).execute();
		}
	}
}
