/*
 * Turns a mouse press on the tap panel into a tap. On release it lets the flash animation fade,
 * unless the flasher reports being held.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TapMouseListener extends MouseAdapter
{
  private BpmTapDialog dialog;

  TapMouseListener(BpmTapDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void mousePressed(MouseEvent e)
  {
    dialog.onTap();
  }


  @Override
  public final void mouseReleased(MouseEvent e)
  {
    if (!dialog.flasher.held)
    {
      dialog.flasher.release();
    }
  }
}
