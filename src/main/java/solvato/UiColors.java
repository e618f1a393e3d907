package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdom.Element;

/**
 * Colors and fonts of the user interface. The colors are the static fields below; a skin's color
 * scheme overrides them by name: &lt;colorscheme id=".." name=".."&gt;&lt;color name="tableBackground"
 * value="#202020"/&gt;...&lt;/colorscheme&gt;.
 */
public final class UiColors {

	/** loadSkin(): the skin is larger than the screen and was not applied. */
	public static final int SKIN_OVERSIZE = -5;
	/** loadSkin(): the skin cannot be read. */
	public static final int SKIN_UNREADABLE = -1;

	public static final int DIVIDER_SIZE = 4;

	public static Color BACKGROUND = new Color(0x1e1e1e);
	public static Color DIVIDER_COLOR = new Color(0x2a2a2a);
	public static Color WIDGET_BAR_COLOR = new Color(0x2d2d2d);
	public static Color PLAYLIST_BACKGROUND = new Color(0x161616);
	public static Color G = new Color(0x2d2d2d);
	public static Color T = new Color(0x1e1e1e);
	public static Color LABEL_FOREGROUND = new Color(0xd0d0d0);
	public static Color PANEL_BACKGROUND = new Color(0x262626);
	public static Color PANEL_FOREGROUND = new Color(0xd0d0d0);
	public static Color FOOTER_BACKGROUND = new Color(0x2d2d2d);

	public static Color panelBackground = new Color(0x262626);
	public static Color background = new Color(0x1e1e1e);
	public static Color backgroundColor = new Color(0x1e1e1e);
	public static Color labelColor = new Color(0xd0d0d0);
	public static Color borderColor = new Color(0x4a4a4a);
	public static Color borderLight = new Color(0x6a6a6a);
	public static Color borderTitleColor = new Color(0xd0d0d0);
	public static Color captionColor = new Color(0xd0d0d0);
	public static Color captionBackground = new Color(0x3a3a3a);
	public static Color consoleBackground = new Color(0x101010);
	public static Color treeBackground = new Color(0x1e1e1e);
	public static Color treeHighlight = new Color(0x3d6a9a);
	public static Color licenceText = new Color(0xc04040);
	public static Color tableForeground = new Color(0xd0d0d0);
	public static Color tableBackground = new Color(0x1a1a1a);
	public static Color tableAlternateBackground = new Color(0x222222);
	public static Color tableSelectionForeground = Color.white;
	public static Color tableSelectionBackground = new Color(0x3d6a9a);
	public static Color tableGridColor = new Color(0x2a2a2a);
	public static Color tableHighlightColor = new Color(0x5a8a3a);

	/** The colors above as the class defines them; reset() restores them. */
	private static final Map<String, Color> DEFAULTS = new HashMap<String, Color>();

