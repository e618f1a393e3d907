/*
 * Listener that refreshes the panel's table, reached through its StateDoneListener, when a
 * task_done property event arrives. Every other property is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneForwarder implements PropertyChangeListener {
	
	private StateDoneListener owner;

	TaskDoneForwarder(StateDoneListener stateListener) {
		owner = stateListener;
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("task_done")) {
			owner.owner.refreshTable(new Runnable[0]);
		}
	}
	
}
