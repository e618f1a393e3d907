/*
 * Listener that refreshes the panel's table, passing an empty Runnable array, whenever a property
 * event named task_done arrives. Other events are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneWatcher implements PropertyChangeListener {

	private FileArchivePanel owner;

	TaskDoneWatcher(FileArchivePanel owner) {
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
