/*
 * Shows the archive's groups as a tree whose model is built from the CueRegistry root; the user
 * may select several groups, drag nodes and open a group menu. Selecting a node hands its
 * MediaFolder to the FileArchivePanel, which refreshes the archive table, and both menu paths open
 * that panel's TreePopupMenu. Nodes are looked up by the key their MediaFolder holds. That lets
 * the selection survive a rebuild of the model, and lets a new play-history session be slotted in
 * without one.
 */
package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.solvato.preferences.SystemPreferences;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The group tree of the file archive. Each node holds a MediaFolder; selecting a group shows its
 * tracks in the archive table.
 */
public final class ArchiveTree extends BaseTree {

	private final FileArchivePanel controller;

	public ArchiveTree(FileArchivePanel controller) {
		this.controller = controller;
		setModel(new FileArchiveView(CueRegistry.getInstance().getRootNode()));
		getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		setRootVisible(true);
		setShowsRootHandles(true);
		// In-place editing is switched off whenever the preference disables drag and drop in this
		// tree.
		setEditable(!SystemPreferences.getInstance().fa_isDisableDnDInFATree());
		// The TreeDragAndDrop reference is not kept; only the constructor call ties it to this
		// tree.
		new TreeDragAndDrop(this);
		addTreeSelectionListener(new GroupRefreshListener());
		addMouseListener(new MenuMouseListener());
	}

	/** Shows the tracks of a newly selected group */
	private final class GroupRefreshListener implements TreeSelectionListener {
		@Override
		public void valueChanged(TreeSelectionEvent e) {
			// A cleared selection, or a node without a MediaFolder, leaves the table showing the
			// previous group's tracks.
			if (getSelectedFolder() != null) {
				controller.refreshGroup(getSelectedFolder());
			}
		}
	}

	/** Opens the group menu on a right click */
	private final class MenuMouseListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showMenu(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showMenu(e);
			}
		}

		/**
		 * A right click on an unselected row selects it first, so the menu acts on the clicked
		 * group; a click inside a multi-selection keeps that selection. updateMenuState runs
		 * before show so the items match it.
		 */
		private void showMenu(MouseEvent e) {
			TreePath path = getClosestPathForLocation(e.getX(), e.getY());
			if (path != null && !isPathSelected(path)) {
				setSelectionPath(path);
			}
			TreePopupMenu menu = TreePopupMenu.getInstance(controller);
			menu.updateMenuState();
			menu.show(ArchiveTree.this, e.getX(), e.getY());
		}
	}

	/** Opens the group menu at the selected node */
	public final void showMenu() {
		// With nothing selected, getPathBounds gets null and the menu opens at the tree's top-left
		// corner.
		Rectangle bounds = getPathBounds(getSelectionPath());
		TreePopupMenu menu = TreePopupMenu.getInstance(controller);
		menu.updateMenuState();
		menu.show(this, bounds != null ? bounds.x : 0, bounds != null ? bounds.y + bounds.height : 0);
	}

	public final DefaultTreeModel getTreeModel() {
		return (DefaultTreeModel) getModel();
	}

