package solvato;

import java.util.logging.Level;

/**
 * Moves a player's position in shrinking steps while it is locked and muted, then unlocks it and
 * sets volume 1.
 */
final class FxFadeThread extends Thread {

    private boolean fadeIn;
    private int sampleId;
    private FeatureFlags player;
    private SpecialFxManager manager;

    /**
     * Constructor for a new transition thread.
     * @param fadeIn if true the position is advanced, otherwise moved back
     * @param sampleId the sample id which sends this transition request
     * @param player the player instance
     */
    FxFadeThread(SpecialFxManager parent, boolean fadeIn, int sampleId, FeatureFlags player) {
        manager = parent;
        this.fadeIn = fadeIn;
        this.sampleId = sampleId;
        this.player = player;
    }

    @Override
    public final void run() {
        // Listeners get 1 or 3 at the start and 2 or 4 at the end, by direction.
        manager.notifyModeChanged((fadeIn ? 1 : 3), sampleId);
        player.setLocked(true);
        // The volume is 0 during the fade and afterwards always 1, whatever it was before.
        player.setVolume(0);
        long pos = player.getPosition();
        // Step sizes run 100, 99, ..., 1, so a full run moves the position by 5050 in total.
        int i = 100;
        // The flag is read at every step, and stopFx clearing it ends the loop early. startFade
        // puts the entry before starting, since a missing entry cannot be unboxed.
        while (i > 0 && ((Boolean) manager.activeFlags.get(sampleId)).booleanValue()) {
            if (fadeIn) {
                pos += i;
            } else {
                pos -= i;
            }
            // Each step passes 10, which matches the 10 ms sleep.
            player.scheduleAt(pos, 10);
            try {
                // at 100 steps we get a 1000ms fade time
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                // After an interrupt the loop goes on.
                manager.logger.log(Level.WARNING, "", ex);
            }
            i--;
        }
        player.setLocked(false);
        player.setVolume(1);
        manager.notifyModeChanged((fadeIn ? 2 : 4), sampleId);
    }
}
