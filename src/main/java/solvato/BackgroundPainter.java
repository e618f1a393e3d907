/*
 * Builds a two-layer background painter: a tiled image loaded from the classpath, with a
 * translucent matte colour at 0.4 alpha drawn over it. All the work happens in the constructor; if
 * reading the image throws an IOException, it is logged as a warning and no layers are set.
 */
package solvato;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;

public final class BackgroundPainter extends CompoundPainter {

	private Logger log = Logger.getLogger(this.getClass().getName());

	public BackgroundPainter() {
		super();
		try {
			BufferedImage image = ImageIO.read(this.getClass().getResource("/res/pics/bg-furley-bg.png"));
			ImagePainter imagePainter = new ImagePainter(image);
			imagePainter.setVerticalRepeat(true);
			imagePainter.setHorizontalRepeat(true);
			AlphaPainter foregroundAlpha = new AlphaPainter();
			foregroundAlpha.setAlpha(0.4f);
			foregroundAlpha.setPainters(new Painter<?>[] { new MattePainter(
					new Color(14147302), true) });
			// The image layer comes first so the translucent matte paints on top of it.
			setPainters(new Painter[] { imagePainter, foregroundAlpha });
		} catch (IOException e) {
			log.log(Level.WARNING, "", e);
		}
	}
}
