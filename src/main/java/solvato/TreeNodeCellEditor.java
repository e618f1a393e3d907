/*
 * Renames groups in place in the archive tree. When editing starts, it remembers the MediaFolder
 * behind the edited node. When the value is read back, it writes a non-empty typed name into that
 * folder and returns the folder itself instead of the string. Editing is refused while a
 * preference disables drag and drop in the tree, and for mouse events that hit the top row.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Editor zum Umbenennen von Gruppen im Gruppenbaum.
 */
public final class TreeNodeCellEditor extends DefaultTreeCellEditor {

	/**
	 * Folder of the node last handed to getTreeCellEditorComponent; getCellEditorValue renames and
	 * returns it.
	 */
	private MediaFolder node;

	public TreeNodeCellEditor(final JTree tree, final DefaultTreeCellRenderer renderer) {
		
		super(tree, renderer);
		
	}

	@Override
	public final Object getCellEditorValue() {
		
		Object cellEditorValue = super.getCellEditorValue();
		
		// An empty or non-text value leaves the folder's current name untouched.
		if ((cellEditorValue instanceof String) && ((String) cellEditorValue).length() > 0) {
			node.setName((String) cellEditorValue);
		}
		// The tree's model receives this folder, not the typed string, when editing stops.
		return node;
	}

	@Override
	public final Component getTreeCellEditorComponent(final JTree tree, final Object value, final boolean isSelected, final boolean expanded, final boolean leaf, final int row) {
		
		Component editor = super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
	    if(value instanceof DefaultMutableTreeNode) {
	    	final Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
	    	if(userObject instanceof MediaFolder) {
	    		node = (MediaFolder ) userObject;
	    	}
	    }
	    return editor;
	}

	@Override
	public final boolean isCellEditable(final EventObject event) {
		
		// This preference blocks renaming as well as drag and drop.
		if (SystemPreferences.getInstance().fa_isDisableDnDInFATree()) {
			return false; 
		}
		
		int row;
		
		// A null event, as for programmatic editing, skips the row test but not the preference
		// test above.
		if (event == null) {
			return super.isCellEditable(event);
		}
		
		//-- Die oberste Zeile (Wurzel) ist nicht editierbar
		if ((event.getSource() instanceof JTree)) {
			// The closest row is used, so a click beside a row still counts; row 0 is the root.
			row = ((JTree) event.getSource()).getClosestRowForLocation(((MouseEvent) event).getX(), ((MouseEvent) event).getY());
			if (row == 0) return false;
		}
		
		return super.isCellEditable(event);
		
	}
}
