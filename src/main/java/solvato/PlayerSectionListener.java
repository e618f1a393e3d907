package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the sound player section of the user interface settings, building it on first use.
 */
final class PlayerSectionListener implements ActionListener
{
  private PreferencesPanel panel;

  PlayerSectionListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    panel.buildPlayerPanel();
    panel.setCardPanel(panel.playerPanel);
  }
}
