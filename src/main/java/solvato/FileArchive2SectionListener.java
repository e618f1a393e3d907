package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the second file archive section of the user interface settings, building it on first use.
 */
final class FileArchive2SectionListener implements ActionListener
{
  private PreferencesPanel panel;

  FileArchive2SectionListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    panel.buildFileArchiveLocationPanel();
    panel.setCardPanel(panel.fileArchiveLocationPanel);
  }
}
