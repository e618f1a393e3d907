package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Holds the skin in use: the skin.xml of a skin jar, parsed into elements. Widgets look up their
 * element by a path such as "dualsoundplayer/soundplayer/playpanel/togglebutton[@id='play']"
 * (commas may stand for slashes) and read their settings and images from it.
 */
public final class SkinManager {

	/** Name of the skin description inside a skin jar. */
	public static final String SKIN_XML = "skin.xml";

	private static SkinManager instance;
	private static final Pattern STEP = Pattern.compile("([^\\[]+)(?:\\[@([^=]+)='([^']*)'\\])?");

	private Logger logger = Logger.getLogger(getClass().getName());
	private URL currentUrl;
	private Element root;

	private SkinManager() {
	}

	/**
	 * The skin set in the preferences is loaded on the first call; if it cannot be read, the
	 * default skin is loaded instead.
	 */
	public static synchronized SkinManager getInstance() {
		if (instance == null) {
			instance = new SkinManager();
			SkinLoaderBootstrap.install();
			SystemPreferences preferences = SystemPreferences.getInstance();
			instance.setCurrentUrl(preferences.getSkin());
			if (instance.root == null) {
				instance.setCurrentUrl(preferences.getDefaultSkin());
			}
		}
		return instance;
	}

	/**
	 * Reads the skin.xml of the skin jar at the given URL. Returns null when the jar or its
	 * skin.xml cannot be read.
	 */
	public static Element readSkin(URL skinUrl) {
		if (skinUrl == null) {
			return null;
		}
		try {
			InputStream in = skinUrl.openStream();
			try {
				ZipInputStream zip = new ZipInputStream(in);
				ZipEntry entry;
				while ((entry = zip.getNextEntry()) != null) {
					if (SKIN_XML.equals(entry.getName())) {
						Document document = new SAXBuilder().build(zip);
						return document.getRootElement();
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Logger.getLogger(SkinManager.class.getName()).log(Level.WARNING, "Cannot read skin " + skinUrl, e);
		}
		return null;
	}

	/**
	 * Finds the first element below <code>parent</code> along the path. Steps are separated by
	 * '/' or ',' and are an element name, optionally with one attribute test
	 * (<code>name[@id='value']</code>). Returns null if there is none.
	 */
	public static Element findChild(Element parent, String path) {
		if (parent == null || path == null) {
			return null;
		}
		Element current = parent;
		for (String step : path.replace(',', '/').split("/")) {
			if (step.length() == 0) {
				continue;
			}
			Matcher m = STEP.matcher(step.trim());
			if (!m.matches()) {
				return null;
			}
			Element found = null;
			for (Element child : (List<Element>) current.getChildren(m.group(1))) {
				if (m.group(2) == null || m.group(3).equals(child.getAttributeValue(m.group(2)))) {
					found = child;
					break;
				}
			}
			if (found == null) {
				return null;
			}
			current = found;
		}
		return current;
	}

	/** The root element of the skin in use, null if none is loaded. */
	public Element getRoot() {
		return root;
	}

	public Element getElement(String path) {
		return findChild(root, path);
	}

	/**
	 * The element with the given id at the end of the path, e.g. ("dualsoundplayer,soundplayer,lcd,label",
	 * "+time") gives dualsoundplayer/soundplayer/lcd/label[@id='+time'].
	 */
	public Element getElement(String path, String id) {
		return getElement(path + "[@id='" + id + "']");
	}

	public Element findElement(String path) {
		return getElement(path);
	}

	public Element findElement(String path, String id) {
		return getElement(path, id);
	}

	public Element getSkinElement(String path) {
		return getElement(path);
	}

	public Element lookupElement(String path) {
		return getElement(path);
	}

	public Element selectElement(String path) {
		return getElement(path);
	}

	/**
	 * Applies the settings of the element at the path to the component; does nothing if the skin
	 * has no such element.
	 */
	public void configure(Component component, String path) {
		Element element = getElement(path);
		if (element != null) {
			ButtonConfigurer.configure(element, component);
		}
	}

	public String getSkinName() {
		return root != null ? root.getAttributeValue("name") : null;
	}

	/**
	 * The size the skin is laid out for (attributes width and height of the skin element).
	 */
	public Dimension getSkinSize() {
		return getSkinSize(root);
	}

	static Dimension getSkinSize(Element skinRoot) {
		if (skinRoot == null) {
			return null;
		}
		return new Dimension(Integer.parseInt(skinRoot.getAttributeValue("width")),
				Integer.parseInt(skinRoot.getAttributeValue("height")));
	}

	/**
	 * URL of a file inside the skin jar, given relative to the jar root.
	 */
	public URL getResourceUrl(String path) {
		if (path == null || currentUrl == null) {
			return null;
		}
		try {
			return new URL("jar:" + currentUrl.toExternalForm() + "!/" + (path.startsWith("/") ? path.substring(1) : path));
		} catch (MalformedURLException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}
	}

	public URL resolvePath(String path) {
		return getResourceUrl(path);
	}

	public URL getImageFile(String path) {
		return getResourceUrl(path);
	}

	/**
	 * True when the skin carries its own color schemes, which then override the look and feel's
	 * table and tree colors.
	 */
	public boolean hasCustomColors() {
		return root != null && root.getChild("colorschemes") != null;
	}

	/**
	 * A skin can be used when it is valid and its size fits on the screen.
	 */
	public boolean isAvailable(SkinFile skin) {
		if (skin == null || skin.validate() != 1) {
			return false;
		}
		return fitsScreen(skin.getSize());
	}

	static boolean fitsScreen(Dimension size) {
		if (size == null) {
			return false;
		}
		if (GraphicsEnvironment.isHeadless()) {
			return true;
		}
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration().getBounds();
		return size.width <= screen.width && size.height <= screen.height;
	}

	public URL getCurrentUrl() {
		return currentUrl;
	}

	/**
	 * Loads the skin at the URL. If it cannot be read, the skin in use is kept.
	 */
	public void setCurrentUrl(URL url) {
		Element skin = readSkin(url);
		if (skin != null) {
			currentUrl = url;
			root = skin;
		}
	}
}
