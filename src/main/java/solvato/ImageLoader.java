package solvato;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Loads skin images, from the skin cache when it holds them.
 */
public final class ImageLoader {

	private static SkinCache cache;
	private static Logger logger = Logger.getLogger(ImageLoader.class.getName());

	private ImageLoader() {
	}

	public static void init(SkinCache skinCache) {
		cache = skinCache;
	}

	/** The image at the URL; null if the URL is null or cannot be read. */
	public static BufferedImage loadImage(URL url) {
		if (url == null) {
			return null;
		}
		BufferedImage image = cache != null ? cache.getImage(url) : null;
		if (image == null) {
			try {
				image = ImageIO.read(url);
			} catch (IOException e) {
				logger.log(Level.WARNING, "Image missing: " + url, e);
			}
		}
		return image;
	}

	public static ImageIcon loadIcon(URL url) {
		BufferedImage image = loadImage(url);
		return image != null ? new ImageIcon(image) : null;
	}
}
