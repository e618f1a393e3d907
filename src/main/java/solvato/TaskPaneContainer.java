package solvato;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Vertical stack of collapsible task panes.
 */
public class TaskPaneContainer extends JXTaskPaneContainer {

	public TaskPaneContainer() {
		super();
	}

	public void addTaskPane(JXTaskPane pane) {
		add(pane);
	}
}
