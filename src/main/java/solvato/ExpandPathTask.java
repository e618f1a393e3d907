/*
 * Runnable that expands the given path in the given tree each time it is run.
 */
package solvato;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public final class ExpandPathTask
  implements Runnable {
	
  private JTree tree;
  private TreePath path;

  public ExpandPathTask(JTree tree, TreePath path)
  {
    this.tree = tree;
    this.path = path;
  }

  public final void run() {
    this.tree.expandPath(this.path);
  }
}
