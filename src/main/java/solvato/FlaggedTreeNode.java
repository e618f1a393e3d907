/*
 * Tree node that uses its user object's text as its label and holds an expanded flag starting
 * false; reset has an empty body here.
 */
package solvato;

import javax.swing.tree.DefaultMutableTreeNode;

public class FlaggedTreeNode extends DefaultMutableTreeNode {
    protected boolean expanded = false;

    public FlaggedTreeNode(Object userObject) {
        super(userObject);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String toString() {
        return userObject.toString();
    }

    public void reset() {}
}
