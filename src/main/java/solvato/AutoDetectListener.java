package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Looks for the iTunes library in the user's music folder and puts its path into the field when
 * it is there.
 */
final class AutoDetectListener implements ActionListener
{
  private PreferencesPanel panel;

  AutoDetectListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    File library = new File(AppDirectories.getMusicDirectory(), "iTunes" + File.separator + "iTunes Music Library.xml");
    if (library.exists())
    {
      panel.iTunesLocationField.setText(library.getAbsolutePath());
    }
  }
}
