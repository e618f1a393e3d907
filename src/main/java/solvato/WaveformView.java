package solvato;

import javax.swing.JComponent;

/**
 * A view that shows the waveform layer of each deck, one above the other.
 */
public abstract class WaveformView extends JComponent {

	/** The layer of deck 1 or 2. */
	public abstract BeatGrid getPlayerWaveform(int deck);

	/** The layer shown at the height y of the view. */
	public abstract BeatGrid getBeatAt(int y);
}
