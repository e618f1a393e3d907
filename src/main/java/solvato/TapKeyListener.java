/*
 * Turns every key press in the dialog into a tap. On key release it lets the flash animation fade,
 * unless the flasher is held.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TapKeyListener extends KeyAdapter
{
  private BpmTapDialog dialog;

  TapKeyListener(BpmTapDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void keyPressed(KeyEvent event)
  {
    dialog.onTap();
  }


  @Override
  public final void keyReleased(KeyEvent event)
  {
    if (!dialog.flasher.held)
    {
      dialog.flasher.release();
    }
  }
}
