package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MenuItem;
import java.awt.Polygon;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * The scrolling waveform of both decks: deck 1 in the upper half, deck 2 mirrored in the lower
 * half, with the play position at the cursor in the middle. Each half is a BeatGrid layer that
 * paints its renderers, beats, cues and selection; a timer repaints when a layer's frame moves.
 */
public final class MarkerPainter extends WaveformView implements ActionListener {

	/** Milliseconds per pixel of zoom levels 0 to 4. */
	private static final double[] MS_PER_PIXEL = { 2.5, 5.0, 10.0, 20.0, 40.0 };

	private final BeatGrid[] grids;
	private final BeatScheduler beatScheduler;
	private final PopupMenu markerView;
	private final Timer frameTimer;
	private int zoomLevel = 2;
	private boolean shadowVisible = true;

	/** x of the play position. */
	public int cursorX;
	/** x right of the last painted column. */
	public int endX;
	/** Height of one layer. */
	public int width;
	public int centerX;
	public int viewWidth;
	public int viewHeight;

	public MarkerPainter(Player currentTrack, Player detailTrack) {
		setOpaque(true);
		setBackground(Color.BLACK);
		WaveformColors upper = new WaveformColors();
		WaveformColors lower = new WaveformColors();
		grids = new BeatGrid[] { new BeatGrid(this, currentTrack, false, upper), new BeatGrid(this, detailTrack, true, lower) };
		beatScheduler = new BeatScheduler(grids);
		markerView = new PopupMenu();
		MenuItem zoomIn = new MenuItem("Zoom in");
		zoomIn.addActionListener(new ZoomAction(this, -1));
		MenuItem zoomOut = new MenuItem("Zoom out");
		zoomOut.addActionListener(new ZoomAction(this, 1));
		markerView.add(zoomIn);
		markerView.add(zoomOut);
		frameTimer = new Timer(40, this);
		frameTimer.start();
	}

	/** Draws the triangle that marks a cue: size > 0 points down, size < 0 points up. */
	public static void paintMarker(Graphics2D g, int x, int y, int size, boolean filled) {
		Polygon triangle = new Polygon(new int[] { x - size, x + size, x }, new int[] { y, y, y + size }, 3);
		if (filled) {
			g.fillPolygon(triangle);
		} else {
			g.drawPolygon(triangle);
		}
	}

	public double getMillisPerPixel() {
		return MS_PER_PIXEL[zoomLevel];
	}

	public double getMsPerPixel() {
		return getMillisPerPixel();
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	/** Sets the zoom level, clamped to 0..4, and redraws. */
	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = Math.max(0, Math.min(MS_PER_PIXEL.length - 1, zoomLevel));
		for (BeatGrid grid : grids) {
			grid.stop();
		}
		repaint();
	}

	public boolean isShadowVisible() {
		return shadowVisible;
	}

	public boolean isTranslucent() {
		return !isOpaque();
	}

	/** Deck 1 or 2's layer. */
	public BeatGrid getBeatGrid(int deck) {
		return grids[deck == 2 ? 1 : 0];
	}

	public BeatGrid getLayer(int deck) {
		return getBeatGrid(deck);
	}

	public BeatGrid getPlayerGrid(int deck) {
		return getBeatGrid(deck);
	}

	public BeatGrid forDeck(int deck) {
		return getBeatGrid(deck);
	}

	@Override
	public BeatGrid getPlayerWaveform(int deck) {
		return getBeatGrid(deck);
	}

	@Override
	public BeatGrid getBeatAt(int y) {
		return grids[y < getHeight() / 2 ? 0 : 1];
	}

	/** The beat clock of the playing decks. */
	public void addBeatListener(BeatListener listener) {
		beatScheduler.addListener(listener);
	}

	public PopupMenu getMarkerView() {
		return markerView;
	}

	public void repaintRenderer(WaveformRenderer renderer) {
		repaint();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			frameTimer.start();
		} else {
			frameTimer.stop();
		}
	}

	/** Repaints when a layer's cursor reached a new pixel. */
	@Override
	public void actionPerformed(ActionEvent e) {
		boolean moved = false;
		for (BeatGrid grid : grids) {
			moved |= grid.isPlaying();
		}
		if (moved && isShowing()) {
			repaint();
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		int layerHeight = getHeight() / 2;
		if (getWidth() != viewWidth || layerHeight != width) {
			viewWidth = getWidth();
			endX = viewWidth;
			centerX = viewWidth / 2;
			cursorX = centerX;
			width = layerHeight;
			viewHeight = layerHeight;
			for (BeatGrid grid : grids) {
				grid.setPitch(layerHeight);
			}
		}
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		if (layerHeight <= 0) {
			return;
		}
		for (int i = 0; i < grids.length; i++) {
			Graphics2D layer = (Graphics2D) g.create(0, i * layerHeight, getWidth(), layerHeight);
			try {
				grids[i].setSource(layer);
			} finally {
				layer.dispose();
			}
		}
	}

	/** A zoom step of the view's menu. */
	private static final class ZoomAction implements ActionListener {
		private final MarkerPainter view;
		private final int step;

		ZoomAction(MarkerPainter view, int step) {
			this.view = view;
			this.step = step;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			view.setZoomLevel(view.getZoomLevel() + step);
		}
	}
}
