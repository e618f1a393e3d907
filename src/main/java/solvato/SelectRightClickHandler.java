/*
 * Keeps the owner deck's reverse button selected only while the right mouse button is held, so it
 * acts as a momentary switch; other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class SelectRightClickHandler extends MouseAdapter {
  private DeckFxPanel owner;

  SelectRightClickHandler(final DeckFxPanel deck,
                          final SpecialFxPanel panel) {
    super();

    this.owner = deck;
  }


  public final void mousePressed(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      owner.reverseButton.setSelected(true);
    }
  }


  public final void mouseReleased(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      // Releasing the button deselects it, even if it was already selected before the press.
      owner.reverseButton.setSelected(false);
    }
  }
}
