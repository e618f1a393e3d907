/*
 * Shows the hand cursor while the pointer is over the label and the default cursor once it leaves,
 * marking the label as clickable.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HandCursorListener extends MouseAdapter
{
  private UnderlineLabel label;
  
  HandCursorListener(UnderlineLabel label)
  {
    this.label = label;
  }
  
  @Override
  public final void mouseEntered(MouseEvent event) {
    // Exiting restores the default cursor, not any cursor set earlier.
    this.label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }
  
  @Override
  public final void mouseExited(MouseEvent event) { this.label.setCursor(Cursor.getDefaultCursor()); }
}
