/*
 * Asks the user for a file and a format, then exports the panel's SortModel to it as CSV or M3U on
 * this thread. Write failures are logged through the panel's logger.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

final class SharedPlaylistSaveThread extends Thread
{
  private SharedPlaylistPanel playlistPanel;

  SharedPlaylistSaveThread(SharedPlaylistPanel playlistSubPanel)
  {
    super();
    this.playlistPanel = playlistSubPanel;
  }

  public final void run()
  {
    File saveFile;
    FileChooserFactory.getInstance();
    FileChooserDialog fccs = FileChooserFactory.createPlaylistSaveChooser();
    fccs.showDialog();
    // With no file selected, nothing is saved or remembered.
    if ((saveFile = fccs.getSelectedFile()) != null)
    {
      String fileType = fccs.getSelectedFileType();

      try
      {
        // The directory is stored before writing, so it is kept even when the export fails.
        SystemPreferences.getInstance().setLastSaveDirectory(saveFile);

        // A type other than csv or m3u writes no file.
        if (fileType.equals("csv"))
        {
          playlistPanel.getSortModel().exportCsv(saveFile);
        }
        if (fileType.equals("m3u"))
        {
          playlistPanel.getSortModel().exportM3u(saveFile);
        }
      }
      catch (IOException e)
      {
        playlistPanel.logger.log(Level.WARNING, "Error while saving playlist as m3u/csv", e);
      }
    }
  }
}
