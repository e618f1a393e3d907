/*
 * Lays out one MarkerPainter and its marker view in a row with MigLayout, the first column
 * growing, and paints its background in the secondary color of the painter's layer 1 theme.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class TrackPanel extends JPanel {
	private WaveformColors theme;
	public MarkerPainter track;

	public TrackPanel(final Player currentTrack, final Player detailTrack) {
		super();
		setLayout(new MigLayout("flowx, insets 0 0 0 0, gap 0", "[fill,grow][]", "[grow,fill]"));
		track = new MarkerPainter(currentTrack, detailTrack);
		add(track);
		add(track.getMarkerView());
		// Requires layer 1's style source to be a WaveformColors for this cast.
		theme = ((WaveformColors)track.getLayer(1).getStyleSource());
		setOpaque(true);
		setBackground(theme.getSecondaryColor());
	}

	/**
	 * Every getter below returns this same painter.
	 */
	public MarkerPainter getTrack() {
		return track;
	}

	public WaveformView getView() {
		return track;
	}

	public MarkerPainter getDisplay() {
		return track;
	}

	public MarkerPainter getRateController() {
		return track;
	}

	public MarkerPainter getBeatGridHolder() {
		return track;
	}

	public MarkerPainter getBeatGrids() {
		return track;
	}

	public MarkerPainter getBeatDetector() {
		return track;
	}
	/**
	 * Forwards the state so the painter is enabled or disabled with the panel.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		track.setEnabled(enabled);
	}
}
