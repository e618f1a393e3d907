/*
 * Checks the Vestax VCI-400 mapping chosen in the MIDI setup. Control change 4 on channel 12 moves
 * the selection in deck 1's playlist, and pressing that encoder (note on 4) loads the selected
 * track. Note 1 on channel 0 acts as shift and causes LED messages to be sent for the cue points.
 */
package com.solvato.midi.vestax.vci400;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;

import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.DeckManager;
import solvato.SoundPlayerPanel;

/** Vestax: the VCI-400 chosen in the MIDI setup browses the deck playlists, loads from them, and shifts. */
public class VestaxVCI400ControllerTest {

    @Test(timeout = 180000)
    public void browseKnobSelectsInDeckOnesPlaylistAndItsPressLoadsTheTrack() throws Exception {
        ControllerFixture.choose("Vestax VCI-400", "Vestax-VCI-400");
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(1);
        DeckContents playlist = deck.getPlaylistPanel().getPlaylistTable();
        // Two tracks are needed so that one encoder step has a row to move to, from row 0 to row
        // 1.
        CuePointSource first = new CuePointSource(ControllerFixture.silentWav());
        CuePointSource second = new CuePointSource(ControllerFixture.silentWav());
        SwingUtilities.invokeAndWait(() -> {
            playlist.addTracks(Arrays.asList(first, second));
            playlist.setRowSelectionInterval(0, 0);
        });

        // the browse encoder of deck 1 turned one step on (above 64), then pressed
        ControllerFixture.press(CONTROL_CHANGE, 12, 4, 65);
        // Data2 127 and then 0 is one press and release of the encoder's button.
        ControllerFixture.press(NOTE_ON, 12, 4, 127);
        ControllerFixture.press(NOTE_ON, 12, 4, 0);

        // Tracks are compared by file path. The null check covers the time before any track has
        // been loaded.
        assertTrue("deck 1 holds the second track", ControllerFixture.waitFor(
                () -> deck.getCurrentTrack() != null && second.getFilePath().equals(deck.getCurrentTrack().getFilePath())));
    }

    @Test(timeout = 180000)
    public void shiftLightsTheCuePointLedsWhileHeld() throws Exception {
        ControllerFixture.choose("Vestax VCI-400", "Vestax-VCI-400");

        ControllerFixture.press(NOTE_ON, 0, 1, 127);

        // Shift is pressed on channel 0, while the expected LED message for cue point 1 is on
        // channel 4, note 27.
        assertTrue("cue point 1 of deck 1 lights", ControllerFixture.sent(NOTE_ON, 4, 27, 127));
    }
}
