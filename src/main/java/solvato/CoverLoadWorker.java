/*
 * Loads a track's artwork off the event thread into the CoverLabel's coverImage, using the default
 * image as a fallback. On completion, done hands the image to the label's painter.
 */
package solvato;

import java.awt.image.BufferedImage;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

/**
 * Loads the cover image of a track in the background.
 */
final class CoverLoadWorker extends SwingWorker {

    private AudioTrack source;
    private CoverLabel coverPanel;

    CoverLoadWorker(CoverLabel coverPanel, AudioTrack source) {
        super();
        this.coverPanel = coverPanel;
        this.source = source;
    }

    @Override
    protected final Object doInBackground() {
        try {
            coverPanel.setLoading(true);

            coverPanel.coverImage = (BufferedImage) source.getArtwork();

            // If the label has moved on to another track, the fetched artwork is dropped and the
            // default image is used.
            if (!source.equals(coverPanel.currentTrack)) {

                coverPanel.coverImage = coverPanel.defaultImage;
            } else {

                if (coverPanel.coverImage == null) {
                    coverPanel.coverImage = coverPanel.defaultImage;

                }
            }

        } catch (Throwable e) {
            // Any failure is logged and reported as false, including artwork that is not a
            // BufferedImage.
            coverPanel.logger.log(Level.WARNING, "", e);
            return false;
        }
        return true;
    }

    @Override
    protected final void done() {

        try {

            final Boolean succeeded = (Boolean) get();

            // The image is applied only on success; the busy and loading flags are cleared
            // whatever the outcome.
            if (succeeded) {
                this.coverPanel.imagePainter.setImage(this.coverPanel.coverImage);
            }

        } catch (CancellationException cancelEx) {
            //ignore
        } catch (Exception ex) {
        }

        CoverLabel.setBusy(this.coverPanel, false);
        this.coverPanel.repaint();
        this.coverPanel.setLoading(false);

    }
}
