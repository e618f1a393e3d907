/*
 * Forwards a button press to the import dialog it was built with, which then starts its import.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionListener implements ActionListener
{
  private ImportDialog dialog;
  
  ButtonActionListener(ImportDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void actionPerformed(ActionEvent e)
  {
      this.dialog.startImport();
  }
}
