package solvato;

import java.awt.Dimension;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jdom.Element;

/**
 * A skin jar and the description read from its skin.xml (name, version, licence, size, preview,
 * color schemes).
 */
public final class SkinFile {

	/** validate(): the skin can be used. */
	public static final int VALID = 1;
	/** validate(): the jar or its skin.xml cannot be read. */
	public static final int UNREADABLE = -1;
	/** validate(): the skin.xml has no size. */
	public static final int NO_SIZE = -2;

	public File file;
	public URL previewUrl;
	public String name;
	public String version;
	public String licence;
	public String description;
	public String author;
	public String copyright;
	public String resolution;
	public SkinItem[] colorSchemes = new SkinItem[0];
	private String skinType;
	private Dimension size;
	private int status = UNREADABLE;

	public SkinFile(File file) {
		this.file = file;
		if (file == null) {
			return;
		}
		try {
			URL url = file.toURI().toURL();
			Element root = SkinManager.readSkin(url);
			if (root == null) {
				return;
			}
			name = root.getAttributeValue("name");
			version = root.getAttributeValue("version");
			licence = root.getAttributeValue("licence");
			description = root.getAttributeValue("description");
			author = root.getAttributeValue("author");
			copyright = root.getAttributeValue("copyright");
			skinType = root.getAttributeValue("type");
			String preview = root.getAttributeValue("preview");
			if (preview != null) {
				previewUrl = new URL("jar:" + url.toExternalForm() + "!/" + preview);
			}
			Element schemes = root.getChild("colorschemes");
			if (schemes != null) {
				List<Element> children = schemes.getChildren("colorscheme");
				colorSchemes = new SkinItem[children.size()];
				for (int i = 0; i < colorSchemes.length; i++) {
					colorSchemes[i] = new SkinItem(children.get(i).getAttributeValue("id"), children.get(i).getAttributeValue("name"));
				}
			}
			try {
				size = SkinManager.getSkinSize(root);
				resolution = size.width + "x" + size.height;
				status = VALID;
			} catch (RuntimeException e) {
				status = NO_SIZE;
			}
		} catch (MalformedURLException e) {
			status = UNREADABLE;
		}
	}

	/**
	 * VALID if the skin can be used, else UNREADABLE or NO_SIZE.
	 */
	public int validate() {
		return status;
	}

	public String getKey() {
		return file != null ? file.getAbsolutePath() : null;
	}

	public File getFile() {
		return file;
	}

	public String getName() {
		return name;
	}

	public String getLicence() {
		return licence;
	}

	/** The size the skin is laid out for, also the main window's minimum size. */
	public Dimension getSize() {
		return size;
	}

	public String getMinSize() {
		return resolution;
	}

	/** The type attribute of the skin: "free", "pro" or "premium". */
	public String getSkinType() {
		return skinType;
	}

	public boolean isProSkin() {
		return "pro".equals(skinType);
	}

	public boolean isPremiumSkin() {
		return "premium".equals(skinType);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SkinFile && getKey() != null && getKey().equals(((SkinFile) other).getKey());
	}

	@Override
	public int hashCode() {
		return getKey() != null ? getKey().hashCode() : 0;
	}

	@Override
	public String toString() {
		return name;
	}
}
