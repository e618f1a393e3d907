/*
 * Handles clicks on an image selector panel in edit mode by letting the user pick an image file,
 * then sets new image data holding only that file's URL at scale 1.0, fires the imageChanged
 * property change and notifies the panel's ImageChangeListeners. Entering or leaving the panel
 * toggles its hover overlay.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * MouseAdapter for an image panel in edit mode
 * 
 * @see ImageSelectorPanel
 */
final  class ImageSelectorMouseListener extends MouseAdapter {
        private ImageSelectorPanel imagePanel;
        
        /**
         * Constructor
         * 
         * @param _imagePanel the image panel
         */
        ImageSelectorMouseListener(ImageSelectorPanel _imagePanel) {
            imagePanel = _imagePanel;
        }


	public final void mouseClicked(MouseEvent e) {
			if (imagePanel.imageData == null) {
				imagePanel.imageData = new ImageData(null, null, 1.0, null);
			}
			ImageData oldImageData = imagePanel.imageData.copy();

			// The chooser is created once per panel and kept on it, so later clicks reuse it.
			if (imagePanel.fileChooser == null) {
				imagePanel.fileChooser = new FileChooserDialog(SwingUtilities
						.getWindowAncestor(imagePanel), null, false, false);
				imagePanel.fileChooser.setChooserTitle("Select Image");
			}
			FileChooserDialog fc = imagePanel.fileChooser;
			fc.showDialog();
			// Read regardless of how the dialog closed; only a non-null file leads to an update.
			File selectedFile = fc.getSelectedFile();

			if (selectedFile != null) {
				ImageData newImageData = null;
				try {
					// On a malformed URL newImageData stays null, so the panel is cleared and
					// listeners receive null.
					newImageData = new ImageData(null, null, 1.0, selectedFile.toURL());
				} catch (MalformedURLException exc) {
					imagePanel.logger.log(Level.WARNING, "", exc);
				}
                                // Set image data for the image panel
                                imagePanel.setImageData(newImageData);
                                
				// Propert change support
				imagePanel.fireImageChanged(oldImageData, newImageData);
                                
                                imagePanel.notifyListeners(newImageData);
			}
                        
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		imagePanel.hovered = true;
		imagePanel.repaint();
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		imagePanel.hovered = false;
		imagePanel.repaint();
	}
}
