package solvato;

/**
 * Node of the group trees; its user object is the group.
 */
public class TreeChildNode extends FlaggedTreeNode {

	public TreeChildNode(Object userObject) {
		super(userObject);
	}
}
