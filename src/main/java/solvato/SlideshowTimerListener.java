package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

/**
 *  Listens to the slideshow timer and queues the next slide image.
 */
final class SlideshowTimerListener implements ActionListener {

    private VideoMixer owner;

    SlideshowTimerListener(final VideoMixer owner) {
        this.owner = owner;
    }

    /**
     *  Advances the image slideshow.
     *  @param e event data
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Waits until the render thread has consumed the previous slide, so no queued URL is
        // overwritten.
        if (owner.pendingSlideUrl == null && owner.slideshowFiles != null && owner.slideshowFiles.length > 0) {
            // The modulo keeps the position in range if the list has shrunk.
            final File file = owner.slideshowFiles[owner.slideshowPosition % owner.slideshowFiles.length];

            try {
                owner.pendingSlideUrl = file.toURL();
            } catch (MalformedURLException ex) {
                owner.logger.log(Level.WARNING, "", ex);
            }

            owner.slideshowPosition = (owner.slideshowPosition + 1) % owner.slideshowFiles.length;
            // a single image needs no timer
            if (owner.slideshowFiles.length <= 1) {
                owner.slideshowTimer.stop();
            }
        }
    }

}
