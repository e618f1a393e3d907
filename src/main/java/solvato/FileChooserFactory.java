/*
 * Static factory methods that build FileChooserDialog instances preset with an owner window, a
 * start directory, filters and, for some, titles and button texts. The kinds covered are playlist,
 * file archive import, text, umagc and ups files. The third constructor argument is true for the
 * save variants and false for the open ones, and the last is true only for playlist open and
 * chooseFilesToSort. For playlist choosers, a platform check decides which filter is listed first.
 * chooseFilesToSort differs from the others: it returns the chooser's selected files, not the
 * chooser itself.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Factory to create file chooser dialogs.
 *
 */
public final class FileChooserFactory {

    /**
     * Eager singleton; every factory method is static, so this instance holds no state.
     */
    private static FileChooserFactory instance = new FileChooserFactory();

    /**
     * Get the instance of this singleton class.
     */
    public static FileChooserFactory getInstance() {
        return instance;
    }

    // Prevent creation of an instance of this class externally
    private FileChooserFactory() {
    }

    public static FileChooserDialog createPlaylistOpenChooser() {

        // Owned by MixerUtils.getActiveFrame(), while most other choosers here use MainFrame.
        final FileChooserDialog chooser = new FileChooserDialog(MixerUtils.getActiveFrame(), null, false, true);

        // On Windows LST is listed before M3U; elsewhere M3U comes first.
        if (PlatformCheck.isWindows()) {
            chooser.setFilters(FileFilterType.LST.filter, FileFilterType.M3U.filter);
        } else {
            chooser.setFilters(FileFilterType.M3U.filter, FileFilterType.LST.filter);
        }

        final TextLookup resources = TextLookup.getInstance();
        // Title text comes from the file archive tree's menu entry for adding M3U playlists.
        chooser.setTitle(resources.getText("filearchive/tree/popupmenu[@id='tree']/jmenu[@id='add_music']/subelements/jmenuitem[@id='add_m3u_playlists']/label"));
        return chooser;
    }


    /**
     * Creates the chooser for importing a file archive.
     *
     * @param parentFrame
     * @param lastDirectory
     * @return
     */
    public static FileChooserDialog createImportChooser(final Window parentFrame, File lastDirectory) {

        // Start-directory fallback: the given directory, then the file archive backups directory,
        // then the last used directory. The first two are kept only if their parent exists and is
        // a directory. For example, a path on a drive that is gone has no directory parent, so the
        // backups directory is tried next. The last fallback is used unchecked. lastDirectory must
        // not be null, because getParentFile is called on it first.
        if (lastDirectory.getParentFile() == null || !lastDirectory.getParentFile().isDirectory()) {
            lastDirectory = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory();
        }
        if (lastDirectory.getParentFile() == null || !lastDirectory.getParentFile().isDirectory()) {
            lastDirectory = SystemPreferences.getInstance().getLastDirectory();
        }

        final FileChooserDialog chooser = new FileChooserDialog(parentFrame,
                lastDirectory,
                false,false);
        chooser.setTitle(TextLookup.getInstance().getText("filearchive/dialogs/filechooser[@id='import_filearchive']/title"));
        chooser.setFilters(FileFilterType.UFA.filter);

        // Only files, not directories, can be selected.
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);


        // setup approve-button text
        chooser.setApproveButtonText(TextLookup.getInstance().getText("setup/keymap/fc_import/jbutton[@id='import']/text"));
        // setup the approve-button tip
        chooser.setApproveButtonToolTip(TextLookup.getInstance().getText("setup/keymap/fc_import/jbutton[@id='import']/tt"));

        return chooser;
    }


    public static FileChooserDialog createTxtOpenChooser() {

        final FileChooserDialog chooser = new FileChooserDialog(MainFrame.getInstance(),
                null,
                false, false);
        chooser.setFilters(FileFilterType.TXT.filter);
        return chooser;

    }

    public static FileChooserDialog createTxtSaveChooser() {

        final FileChooserDialog chooser = new FileChooserDialog(MainFrame.getInstance(),
                null,
                true, false);
        chooser.setFilters(FileFilterType.TXT.filter);
        return chooser;

    }

    public static FileChooserDialog createUmagcOpenChooser() {

        final FileChooserDialog chooser = new FileChooserDialog(MainFrame.getInstance(),
                null,
                false, false);
        chooser.setFilters(FileFilterType.UMAGC.filter);
        return chooser;

    }

    public static FileChooserDialog createUmagcSaveChooser() {

        final FileChooserDialog chooser = new FileChooserDialog(MainFrame.getInstance(),
                null,
                true, false);
        chooser.setFilters(FileFilterType.UMAGC.filter);
        return chooser;

    }

    public static FileChooserDialog createUpsOpenChooser() {

        final FileChooserDialog chooser = new FileChooserDialog(MainFrame.getInstance(),
                null,
                false, false);
        // A single filter passed as an explicit array, which the varargs setFilters accepts like
        // the other calls.
        chooser.setFilters(new FileNameExtensionFilter[]{FileFilterType.UPS.filter});
        return chooser;

    }

    public static FileChooserDialog createUpsSaveChooser() {

        final FileChooserDialog chooser = new FileChooserDialog(MainFrame.getInstance(),
                null,
                true, false);
        chooser.setFilters(new FileNameExtensionFilter[]{FileFilterType.UPS.filter});
        return chooser;

    }

    public static FileChooserDialog createPlaylistSaveChooser() {

        final FileChooserDialog chooser = new FileChooserDialog(MainFrame.getInstance(),
                null,
                true, false);
        if (PlatformCheck.isWindows()) {
            // Save filters are built inline: CSV first on Windows, M3U first elsewhere.
            chooser.setFilters(new FileNameExtensionFilter("comma separated values", "csv"),
                    new FileNameExtensionFilter("M3U-Playlist", "m3u"));
        } else {
            chooser.setFilters(new FileNameExtensionFilter("M3U-Playlist", "m3u"),
                    new FileNameExtensionFilter("comma separated values", "csv"));
        }
        return chooser;
    }

    /**
     * Asks for the files or folders to sort, several at once.
     *
     * @return the chosen files, null if cancelled
     */
    public static File[] chooseFilesToSort() {
        // Starts in the last used directory and accepts both files and directories.
        final FileChooserDialog chooser = new FileChooserDialog(MainFrame.getInstance(),
                SystemPreferences.getInstance().getLastDirectory(),
                false, true);
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        return chooser.getSelectedFiles();
    }
}
