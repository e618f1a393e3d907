package solvato;

import java.awt.Component;

/**
 * Helper class to check the deck contents selection.
 *
 */
final class DeckContentsSelectionCheck implements Runnable {

  /** Component to check. */
  private Component component;

  /**
   * Constructor.
   * @param controller Console controller.
   * @param component Component to check.
   */
  DeckContentsSelectionCheck(AbstractConsoleController controller, Component component) {
    this.component = component;
  }
  
  /**
   * Selects a default element when no row is selected.
   */
  @Override
  public final void run() {
    // A negative row means nothing is selected. The component must be a DeckContents, or the cast
    // throws.
    if (((DeckContents) component).getSelectedRow() < 0) {
      ((DeckContents) component).selectDefaultElement();
    }
  }
}
