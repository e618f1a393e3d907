/*
 * Switches a frame between a decorated window and an undecorated frame that covers the whole
 * screen of its graphics configuration. The mode is kept in a field and written to system
 * preferences. Entering full screen releases every window in WindowRegistry, and leaving it
 * registers this frame again. Both paths hide and dispose the frame before changing its
 * decoration, then show it again, and both finish by refreshing the tools popup menu's full screen
 * item.
 */
package solvato;

import com.solvato.jnative.mac.JNativeMacJava7;
import com.solvato.preferences.SystemPreferences;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;

public class FullscreenFrame extends BaseFrame {

	boolean fullscreen = false;

	public FullscreenFrame() {
		super();
	}

	/**
	 * Constructs a full screen frame on the given graphics configuration.
	 *
	 * @param gc
	 *            a valid <code>GraphicsConfiguration</code>.
	 */
	public FullscreenFrame(GraphicsConfiguration gc) {
		super(gc);
	}

	/**
	 * Passes the negated flag on to the native call, so hideDock(true) calls HideDock(false); it
	 * does nothing off macOS.
	 */
	public static void hideDock(boolean hide) {
		if (PlatformCheck.isMacOs()) {
			JNativeMacJava7.HideDock(!hide);
		}
	}

	public void setFullscreen2(boolean fullscreen) {
		if (fullscreen) {
			WindowRegistry.getInstance().releaseAll();
			// The frame is made non-displayable first because AWT only allows setUndecorated on a
			// frame that is not displayable; otherwise it throws IllegalComponentStateException.
			setVisible(false);
			dispose();
			setUndecorated(true);
			if (PlatformCheck.isMacOs()) {
				hideDock(false);
			}
			// Uses the bounds of the screen the frame is on, so on a second monitor at x=1920 the
			// frame is placed at 1920,0 with that monitor's size.
			Rectangle rect = getGraphicsConfiguration().getBounds();
			setLocation(rect.x, rect.y);
			setSize(rect.width, rect.height);
			setVisible(true);

			this.fullscreen = true;
			SystemPreferences.getInstance().g_setFullscreen(fullscreen);

		} else {
			if (PlatformCheck.isMacOs()) {
				hideDock(true);
			}
			setVisible(false);
			dispose();
			setUndecorated(false);
			WindowRegistry.getInstance().register(this);
			setVisible(true);
			this.fullscreen = false;
			SystemPreferences.getInstance().g_setFullscreen(fullscreen);
		}

		// Refreshes the menu item only once the main panel exists, since the popup menu is looked
		// up through its tool switch button.
		if (MainPanel.instance != null) {
			MainToolsPopupMenu
					.getInstance(MainPanel.getInstance().getToolSwitchButton())
					.updateFullscreenItem();
		}
	}

	public final boolean isFullscreen2() {
		return fullscreen;
	}
}
