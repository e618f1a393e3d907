/*
 * On a click, opens the image editor dialog sized to the width and height given at construction,
 * stores the result in the panel, and notifies property change and ImageChangeListener listeners;
 * entering or leaving toggles the hover overlay.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImageCropMouseListener extends MouseAdapter {
    private ImageSelectorPanel imagePanel;
    private int cropX;
    private int cropY;

    ImageCropMouseListener(ImageSelectorPanel _imagePanel, int width, int height) {
        imagePanel = _imagePanel;
        cropX = width;
        cropY = height;
    }
    
    @Override
    public final void mouseClicked(MouseEvent e) {
        if (imagePanel.imageData == null) {
            imagePanel.imageData = new ImageData(null, null, 1.0, null);
        }
        // The copy is needed because editImage changes the passed object in place on Ok, so the
        // old event value must be a separate instance.
        ImageData oldImageData = imagePanel.imageData.copy();

        // Show image editor dialog
        ImageData newImageData = ImageEditorDialog.editImage(imagePanel.imageData, cropX, cropY);

        // Set image data for the image panel
	imagePanel.setImageData(newImageData);

        // Propert change support
        imagePanel.fireImageChanged(oldImageData, newImageData);
        imagePanel.notifyListeners(newImageData);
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
