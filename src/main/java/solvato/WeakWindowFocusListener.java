package solvato;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.lang.ref.WeakReference;

/**
 * Passes window focus events on to a listener it holds only weakly; once that listener is
 * collected the events are dropped.
 */
final class WeakWindowFocusListener implements WindowFocusListener {

	private final WeakReference<WindowFocusListener> ref;

	WeakWindowFocusListener(WeakReference<WindowFocusListener> ref) {
		this.ref = ref;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		WindowFocusListener listener = ref.get();
		if (listener != null) {
			listener.windowGainedFocus(e);
		}
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		WindowFocusListener listener = ref.get();
		if (listener != null) {
			listener.windowLostFocus(e);
		}
	}
}
