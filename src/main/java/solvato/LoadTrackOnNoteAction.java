package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * MIDI action to move the selected row of a player's playlist to the playlist of the other player.
 */
final class LoadTrackOnNoteAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new LoadTrackOnNoteAction
     * @param owner The parent object.
     */
    LoadTrackOnNoteAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Only note-on messages act; every other command is ignored.
        if (midiIn.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON){
            final SoundPlayerPanel player = owner.getSoundPlayerPanel(value);
            final DeckContents playerPlaylist = player.getPlaylist();
            final DeckContents ourPlaylist = AppContext.getInstance().getOtherPlayer(player).getPlaylist();
            final CuePointSource playerCue;
            // Nothing happens when the player's playlist returns no cue.
            if ((playerCue = playerPlaylist.getSelectedFile()) != null) {
                // The row count and both selections are read before the move, because removing and
                // inserting rows shifts them.
                int oldOurRowCount = ourPlaylist.getRowCount();
                int aIndex = playerPlaylist.getSelectedRow();
                int ourSelected = ourPlaylist.getSelectedRow();

                playerPlaylist.removeTrack(playerCue, false);
                ourPlaylist.insertTrack(playerCue, ourPlaylist.getSelectedRow() + 1);

                // When the receiving playlist was empty, the moved cue is also loaded, unless the
                // stopped-only preference is set and its deck is playing.
                if (oldOurRowCount == 0) {
                	if (SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped() == true) {
						if (ourPlaylist.getDeck().isPlaying() == false) {
							ourPlaylist.getDeck().loadTrack(playerCue, true);
						}
                	} else {
						ourPlaylist.getDeck().loadTrack(playerCue, true);
                	}
                }
                playerPlaylist.notifyChanged();
                ourPlaylist.notifyChanged();
                playerPlaylist.selectRow(aIndex); // restore the previous selections
                ourPlaylist.selectRow(ourSelected);
            }
        }
    }
}
