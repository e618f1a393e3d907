/* Stand-in for the native Mac file chooser library (com.solvato.macfilechooser), which no registry serves: shows an AWT file dialog instead of the Mac panel. */
package com.solvato.macfilechooser;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

/**
 * Shows a modal AWT FileDialog in place of a Mac panel and gives absolute paths, or null on
 * cancel; the prompt, filter, choose, confirm and modal arguments are ignored, and the extensions
 * only narrow the list through a filename filter.
 */
public final class NativeFileChooserMac {

    private NativeFileChooserMac() {
    }

    /**
     * @return the chosen path, or null when cancelled
     */
    public static String SaveNativeFileDialog2(String title, String directory, String prompt, String defaultName, String filter,
            boolean canChooseFiles, boolean canChooseDirectories, boolean confirmOverwrite, boolean multiSelect,
            String[] extensions, boolean modal) {
        FileDialog dialog = createDialog(title, directory, defaultName, extensions, FileDialog.SAVE);
        dialog.setVisible(true);
        return dialog.getFile() == null ? null : new File(dialog.getDirectory(), dialog.getFile()).getAbsolutePath();
    }

    /**
     * @return the chosen paths, or null when cancelled
     */
    public static String[] OpenNativeFileDialog2(String title, String directory, String prompt, String defaultName, String filter,
            boolean canChooseFiles, boolean canChooseDirectories, boolean confirmOverwrite, boolean multiSelect,
            String[] extensions, boolean modal) {
        FileDialog dialog = createDialog(title, directory, defaultName, extensions, FileDialog.LOAD);
        dialog.setMultipleMode(multiSelect);
        dialog.setVisible(true);
        File[] files = dialog.getFiles();
        if (files.length == 0) {
            return null;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }

    private static FileDialog createDialog(String title, String directory, String defaultName, final String[] extensions, int mode) {
        FileDialog dialog = new FileDialog((Frame) null, title, mode);
        dialog.setDirectory(directory);
        dialog.setFile(defaultName);
        if (extensions != null && extensions.length > 0) {
            dialog.setFilenameFilter((dir, name) -> {
                for (String extension : extensions) {
                    if (name.toLowerCase().endsWith("." + extension.toLowerCase())) {
                        return true;
                    }
                }
                return false;
            });
        }
        return dialog;
    }
}
