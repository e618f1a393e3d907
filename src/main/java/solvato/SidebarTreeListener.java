/*
 * Tree model listener that reacts only to changed nodes; insertions, removals and structure
 * changes are ignored. For each changed child it examines the user object. Archive folders are
 * passed to the cue registry for an update, and other media folders are renamed through the view's
 * panel.
 */
package solvato;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

final class SidebarTreeListener implements TreeModelListener {

	private FileArchiveView owner;

	SidebarTreeListener(FileArchiveView owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.event.TreeModelListener#treeNodesChanged(javax.swing.event
	 * .TreeModelEvent)
	 */
	@Override
	public final void treeNodesChanged(TreeModelEvent e) {
		// wird gefeuert wenn ein Knoten umbenannt wurde
		Object o[] = e.getChildren();

		for (int i = 0; i < o.length; i++) {
			Object object;
			// Children that are not DefaultMutableTreeNode instances are skipped, as are user
			// objects of any other type.
			if ((object = o[i]) instanceof DefaultMutableTreeNode) {
				object = ((DefaultMutableTreeNode) o[i]).getUserObject();

				// The ArchiveFolderNode check comes first, so an archive folder never reaches the
				// rename branch even if it is also a MediaFolder.
				if (object instanceof ArchiveFolderNode) {
					ArchiveFolderNode archiveFolderNode = (ArchiveFolderNode) object;

					CueRegistry.getInstance().updateGroup(archiveFolderNode);
				} else if (object instanceof MediaFolder) {
					MediaFolder mediaFolder = (MediaFolder) object;
					owner.panel.renameGroupFromSidebar(mediaFolder);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.event.TreeModelListener#treeNodesInserted(javax.swing.event
	 * .TreeModelEvent)
	 */
	@Override
	public final void treeNodesInserted(TreeModelEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.event.TreeModelListener#treeNodesRemoved(javax.swing.event
	 * .TreeModelEvent)
	 */
	@Override
	public final void treeNodesRemoved(TreeModelEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.event.TreeModelListener#treeStructureChanged(javax.swing.event
	 * .TreeModelEvent)
	 */
	@Override
	public final void treeStructureChanged(TreeModelEvent e) {
	}

}
