package solvato;

import java.awt.Window;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Adds the window focus listener to the window of a weakly held component while the component is
 * shown in it, and takes it away again when the component leaves the window.
 */
final class WeakAncestorListener implements AncestorListener {

	private final WeakReference<JComponent> ref;
	private final java.awt.event.WindowFocusListener listener;
	private Window window;

	WeakAncestorListener(WeakReference<JComponent> ref, java.awt.event.WindowFocusListener listener) {
		this.ref = ref;
		this.listener = listener;
	}

	@Override
	public void ancestorAdded(AncestorEvent event) {
		JComponent component = ref.get();
		Window current = component == null ? null : SwingUtilities.getWindowAncestor(component);
		if (current != window) {
			ancestorRemoved(event);
			window = current;
			if (window != null) {
				window.addWindowFocusListener(listener);
			}
		}
	}

	@Override
	public void ancestorRemoved(AncestorEvent event) {
		if (window != null) {
			window.removeWindowFocusListener(listener);
			window = null;
		}
	}

	@Override
	public void ancestorMoved(AncestorEvent event) {
	}
}
