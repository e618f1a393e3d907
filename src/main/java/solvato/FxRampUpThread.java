package solvato;

import java.util.logging.Level;

/**
 * Raises the pitch step by step until it reaches 200.
 */
final class FxRampUpThread extends Thread {

    private int fxId;
    private SoundPlayerPanel sample;
    private FeatureFlags player;
    private SpecialFxManager manager;

    FxRampUpThread(SpecialFxManager parent, int id, SoundPlayerPanel sample, FeatureFlags player) {
        this.manager = parent;
        this.fxId = id;
        this.sample = sample;
        this.player = player;
    }

    @Override
    public final void run() {
        // Listeners get mode 11 at the start; no notice is sent at the end.
        manager.notifyModeChanged(11, fxId);
        // Starts at the deck's pitch plus 100, its speed in percent, and adds 1 every 6 ms until 200.
        // A pitch of 50 gives 150, so 50 steps take about 300 ms. A pitch of 100 or more skips the
        // loop.
        double pitch = sample.getPitch() + 100.0;
        // Ends early once manager.running is false.
        while (pitch < 200 && manager.running) {
            player.setPitch(pitch);
            pitch++;
            try {
                Thread.sleep(6);
            } catch (InterruptedException ex) {
                // After an interrupt the loop goes on.
                manager.logger.log(Level.WARNING, "", ex);
            }
        }
    }
}
