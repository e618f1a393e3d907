package solvato;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Task Object: Load the selected row of the focused component to a sound player panel.
 */
final class LoadTrackTask implements Runnable {

    /**
     * The parent object.
     */
    private AbstractConsoleController owner;
    /**
     * Number of sound player panel to load the selected row to, or -1.
     */
    private int trackIndex;

    /**
     * Instantiates a new load track task.
     * @param owner The parent object.
     * @param trackIndex Number of sound player panel to load the selected row to, or -1.
     */
    LoadTrackTask(AbstractConsoleController owner, int trackIndex){
        this.owner = owner;
        this.trackIndex = trackIndex;
    }


    public final void run() {
        // Only the focused component is read; if it is neither deck contents nor a file table,
        // nothing happens.
        final Component c = FocusOrder.getInstance().getCurrentComponent();
        if (c instanceof DeckContents) {
            // A playlist table that reaches here is also deck contents, so it must be tested first
            // to get its own handling.
            if (c instanceof PlayListTable) {
                ((PlayListTable)c).loadRow(trackIndex, true);
            }
            else {
                DeckContents deck = (DeckContents) c;
                // -1 means no target panel was given, so the contents handle their own selected
                // entry.
                if (trackIndex == -1) {
                    ((DeckContents)c).loadOnDeck(((DeckContents)c).getSelectedFile());
                }
                else {
                    CuePointSource sourceCue = ((DeckContents)c).getSelectedFile();

                    // Only a queue whose deck differs from the target index takes this branch.
                    if (deck instanceof PlayerQueueContents && deck.getDeck().getPlayerId() != trackIndex) {
                        ArrayList<CuePointSource> cues = new ArrayList<CuePointSource>();
                        // The list passed on holds exactly one entry, built from the cue by
                        // CuePointSource.fromAudioTrack.
                        cues.add(CuePointSource.fromAudioTrack(sourceCue));
                        // Skipped when the cue already equals the current track of the deck
                        // opposite the target deck.
                        if (!AppContext.getInstance().getOtherPlayer(AppContext.getInstance().getDeck(trackIndex)).getCurrentTrack().equals(sourceCue))
                            AppContext.getInstance().loadSamples(trackIndex, cues);
                    }
                    else {
                        final SoundPlayerPanel targetDeck = AppContext.getInstance().getDeck(trackIndex);
                        if (deck instanceof SequenceEnd) {
                            // Targets are compared with equals, so a cue already on the target
                            // deck takes the direct-load branch.
                            if (AppContext.getInstance().findDeckWithTrack(sourceCue) != null && !AppContext.getInstance().findDeckWithTrack(sourceCue).equals(targetDeck)) {// already loaded to other
                                final SoundPlayerPanel previousDeck = AppContext.getInstance().findDeckWithTrack(sourceCue);
                                boolean canLoad = true;
                                // The load is checked first only when the previous deck is
                                // playing; a false result cancels the load.
                                if (previousDeck.isPlaying()) {
                                    canLoad = AppContext.getInstance().releaseTrack(previousDeck, sourceCue, false);
                                }
                                // The stop task is always built, but it only runs if it is handed
                                // to the target below.
                                Runnable stopPreviousDeckTask = new StopPreviousPlayerTask(
                                        this, previousDeck, targetDeck, sourceCue );
                                if (canLoad) {
                                    targetDeck.load(sourceCue, true, stopPreviousDeckTask);
                                }
                            }
                            else { // not loaded anywhere else so directly load to player
                                targetDeck.loadTrack(sourceCue, true);
                            }
                        }
                        else {
                            // Any index other than 1 loads panel 2 here; -1 cannot reach this
                            // line.
                            if (trackIndex == 1)
                                owner.getSoundPlayerPanel1().loadTrack(sourceCue, true);
                            else
                                owner.getSoundPlayerPanel2().loadTrack(sourceCue, true);
                        }
                    } // END: else PlayerQueueContents
                }
            } // END: else PlayListTable
        }
        // Not an else branch, so a component that is both deck contents and a file table gets both
        // treatments.
        if (c instanceof FileTable) {
            ((FileTable)c).getLoader().loadIntoPlayer(trackIndex);
        }
    }
}