// ------------------------------ SELECTION ------------------------------

	public final DefaultMutableTreeNode getSelectedNode() {
		// With several rows selected, only this one node is used, so every single-group getter
		// below reports just one group.
		Object node = getLastSelectedPathComponent();
		return node instanceof DefaultMutableTreeNode ? (DefaultMutableTreeNode) node : null;
	}

	/** The selected group, null if nothing is selected */
	public final MediaFolder getSelectedFolder() {
		DefaultMutableTreeNode node = getSelectedNode();
		return node != null && node.getUserObject() instanceof MediaFolder ? (MediaFolder) node.getUserObject() : null;
	}

	public final MediaFolder getSelectedGroup() {
		return getSelectedFolder();
	}

	public final MediaFolder getSelected() {
		return getSelectedFolder();
	}

	/** Key of the selected group, null if nothing is selected */
	public final String getSelectedKey() {
		MediaFolder group = getSelectedFolder();
		return group != null ? group.getKey() : null;
	}

	public final void selectPath(TreePath path) {
		if (path != null) {
			setSelectionPath(path);
			scrollPathToVisible(path);
		}
	}

	/** Selects the node of the group with that key */
	public final void selectTitle(String key) {
		DefaultMutableTreeNode node = findNode(key);
		if (node != null) {
			selectPath(new TreePath(node.getPath()));
		}
	}

	private DefaultMutableTreeNode findNode(String key) {
		// The search is breadth-first and returns the first match, so a key present at several
		// depths resolves to the shallowest node; a null key skips the scan and gives null.
		Enumeration nodes = ((DefaultMutableTreeNode) getTreeModel().getRoot()).breadthFirstEnumeration();
		while (key != null && nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.getUserObject() instanceof MediaFolder && key.equals(((MediaFolder) node.getUserObject()).getKey())) {
				return node;
			}
		}
		return null;
	}

	/** True if the group lies below the group with the given key */
	public final boolean isInGroup(MediaFolder group, String parentKey) {
		// The walk starts at the group's parent, so a group does not count as lying inside itself.
		// Every ancestor is cast to MediaFolder, so each one must hold one.
		DefaultMutableTreeNode node = group != null ? findNode(group.getKey()) : null;
		for (node = node != null ? (DefaultMutableTreeNode) node.getParent() : null; node != null;
				node = (DefaultMutableTreeNode) node.getParent()) {
			if (parentKey.equals(((MediaFolder) node.getUserObject()).getKey())) {
				return true;
			}
		}
		return false;
	}

	public final void selectFirstRow() {
		setSelectionRow(0);
	}

	/** Selects the root unless a node is selected */
	public final void selectDefaultNode() {
		if (getSelectionPath() == null) {
			selectFirstRow();
		}
	}

	public final void selectNext() {
		// With no selection the lead row is -1: selectNext then picks row 0, while selectPrevious
		// computes -2 and does nothing.
		int row = getLeadSelectionRow() + 1;
		if (row < getRowCount()) {
			setSelectionRow(row);
			scrollRowToVisible(row);
		}
	}

	public final void selectPrevious() {
		int row = getLeadSelectionRow() - 1;
		if (row >= 0) {
			setSelectionRow(row);
			scrollRowToVisible(row);
		}
	}

	public final void moveDown() {
		selectNext();
	}

	public final void moveUp() {
		selectPrevious();
	}

	public final void moveSelectionDown() {
		selectNext();
	}

	public final void moveSelectionUp() {
		selectPrevious();
	}

	/** Moves the selection one row "UP" or "DOWN" */
	public final void moveInRowTo(String direction) {
		// Any value other than "UP", null included, moves down.
		if ("UP".equals(direction)) {
			selectPrevious();
		} else {
			selectNext();
		}
	}

	public final void expandOrCollapseCurrentNode() {
		TreePath path = getSelectionPath();
		if (path != null) {
			expandSelected(!isExpanded(path));
		}
	}

	public final void expandSelected(boolean expand) {
		if (getSelectionPath() != null) {
			if (expand) {
				expandPath(getSelectionPath());
			} else {
				collapsePath(getSelectionPath());
			}
		}
	}

	public final void collapseSelected(boolean collapse) {
		expandSelected(!collapse);
	}

	public final void setExpanded(boolean expanded) {
		expandSelected(expanded);
	}

	public final void expandAll() {
		// getRowCount is read again on each pass, so rows revealed by expanding a row are visited
		// too and the whole tree opens.
		for (int row = 0; row < getRowCount(); row++) {
			expandRow(row);
		}
	}

	public final void collapseAll() {
		// Rows are collapsed from the bottom up, so collapsing one does not shift rows not yet
		// visited. Row 0 is skipped to keep the root open; with rows 0 to 4, rows 4, 3, 2 and 1
		// are collapsed.
		for (int row = getRowCount() - 1; row > 0; row--) {
			collapseRow(row);
		}
	}

// ------------------------------ CONTENTS ------------------------------

	/** Builds the tree again from the archive, keeping the selected group selected */
	public final void reloadTree() {
		// The key is read before the model is replaced, because the old nodes and the selection go
		// with it. If the group no longer exists, nothing is selected afterwards.
		String selected = getSelectedKey();
		setModel(new FileArchiveView(CueRegistry.getInstance().getRootNode()));
		selectTitle(selected);
	}

	/** Shows a session just added to the play history in its row, leaving the other rows open and selected as they are */
	public final void addSession(MediaFolder session) {
		DefaultMutableTreeNode history = findNode(SystemGroup.PLAY_HISTORY.getId());
		int index = CueRegistry.getInstance().getChildGroups(SystemGroup.PLAY_HISTORY.getId()).indexOf(session);
		// A session whose key already has a node is not added twice. The insert position is the
		// session's place among the history's children in CueRegistry, clamped to the node's child
		// count so it never points past the end.
		if (findNode(session.getKey()) == null) {
			((MediaFolder) history.getUserObject()).addChild(session);
			getTreeModel().insertNodeInto(new TreeChildNode(session), history, Math.min(index, history.getChildCount()));
		}
	}

	public final void reload() {
		reloadTree();
	}

	public final void refresh() {
		reloadTree();
	}

// ------------------------------ STATE ------------------------------

	/** Switches the type-ahead search of the tree on or off */
	public final void setFilterEnabled(boolean enabled) {
		// Each branch acts only on a change of state, so repeated calls neither install a second
		// search nor uninstall a missing one.
		if (!enabled && searchable != null) {
			SearchableUtils.uninstallSearchable(searchable);
			searchable = null;
		} else if (enabled && searchable == null) {
			installSearchable();
		}
	}

	public final void setDirectoryMode(boolean directoryMode) {
		// Directory mode hides the root row.
		setRootVisible(!directoryMode);
	}

	public final void setTreeVisible(boolean visible) {
		setVisible(visible);
	}

	public final void setTreeSelected(boolean selected) {
		if (selected) {
			requestFocus();
		} else {
			// Clearing the selection does fire GroupRefreshListener, but with no folder selected
			// the table is left unchanged.
			clearSelection();
		}
	}

	public final void setActive(boolean active) {
		setEnabled(active);
	}
}
