package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

/**
 * Mouse on the waveform: dragging a deck's layer moves its position by the dragged pixels, the
 * wheel zooms.
 */
public final class WaveformMouseHandler extends MouseAdapter {

	private final MarkerPainter view;
	private SoundPlayerPanel deck;
	private int lastX;

	public WaveformMouseHandler(MarkerPainter view) {
		this.view = view;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		Player player = view.getBeatAt(e.getY()).getTrack();
		DeckManager decks = DeckManager.getInstance();
		deck = decks.getLeftDeck().getPlayer() == player ? decks.getLeftDeck() : decks.getRightDeck();
		lastX = e.getX();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (deck == null || !deck.isLoaded()) {
			return;
		}
		// Dragging to the left moves on in the track, as the waveform scrolls to the left.
		long delta = (long) ((lastX - e.getX()) * view.getMillisPerPixel());
		lastX = e.getX();
		deck.seek(deck.getPosition() + delta);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		deck = null;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		view.setZoomLevel(view.getZoomLevel() + e.getWheelRotation());
	}
}
