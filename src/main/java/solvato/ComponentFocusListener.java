package solvato;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JComponent;

/**
 * Repaints a component when its window gains or loses the focus, so it can paint itself as active
 * or inactive.
 */
final class ComponentFocusListener implements WindowFocusListener {

	private final JComponent component;

	ComponentFocusListener(JComponent component) {
		this.component = component;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		component.repaint();
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		component.repaint();
	}
}
