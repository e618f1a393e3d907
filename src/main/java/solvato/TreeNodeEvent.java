/*
 * Event wrapping a Swing tree node, so it can travel through the dispatcher's Listener-based
 * dispatch.
 */
package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

public final class TreeNodeEvent implements Listener
{
	public DefaultMutableTreeNode node;
	public TreeNodeEvent(DefaultMutableTreeNode node)
	{
		this.node = node;
	}
}
