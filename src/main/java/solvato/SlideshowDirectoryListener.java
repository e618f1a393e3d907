/*
 * Opens a directory dialog that starts at the current slideshow directory and is titled with the
 * button's text, then stores the chosen directory in the preferences.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class SlideshowDirectoryListener implements ActionListener {

    private Button directoryButton;
    private SlideshowPanel owner;

    SlideshowDirectoryListener(final SlideshowPanel aThis, Button directoryButton) {
        this.owner = aThis;
        this.directoryButton = directoryButton;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        File dir = owner.preferences.getSlideshowDirectory();
        DirectoryDialog sdl = new DirectoryDialog(DialogFrameHelper.getParentFrame(), 0, directoryButton.getText(), dir, false);
        sdl.title = directoryButton.getText();
        dir = sdl.showDialog();
        // A null result leaves the stored directory unchanged.
        if (dir != null) {
            owner.preferences.setSlideshowDirectory(dir);
        }
    }
}
