package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Clears the archive selection once a task reports that it is done.
 */

final class TaskDoneListener implements PropertyChangeListener {

	TaskDoneListener(FileRenamer renameFileDialog) {
	}
	
	public final void propertyChange(PropertyChangeEvent propertychangeevent) {
		// Any other property name is ignored; only "task_done" clears and refreshes the archive
		// panel.
		if(propertychangeevent.getPropertyName().equals("task_done")) FileArchivePanel.getInstance().clearSelectionAndRefresh();
	}
}