	static {
		for (Field field : colorFields()) {
			try {
				DEFAULTS.put(field.getName(), (Color) field.get(null));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static UiColors instance;

	public Font font = new Font("SansSerif", Font.PLAIN, 11);
	public Font buttonFont = new Font("SansSerif", Font.PLAIN, 11);
	public Font labelFont = new Font("SansSerif", Font.PLAIN, 11);
	public Font titleFont = new Font("SansSerif", Font.BOLD, 12);
	public Font captionFont = new Font("SansSerif", Font.BOLD, 10);
	public Font borderTitleFont = new Font("SansSerif", Font.BOLD, 10);
	public Font badgeFont = new Font("SansSerif", Font.BOLD, 9);
	public Color captionForeground = captionColor;
	public final Map<?, ?> renderingHints;
	private boolean initialized;
	private Logger logger = Logger.getLogger(getClass().getName());

	private UiColors() {
		Map<RenderingHints.Key, Object> hints = new HashMap<RenderingHints.Key, Object>();
		hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		renderingHints = hints;
	}

	/**
	 * The colors of the skin in use are read on the first call, with the color scheme stored in
	 * the preferences (or the skin's first one).
	 */
	public static synchronized UiColors getInstance() {
		if (instance == null) {
			instance = new UiColors();
			instance.applyScheme(SkinManager.getInstance().getRoot(), SystemPreferences.getInstance().getSkinColorScheme());
		}
		return instance;
	}

	private static List<Field> colorFields() {
		List<Field> fields = new java.util.ArrayList<Field>();
		for (Field field : UiColors.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == Color.class) {
				fields.add(field);
			}
		}
		return fields;
	}

	/** Restores the colors this class defines, dropping those of a skin's color scheme. */
	public static void reset() {
		for (Field field : colorFields()) {
			try {
				field.set(null, DEFAULTS.get(field.getName()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Look and feels whose table renderer remembers the colors it painted need the
	 * "useDTCRColorMemoryHack" client property switched off to show the skin colors.
	 */
	public static boolean needsColorMemoryHack() {
		return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().getName().contains("Nimbus");
	}

	/**
	 * Loads the skin jar at the URL with the given color scheme and applies it to all windows.
	 *
	 * @return 1 when applied; SKIN_OVERSIZE when the skin is larger than the screen,
	 *         SKIN_UNREADABLE when it cannot be read (both leave the skin in use)
	 */
	public int loadSkin(URL skinUrl, String schemeId) {
		Element root = SkinManager.readSkin(skinUrl);
		if (root == null) {
			return SKIN_UNREADABLE;
		}
		if (!SkinManager.fitsScreen(SkinManager.getSkinSize(root))) {
			return SKIN_OVERSIZE;
		}
		SkinManager skinManager = SkinManager.getInstance();
		skinManager.setCurrentUrl(skinUrl);
		applyScheme(skinManager.getRoot(), schemeId);
		SkinCache.getInstance().loadImages(skinManager);
		for (Window window : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(window);
		}
		if (MainFrame.instance != null) {
			MainFrame.instance.applySkin();
		}
		return 1;
	}

	/**
	 * Sets the colors named in the scheme with the given id or name; without one, the first
	 * scheme of the skin is used.
	 */
	private void applyScheme(Element skinRoot, String scheme) {
		Element schemes = skinRoot != null ? skinRoot.getChild("colorschemes") : null;
		if (schemes == null) {
			return;
		}
		List<Element> all = schemes.getChildren("colorscheme");
		if (all.isEmpty()) {
			return;
		}
		Element selected = all.get(0);
		for (Element candidate : all) {
			if (candidate.getAttributeValue("id").equals(scheme) || candidate.getAttributeValue("name").equals(scheme)) {
				selected = candidate;
				break;
			}
		}
		for (Element color : (List<Element>) selected.getChildren("color")) {
			try {
				Field field = UiColors.class.getField(color.getAttributeValue("name"));
				field.set(null, Color.decode(color.getAttributeValue("value")));
			} catch (Exception e) {
				logger.log(Level.WARNING, "Skin color " + color.getAttributeValue("name") + " not applied", e);
			}
		}
		captionForeground = captionColor;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Wraps the text in an HTML body set in the label font and color, so that text panes show
	 * translated messages like the rest of the skin. Existing html/body tags are replaced.
	 */
	public String toHtml(String text) {
		String body = text == null ? "" : text.replaceAll("(?i)</?(html|body)[^>]*>", "");
		return "<html><body style=\"font-family:" + labelFont.getFamily() + ";font-size:" + labelFont.getSize()
				+ "pt;color:" + hex(labelColor) + "\">" + body + "</body></html>";
	}

	public String formatHtml(String text) {
		return toHtml(text);
	}

	public String applyColors(String text) {
		return toHtml(text);
	}

	public String expandColors(String text) {
		return toHtml(text);
	}

	static String hex(Color color) {
		return String.format("#%06x", color.getRGB() & 0xffffff);
	}
}
