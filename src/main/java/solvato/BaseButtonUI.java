/*
 * Abstract button look that keeps one image URL per button state. Subclasses decide how the
 * normal, pressed and selected URLs are stored and used, and setImage and setPressedImage only
 * forward to those setters.
 */
package solvato;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button look drawn from images, one per state.
 */
public abstract class BaseButtonUI extends BasicButtonUI {

	protected Logger logger = Logger.getLogger(getClass().getName());
	protected URL normalImageUrl;
	protected URL pressedImageUrl;
	protected URL selectedImageUrl;
	protected URL focusImageUrl;
	protected URL disabledImageUrl;
	protected URL disabledSelectedImageUrl;

	public abstract void setNormalImageUrl(URL url);

	public abstract void setPressedImageUrl(URL url);

	public abstract void setSelectedImageUrl(URL url);

	public void setImage(URL url) {
		setNormalImageUrl(url);
	}

	public void setPressedImage(URL url) {
		setPressedImageUrl(url);
	}
}
