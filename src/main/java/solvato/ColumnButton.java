package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.tree.TreePath;

/**
 * One step of the file archive table's breadcrumb header: a label showing a group of the
 * selected path; clicking it selects that group.
 */
final class ColumnButton {

	final JLabel label = new JLabel("");
	/** Position of the step in the header. */
	final int column;
	/** Set by update(); the header clears the steps not updated. */
	boolean visited;
	private TreePath path;

	ColumnButton(final FileArchiveTablePanel owner, int column, byte flags) {
		this.column = column;
		label.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (path != null) {
					owner.controller.getGroupTree().setSelectionPath(path);
				}
			}
		});
	}

	/**
	 * Shows the text for the group at the path (null for a step that selects nothing).
	 */
	void update(TreePath path, String text, boolean visited) {
		this.path = path;
		this.visited = visited;
		label.setText(text);
		label.setCursor(Cursor.getPredefinedCursor(path != null ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
	}
}
