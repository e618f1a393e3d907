package solvato;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Images of the skin in use, read once from the skin jar and kept by URL.
 */
public final class SkinCache {

	private static SkinCache instance;

	private final Map<String, BufferedImage> images = new HashMap<String, BufferedImage>();
	private Logger logger = Logger.getLogger(getClass().getName());

	private SkinCache() {
	}

	public static synchronized SkinCache getInstance() {
		if (instance == null) {
			instance = new SkinCache();
		}
		return instance;
	}

	/**
	 * Drops the images of the previous skin and reads every image file named by an attribute of
	 * the skin in use.
	 */
	public synchronized void loadImages(SkinManager skinManager) {
		images.clear();
		if (skinManager.getRoot() != null) {
			loadImages(skinManager, skinManager.getRoot());
		}
	}

	private void loadImages(SkinManager skinManager, Element element) {
		for (Attribute attribute : (List<Attribute>) element.getAttributes()) {
			String value = attribute.getValue().toLowerCase();
			if (value.endsWith(".png") || value.endsWith(".jpg") || value.endsWith(".gif")) {
				URL url = skinManager.getResourceUrl(attribute.getValue());
				if (url != null && !images.containsKey(url.toExternalForm())) {
					try {
						images.put(url.toExternalForm(), ImageIO.read(url));
					} catch (IOException e) {
						logger.log(Level.WARNING, "Skin image missing: " + url, e);
					}
				}
			}
		}
		for (Element child : (List<Element>) element.getChildren()) {
			loadImages(skinManager, child);
		}
	}

	/** The cached image, or null if it was not read. */
	public synchronized BufferedImage getImage(URL url) {
		return url != null ? images.get(url.toExternalForm()) : null;
	}
}
