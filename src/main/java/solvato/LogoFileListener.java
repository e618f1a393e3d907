/*
 * Stores the logo file picked in LogoPanel's image chooser. In restricted or trial editions it
 * also schedules a one-shot reset back to the default logo.
 */
package solvato;

import javax.swing.Timer;

import org.apache.commons.io.FileUtils;

final class LogoFileListener implements ImageChangeListener {

    final LogoPanel owner;

    LogoFileListener(final LogoPanel aThis) {
        this.owner = aThis;
    }

    @Override
    public final void onImageChanged(ImageData id) {
        owner.preferences.setLogoFile(FileUtils.toFile(id.url));
        if (owner.restricted) {
            // reset to default logo after 2 seconds
            Timer timer = new Timer(5 * 400, new LogoResetTimerListener(this));
            // Single fire only; without this the reset would repeat every 2000 ms.
            timer.setRepeats(false);
            timer.start();
        }
    }
}
