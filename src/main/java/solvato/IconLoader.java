package solvato;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads images of the application (class path resources) and renders components into images.
 */
public final class IconLoader {

	private static final Map<String, BufferedImage> cache = new HashMap<String, BufferedImage>();

	private IconLoader() {
	}

	/** The image at the URL; null if the URL is null or cannot be read. */
	public static BufferedImage loadImage(URL url) {
		return ImageLoader.loadImage(url);
	}

	public static BufferedImage load(URL url) {
		return loadImage(url);
	}

	/**
	 * The class path image at the path; with <code>cached</code> it is read once and kept.
	 */
	public static synchronized BufferedImage loadImage(String path, boolean cached) {
		BufferedImage image = cached ? cache.get(path) : null;
		if (image == null) {
			image = loadImage(IconLoader.class.getResource(path));
			if (cached && image != null) {
				cache.put(path, image);
			}
		}
		return image;
	}

	public static Icon loadIcon(String path, boolean cached) {
		BufferedImage image = loadImage(path, cached);
		return image != null ? new ImageIcon(image) : null;
	}

	/**
	 * Paints the component at its current size into a new image, with an alpha channel if
	 * <code>transparent</code>.
	 */
	public static BufferedImage captureComponent(Component component, boolean transparent) {
		BufferedImage image = new BufferedImage(Math.max(1, component.getWidth()), Math.max(1, component.getHeight()),
				transparent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		component.paint(g);
		g.dispose();
		return image;
	}

	/**
	 * Like captureComponent, but a component without a size is laid out at its preferred size
	 * first, so components that are not shown can be rendered.
	 */
	public static BufferedImage renderComponent(Component component, boolean transparent) {
		if (component.getWidth() <= 0 || component.getHeight() <= 0) {
			component.setSize(component.getPreferredSize());
			component.doLayout();
		}
		return captureComponent(component, transparent);
	}

	public static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		Image loaded = new ImageIcon(image).getImage();
		BufferedImage buffered = new BufferedImage(loaded.getWidth(null), loaded.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = buffered.createGraphics();
		g.drawImage(loaded, 0, 0, null);
		g.dispose();
		return buffered;
	}

	public static BufferedImage scaleImage(BufferedImage image, int width, int height) {
		BufferedImage scaled = new BufferedImage(width, height, image.getType() == 0 ? BufferedImage.TYPE_INT_ARGB : image.getType());
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return scaled;
	}
}
