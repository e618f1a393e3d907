package solvato;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * A tree cell renderer built around a DefaultTreeCellRenderer, which the tree's cell editor
 * reuses.
 */
public abstract class TreeRendererHolder {

	public final DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
}
