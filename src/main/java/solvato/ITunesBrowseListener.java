/*
 * Button listener that opens the iTunes library location chooser by passing its preferences panel
 * to the static browse helper.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user pick the iTunes library file.
 */
final class ITunesBrowseListener implements ActionListener
{
  private PreferencesPanel panel;

  ITunesBrowseListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    PreferencesPanel.browseITunesLocation(panel);
  }
}
