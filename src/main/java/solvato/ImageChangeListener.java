/*
 * Receives the new image data after an image selector panel changes its image.
 */
package solvato;

public interface ImageChangeListener {
    void onImageChanged(ImageData imageData);
}
