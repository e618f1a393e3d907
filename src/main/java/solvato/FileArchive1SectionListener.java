package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the first file archive section of the user interface settings, building it on first use.
 */
final class FileArchive1SectionListener implements ActionListener
{
  private PreferencesPanel panel;

  FileArchive1SectionListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    panel.buildFileArchivePanel();
    panel.setCardPanel(panel.fileArchivePanel);
  }
}
