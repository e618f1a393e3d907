package solvato;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.AbstractButton;

/**
 * Renders one state image of an image button at any size: the edges given by the padding keep
 * their size, the middle is stretched. The image may be a part (bounds) of a larger image.
 */
final class ImagePainter {

	private final AbstractButton button;
	private final Insets padding;
	private final Rectangle bounds;
	private BufferedImage image;

	ImagePainter(AbstractButton button, Insets padding, Rectangle bounds) {
		this.button = button;
		this.padding = padding;
		this.bounds = bounds;
	}

	/** Each state has an image of its own, so only layer 0 exists. */
	void setLayer(int layer) {
	}

	void setImageUrl(URL url) {
		image = IconLoader.loadImage(url);
		if (image != null && bounds != null) {
			image = image.getSubimage(bounds.x, bounds.y, bounds.width, bounds.height);
		}
	}

	/** Size of one state of the image; null if the image could not be read. */
	Dimension getImageSize() {
		return image == null ? null : new Dimension(image.getWidth(), image.getHeight());
	}

	/** The state image stretched to the size; null if the image could not be read. */
	BufferedImage render(Dimension size) {
		if (image == null) {
			return null;
		}
		int w = image.getWidth();
		int h = image.getHeight();
		BufferedImage out = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		int[] sx = {0, padding.left, w - padding.right, w};
		int[] sy = {0, padding.top, h - padding.bottom, h};
		int[] dx = {0, padding.left, size.width - padding.right, size.width};
		int[] dy = {0, padding.top, size.height - padding.bottom, size.height};
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				g.drawImage(image, dx[i], dy[j], dx[i + 1], dy[j + 1], sx[i], sy[j], sx[i + 1], sy[j + 1], button);
			}
		}
		g.dispose();
		return out;
	}
}
