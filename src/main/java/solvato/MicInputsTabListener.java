package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the microphone and inputs page: shows the page through its navigation item.
 */
final class MicInputsTabListener implements ActionListener
{
  private SetupDialog dialog;

  MicInputsTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.micItem.doClick(0);
  }
}
