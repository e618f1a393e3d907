/*
 * On its own thread, asks the user for a playlist file, records the file as the last save
 * directory, and writes the panel's tracks as CSV or M3U according to the format chosen in the
 * dialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

final class PlaylistSaveThread extends Thread {

    private PlaylistPanel playlist;

    PlaylistSaveThread(PlaylistPanel playlistPanel) {
        this.playlist = playlistPanel;
    }

    @Override
    public final void run() {
        FileChooserFactory.getInstance();
        FileChooserDialog dialog;
        (dialog = FileChooserFactory.createPlaylistSaveChooser()).showDialog();
        File file;
        // With no selected file, nothing is recorded or written.
        if ((file = dialog.getSelectedFile()) != null) {
            String format = dialog.getFormat();
            try {
                SystemPreferences.getInstance().setLastSaveDirectory(file);
                // The directory is recorded before the format check, so any other format still
                // updates it but writes nothing. CSV needs the model to be a PlaylistTrackModel.
                if (format.equals("csv")) {
                    ((PlaylistTrackModel) this.playlist.getTrackModel()).saveAsCsv(file);
                } else if (format.equals("m3u")) {
                    this.playlist.getTrackModel().saveAsM3u(file);
                }
            } catch (IOException e) {
                this.playlist.logger.log(Level.WARNING, "Error while saving playlist as m3u/csv", e);
            }
        }
    }
}
