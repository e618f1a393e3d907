/*
 * Forwards each click to PreferencesPanel.browseFileArchiveDirectory with the panel given at
 * construction, which does the choosing of the directory.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user pick the file archive directory.
 */
final class FaBrowseListener implements ActionListener
{
  private PreferencesPanel panel;

  FaBrowseListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    PreferencesPanel.browseFileArchiveDirectory(panel);
  }
}
