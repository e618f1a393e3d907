package solvato;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;

/**
 * Shows the cover of a track; the image is loaded in the background by a CoverLoadWorker.
 */
public final class CoverLabel extends JXPanel {

	final Logger logger = Logger.getLogger(getClass().getName());
	/** The cover panel wrapped in a layer that shows the busy state and the hover effect */
	final JXLayer coverView;
	final ImagePainter imagePainter;
	final BufferedImage defaultImage;
	BufferedImage coverImage;
	AudioTrack currentTrack;
	/** The running load, null before the first */
	CoverLoadWorker loader;
	private boolean loading;
	private final BusyOverlay busyOverlay;

	public CoverLabel() {
		defaultImage = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = defaultImage.createGraphics();
		g.setColor(Color.darkGray);
		g.fillRect(0, 0, 200, 200);
		g.dispose();
		imagePainter = new ImagePainter(defaultImage);
		imagePainter.setScaleToFit(true);
		setBackgroundPainter(imagePainter);
		setOpaque(false);
		busyOverlay = new BusyOverlay(this);
		coverView = busyOverlay.layer;
		coverView.addMouseListener(new CoverMouseHandler(this));
	}

	/** Starts loading the cover of the track, cancelling a load still running */
	public final void load(AudioTrack track) {
		currentTrack = track;
		if (loader != null && isLoading()) {
			loader.cancel(true);
		}
		if (track == null) {
			imagePainter.setImage(defaultImage);
			repaint();
			return;
		}
		setBusy(this, true);
		loader = new CoverLoadWorker(this, track);
		loader.execute();
	}

	public final synchronized boolean isLoading() {
		return loading;
	}

	public final synchronized void setLoading(boolean loading) {
		this.loading = loading;
	}

	/** Shows or hides the busy indicator over the cover */
	static void setBusy(CoverLabel label, boolean busy) {
		label.busyOverlay.setBusy(busy, null);
	}

	/** A click on the cover searches the cover of the current track */
	static void showCoverMenu(CoverLabel label) {
		if (label.currentTrack != null) {
			ArrayList tracks = new ArrayList();
			tracks.add(label.currentTrack);
			new CoverArtWorker(tracks).execute();
		}
	}
}
