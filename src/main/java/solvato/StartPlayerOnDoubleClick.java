package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Starts the given sound player if it holds the track and starting the player on double click is configured.
 */
final class StartPlayerOnDoubleClick implements Runnable {
    
    private CuePointSource track;
    
    private SoundPlayerPanel deck;

    StartPlayerOnDoubleClick(SequenceEnd table,
                             CuePointSource track, SoundPlayerPanel deck) {
        this.track = track;
        this.deck = deck;
    }

    public final void run() {
        // The player starts only if the deck still holds this track; doClick(0) presses play with
        // no visible delay.
        if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick()
            && track.equals(deck.getTrack())) {
            deck.getPlayButton().doClick(0);
        }
    }
}
