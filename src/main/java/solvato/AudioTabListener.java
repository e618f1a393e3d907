package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the audio page: shows the page through its navigation item.
 */
final class AudioTabListener implements ActionListener
{
  private SetupDialog dialog;

  AudioTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.audioItem.doClick(0);
  }
}
