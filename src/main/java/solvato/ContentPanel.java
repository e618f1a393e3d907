package solvato;

import javax.swing.JComponent;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Wraps a view so that it can be locked and overlaid with a busy indicator while its content
 * loads. The wrapper, not the view, is added to the user interface.
 */
public final class ContentPanel {

	public final JComponent view;
	/** The lock and veil of the view. */
	public final LockLayerUI busyOverlay;
	/** The wrapper to add to the user interface. */
	public final JXLayer wrappedComponent;
	/** The same as wrappedComponent. */
	public final JXLayer container;
	private final BusyOverlay overlay;

	public ContentPanel(JComponent view) {
		this.view = view;
		overlay = new BusyOverlay(view);
		busyOverlay = overlay.lockUI;
		wrappedComponent = overlay.layer;
		container = overlay.layer;
	}

	/** Shows or hides the busy indicator with the text (null for none) and locks the view. */
	public void setBusy(boolean busy, String text) {
		overlay.setBusy(busy, text);
	}

	public void setLoading(boolean loading, String text) {
		setBusy(loading, text);
	}
}
