/*
 * After the chooser import worker finishes, updates the owner's view: with a group selected it
 * refreshes the table, otherwise it selects, expands and refreshes the default group.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class ImportSelectionListener implements PropertyChangeListener {
	
	private FileChooserImportThread thread;
	
	ImportSelectionListener(FileChooserImportThread thread) {
		
		this.thread = thread;
	}
	
	@Override
	public final void propertyChange(PropertyChangeEvent e) {
		
		if(DialogFrameHelper.isWorkerDone(e)) {
			
			if (thread.owner.getSelectedGroup() != null) {

				// An empty array is passed, so refreshTable gets no follow-up runnables.
				thread.owner.refreshTable(new Runnable[] {});

			} else {

				DefaultMutableTreeNode node;
				// Selection and expansion are skipped when the default group has no node in the
				// tree; the group is refreshed either way.
				if ((node = thread.owner.findTreeNode((DefaultMutableTreeNode) thread.owner.getGroupTree().getTreeModel()
						.getRoot(), thread.owner.fileGroups.getDefaultGroup())) != null) {

					TreePath path = new TreePath(node.getPath());
					thread.owner.getGroupTree().setSelectionPath(path);
					thread.owner.getGroupTree().expandPath(path);
				}

				thread.owner.refreshGroup(thread.owner.fileGroups.getDefaultGroup());
			}
		}
	}
}
