/*
 * Tree cell renderer that delegates to the inherited renderer and then recolours the text of
 * MediaFolder nodes that carry a colour.
 */
package solvato;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * Shows a group by its name, in the group's colour when it has one.
 */
public final class GroupCellRenderer extends TreeRendererHolder implements TreeCellRenderer {

	public GroupCellRenderer(JTree tree) {
		// The delegate takes the tree's font once, when this renderer is built.
		renderer.setFont(tree.getFont());
	}

	@Override
	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		Component component = renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		Object group = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
		// Selected rows keep the delegate's selection foreground; nodes that aren't
		// DefaultMutableTreeNode, hold something other than a MediaFolder, or have no colour keep
		// the default.
		if (!selected && group instanceof MediaFolder && ((MediaFolder) group).getColor() != null) {
			component.setForeground(((MediaFolder) group).getColor());
		}
		return component;
	}
}
