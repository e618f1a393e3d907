package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The Enter key on a component: presses a button, fires a text field's action, or moves the focus
 * on from any other component.
 */
final class EnterKeyAction extends AbstractAction {

	private final JComponent component;

	EnterKeyAction(JComponent component, int keyCode) {
		this.component = component;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (component instanceof AbstractButton) {
			((AbstractButton) component).doClick();
		} else if (component instanceof JTextField) {
			((JTextField) component).postActionEvent();
		} else {
			component.transferFocus();
		}
	}
}
