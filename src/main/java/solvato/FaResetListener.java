package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the default file archive directory into the field.
 */
final class FaResetListener implements ActionListener
{
  private PreferencesPanel panel;

  FaResetListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    panel.resetFileArchiveDirectory();
  }
}
