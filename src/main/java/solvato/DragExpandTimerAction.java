package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When the hover delay ends, stops the timer and clicks the hovered panel, but only if it is not
 * already selected.
 */
final class DragExpandTimerAction implements ActionListener {

	private DragExpandDropTarget handler;

	DragExpandTimerAction(DragExpandDropTarget dropTarget) {
		super();
		this.handler = dropTarget;
	}

	public final void actionPerformed(ActionEvent evt) {
		handler.expandTimer.stop();
		if (!handler.dropOwner.isSelected()) {
			handler.dropOwner.doClick();
		}
	}

}
