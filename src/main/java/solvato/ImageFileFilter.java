/*
 * Limits file choices to image files by extension, serving both Swing file choosers and java.io
 * listings through one accept method.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Filters file extensions to select only supported image formats.
 *
 *
 */
public final class ImageFileFilter extends FileFilter implements java.io.FileFilter {
    // the filter
    public static final FileNameExtensionFilter IMAGE_FILTER = new FileNameExtensionFilter("Images", "gif", "jpg", "jpeg", "png", "tga", "tif", "tiff");

    @Override
    public final boolean accept(final File f) {
        // Directories pass regardless of name, so a chooser can still browse into folders.
        return f.isDirectory() || IMAGE_FILTER.accept(f);
    }

    @Override
    public final String getDescription() {
        return IMAGE_FILTER.getDescription();
    }
}
