package solvato;

import java.awt.Component;

/**
 * Helper class to check the archive tree selection.
 *
 */
final class ArchiveTreeSelectionCheck implements Runnable {

  /** Component to check. */
  private Component component;

  /**
   * Constructor.
   * @param controller Console controller.
   * @param component Component to check.
   */
  ArchiveTreeSelectionCheck(AbstractConsoleController controller, Component component) {
    this.component = component;
  }
  
  /**
   * Selects a default node when nothing is selected.
   */
  @Override
  public final void run() {
    // A null node means nothing is selected. The component must be an ArchiveTree, or the cast
    // throws.
    if (((ArchiveTree) component).getSelectedNode() == null) {
      ((ArchiveTree) component).selectDefaultNode();
    }
  }
}
