/*
 * Runs after a fade to the next song has ended. It first stops the faded-in player if that player
 * is still playing. If that player is not the primary one and its track did not finish, one of
 * three things follows: the played track is removed, or in waitlist mode the queue's track at
 * index 2 is loaded, or Next is clicked. Finally, a sync button saved on the owner is selected
 * again.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class AfterTrackTask implements Runnable {
    private NextSongFadeTask player;

    AfterTrackTask(NextSongFadeTask nextSongFadeTask) {
        player = nextSongFadeTask;
    }

    @Override
    public final void run() {
        // Track and finished flag are read before stop(true), so the removal and the finished test
        // use the state as it was when the fade ended.
        CuePointSource trackPlayed = ((player.nextPlayer.getCurrentTrack()));
        boolean isFinished = ((player.nextPlayer.isFinished()));
        if (((player.nextPlayer.isPlaying()))) {
            player.nextPlayer.stop(true);
        }
        if (((!player.primaryTrack) && !(isFinished))) {
            if ((SystemPreferences.getInstance().isRemovePlayedFiles())) {
                player.nextPlayer.unload();
                player.nextPlayer.removeTrack(trackPlayed,
                        true);
            } else if ((SystemPreferences.getInstance().isWaitlistMode())) {
                CuePointSource nextTrack;
                if (((nextTrack = PlayQueue.getInstance().getTrack(2)) == null)) {
                    ((player.nextPlayer.getNextButton()))
                    .doClick();
                } else {
                    player.nextPlayer.loadTrack(
                            nextTrack,
                            true,
                            new Runnable[0]);
                }
            } else {
                ((player.nextPlayer.getNextButton()))
                .doClick();
            }
        }
        // The saved sync button is selected once and then cleared, so a later run does not select
        // it again.
        if (player.owner.restoredSyncButton != null) {
            player.owner.restoredSyncButton.setSelected(true);
            player.owner.restoredSyncButton = null;
        }
    }
}
