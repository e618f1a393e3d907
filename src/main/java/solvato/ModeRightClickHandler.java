/*
 * Shows the owner deck's mode menu while the right mouse button is held and hides it on release;
 * other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ModeRightClickHandler extends MouseAdapter {
  private DeckFxPanel owner;

  ModeRightClickHandler(final DeckFxPanel deck, final SpecialFxPanel panel) {
    super();

    this.owner = deck;
  }


  public final void mousePressed(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      DeckFxPanel.showModeMenu(owner);
    }
  }


  public final void mouseReleased(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      DeckFxPanel.hideModeMenu(owner);
    }
  }
}
