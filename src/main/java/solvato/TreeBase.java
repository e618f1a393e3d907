package solvato;

import java.awt.Color;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree of the user interface, optionally in the skin's tree colors.
 */
public abstract class TreeBase extends JTree {

	/** Background of highlighted (drop target) rows. */
	protected Color highlightColor = UiColors.treeHighlight;

	public TreeBase() {
		super(new DefaultTreeModel(new DefaultMutableTreeNode()));
	}

	/** Rebuilds the tree from its model. */
	public void reload() {
		if (getModel() instanceof DefaultTreeModel) {
			((DefaultTreeModel) getModel()).reload();
		}
	}

	/** Shows the tree in the skin's tree colors, or in those of the look and feel. */
	public void setCustomColors(boolean custom) {
		setOpaque(custom);
		if (custom) {
			setBackground(UiColors.treeBackground);
			setForeground(UiColors.tableForeground);
		}
	}
}
