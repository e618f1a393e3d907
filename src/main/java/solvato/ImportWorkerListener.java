/*
 * Tracks the ImportWorker started by ImportPropertyListener: progress values move the
 * ProgressMonitor, and when the task is done the group tree is refreshed, the target group
 * selected again by title and then by node, and its table reloaded if it ended up selected.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ProgressMonitor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class ImportWorkerListener implements PropertyChangeListener
{
    private ProgressMonitor monitor;
    private ImportPropertyListener parentListener;

    ImportWorkerListener(ImportPropertyListener parentListener, ProgressMonitor monitor)
    {
        this.parentListener = parentListener;
        this.monitor = monitor;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event)
    {
        if (event.getPropertyName().equals("progress"))
        {
            // Progress here is an Integer in the monitor's 0 to 100 range, unlike the SyncProgress
            // of the sync stage.
            int intValue = (Integer) event.getNewValue();
            monitor.setProgress(intValue);
            return;
        }
        if (event.getPropertyName().equals("task_done"))
        {
            // The refresh comes first so the lookups below see the newly imported groups.
            parentListener.controller.groupTree.refresh();
            parentListener.controller.groupTree.selectTitle(parentListener.title);
            DefaultMutableTreeNode node;
            // The node is searched from the model root; if it is not found, the selection made by
            // selectTitle stays.
            if ((node = parentListener.controller.findTreeNode((DefaultMutableTreeNode) parentListener.controller.groupTree.getTreeModel().getRoot(), parentListener.targetNode)) != null)
            {
                TreePath path = new TreePath(node.getPath());
                parentListener.controller.groupTree.setSelectionPath(path);
            }
            // Keys are compared rather than objects; a null selection or a null target key skips
            // the reload.
            if (parentListener.controller.groupTree.getSelected() != null && parentListener.targetNode.getKey() != null && parentListener.controller.groupTree.getSelected().getKey().equals(parentListener.targetNode.getKey()))
            {
                parentListener.controller.refreshGroup(parentListener.targetNode);
            }
        }
    }
}
