package solvato;

import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks for the file a key mapping is exported to.
 */
final class LastKeyMappingLocator {

    private static LastKeyMappingLocator instance;

    static synchronized LastKeyMappingLocator getInstance() {
        if (instance == null) {
            instance = new LastKeyMappingLocator();
        }
        return instance;
    }

    /**
     * Shows a save dialog for key map files; null when it is cancelled.
     */
    File getExportFile() {
        FileChooserDialog dialog = new FileChooserDialog(MainFrame.getInstance(), null, true, false);
        dialog.setFilters(new FileNameExtensionFilter[] {FileFilterType.UKM.filter});
        return dialog.showSaveDialog();
    }
}
