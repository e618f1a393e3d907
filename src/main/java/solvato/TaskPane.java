package solvato;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Collapsible pane of a TaskPaneContainer.
 */
public class TaskPane extends JXTaskPane {

	/** The container the pane is shown in. */
	protected final TaskPaneContainer container;

	public TaskPane(TaskPaneContainer container) {
		super();
		this.container = container;
	}
}
