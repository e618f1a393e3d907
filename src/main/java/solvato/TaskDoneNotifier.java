/*
 * Listener that refreshes the owning panel's table, passing an empty Runnable array, whenever a
 * task_done property event arrives. It ignores every other property.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneNotifier implements PropertyChangeListener {

	private FileArchivePanel owner;

	TaskDoneNotifier(FileArchivePanel owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent
	 * )
	 */
	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("task_done")) {
			owner.refreshTable(new Runnable[0]);
		}
	}

}
