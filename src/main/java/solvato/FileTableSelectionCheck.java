package solvato;

import java.awt.Component;

/**
 * Helper class to check the file table selection.
 *
 */
final class FileTableSelectionCheck implements Runnable {

  /** Component to check. */
  private Component component;

  /**
   * Constructor.
   * @param controller Console controller.
   * @param component Component to check.
   */
  FileTableSelectionCheck(AbstractConsoleController controller, Component component) {
    this.component = component;
  }
  
  /**
   * Selects a default row when no row is selected.
   */
  @Override
  public final void run() {
    // A negative row means nothing is selected. The component must be a FileTable, or the cast
    // throws.
    if (((FileTable) component).getSelectedRow() < 0) {
      ((FileTable) component).selectDefaultRow();
    }
  }
}
