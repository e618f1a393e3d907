/*
 * Fills the chooser from the iTunes library file named in the preferences when the loading panel
 * runs loadContent. A missing file or a failed load shows an error message and disables import. On
 * success each library playlist is wrapped in a PlaylistItem and shown in a JList that toggles on
 * mouse and Space, and the items and list are stored in the chooser's playlists and playlistList
 * before import is enabled.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JList;

final class PlaylistLoadPanel extends LoadingPanel {
    private ITunesPlaylistChooser chooser;

    PlaylistLoadPanel(ITunesPlaylistChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    protected final void loadContent() {
        chooser.library = ITunesLibrary.getInstance();
        // Stays false when the file is missing, so that case also ends in the branch that disables
        // import.
        boolean isLoaded = false;
        File iTunesDBFile = SystemPreferences.getInstance().fa_getITunesLocation();

        if (!iTunesDBFile.exists()) {
            DialogHelper.showMessage((Component) chooser,
                    (Object) chooser.resources.getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='no_itunes_found']"),
                    chooser.resources.getString("general/message[@id='error']"),
                    0);
        }
        else {
            isLoaded = chooser.library.load(iTunesDBFile);
            if (!isLoaded) {
                DialogHelper.showMessage((Component) chooser,
                        (Object) chooser.resources.getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='unknown_library_format']"),
                        chooser.resources.getString("general/message[@id='error']"),
                        0);
            }
        }

        if (isLoaded) {
            ArrayList groupList = chooser.library.getPlaylists();

            // The items in chooser.playlists are the objects the JList shows, so flags set by
            // selectAll, selectNone or the listeners are the ones getSelectedPlaylists finds.
            chooser.playlists = new Vector(groupList.size());
            for (Object aGroupList : groupList) {
                PlaylistItem item = new PlaylistItem(
                        (MediaCategory) aGroupList
                );
                chooser.playlists.add(item);
            }

            JList playlistListHolder = new JList();
            playlistListHolder.addMouseListener(new PlaylistMouseListener(chooser, playlistListHolder));
            playlistListHolder.addKeyListener(new PlaylistKeyListener(chooser, playlistListHolder));

            playlistListHolder.setListData(
                    chooser.playlists
            );

            playlistListHolder.setCellRenderer(new PlaylistCellRenderer());
            chooser.playlistList = playlistListHolder;
            chooser.playlistList.setAlignmentX(0.0f);

            add(new DualScrollPane(chooser.playlistList));
            chooser.importButton.setEnabled(true);
        }
        else {
            chooser.importButton.setEnabled(false);
        }
    }
}
