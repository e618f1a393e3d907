/*
 * Runs after an AutoDJ fade reached a crossfader end and prepares the deck faded from for the next
 * transition. In sync mode it can first reset the tempo on the deck faded to. It then reloads,
 * replaces or leaves the old deck's track. Last, it reselects a mode button that
 * AutoDjStartTimerListener saved.
 */
package solvato;

import java.util.ArrayList;

final class AutoDjLoadNextRunnable implements Runnable {

    final AutoDjFadeEndTask parent;

    AutoDjLoadNextRunnable(AutoDjFadeEndTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        /*
        * Reset tempo on fade end
        */
        if (this.parent.autoDj.preferences.mixer_isSyncMode()) {
            if (this.parent.autoDj.preferences.mixer_isResetTempoAfterFadingOnAutoDJ()) {
                this.parent.nextPlayer.getPlayerController().applyFlags(false, true);
            }
        }
        CuePointSource currentTrack = this.parent.fromPlayer.getCurrentTrack();
        //Load next track on from player

        this.parent.fromPlayer.setActive(true);
        // fullStop turns false only when the queue has no track at index 2 and the endless loop
        // preference is on; the old deck then keeps its track.
        boolean fullStop = true;
        CuePointSource nextTrack = null;

        if (PlayQueue.getInstance().getTrack(2) == null && this.parent.autoDj.preferences.mixer_isAutoMixEndlessLoop()) {
            fullStop = false;
        }

        if (fullStop) {
            // In DJ play order the deck is stopped and its current track loaded again, with no
            // queue lookup and no removal.
            if (this.parent.autoDj.preferences.isPlayOrder_DJ_Mode()) {
                this.parent.fromPlayer.stopPlayback();
                this.parent.fromPlayer.loadTrack(currentTrack, true);
            } else {
                Runnable remve = new AutoDjRemovePlayedRunnable(this, currentTrack);

                PlayQueue queue = PlayQueue.getInstance();
                SoundPlayerPanel player = this.parent.fromPlayer;

                if (queue.preferences.isWaitlistMode()) {
                    // Waitlist mode takes queue index 2 as it is. Otherwise the scan from index 2
                    // takes the first queued track that the old deck's list holds; e.g. with queue
                    // size 5 and only index 3 in the list, it takes index 3.
                    nextTrack = queue.getTrack(2);
                } else {
                    DeckContents currentDeckContents = player.getDeck().getContents();
                    ArrayList<CuePointSource> deckList = currentDeckContents.getTracks();
                    if (deckList.size() > 0 && queue.queue != null && 2 < queue.queue.size()) {
                        //start at two.
                        for (int i = 2; i < queue.queue.size(); i++) {
                            if ((deckList).contains(queue.getTrack(i))) {
                                nextTrack = queue.getTrack(i);
                                break;
                            }
                        }
                    }
                }
                if (nextTrack == null) {
                    // With no match the deck is stopped, its next-song button clicked and the
                    // played track removed at once; otherwise removal runs after the load.
                    this.parent.fromPlayer.stopPlayback();
                    this.parent.fromPlayer.getNextSongButton().doClick();
                    remve.run();
                } else {
                    this.parent.fromPlayer.loadTrack(nextTrack, false, new Runnable[]{remve});
                }
            }
        }

        // Reselects the mode button saved before mode X was forced, then clears the field so the
        // button is restored only once.
        if (this.parent.autoDj.syncButtonToRestore != null) {
            this.parent.autoDj.syncButtonToRestore.setSelected(true);
            this.parent.autoDj.syncButtonToRestore = null;
        }
    }
}
