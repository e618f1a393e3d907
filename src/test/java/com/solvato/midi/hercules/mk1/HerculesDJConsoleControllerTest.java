/*
 * These tests check the Hercules DJ Console, Rmx and Rmx2 presets. The controller tests choose a
 * preset, prepare deck 1 and inject control changes or notes. They then poll deck state, cue
 * points or outgoing MIDI. The load test selects and focuses a playlist row first. The Rmx test
 * drives its info panel on the event thread and reads the EQ mode back from MidiPreferences.
 */
package com.solvato.midi.hercules.mk1;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.midi.djconsolermx.MidiInfoPanel_HerculesRmx;
import com.solvato.preferences.midi.MidiPreferences;

import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.DeckContents;
import solvato.DeckManager;
import solvato.FocusOrder;
import solvato.MidiManager;
import solvato.SoundPlayerPanel;

/** Hercules: the DJ Console chosen in the MIDI setup drives the decks and lights its LEDs. */
public class HerculesDJConsoleControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLedNotThoseOfTheControllerChosenBefore() throws Exception {
        // The Stanton preset is chosen first so the test can show that its LEDs stop receiving
        // once the Hercules preset replaces it.
        ControllerFixture.choose("Stanton SCS.1d", "Stanton-SCS.1d");
        ControllerFixture.choose("Hercules DJ Console", "Hercules-DJ-Console");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(CONTROL_CHANGE, 0, 8, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED goes out", ControllerFixture.sent(CONTROL_CHANGE, 0, 8, 127));
        // Messages on channel 7 are attributed to the Stanton preset. None of the sent messages
        // may use it.
        assertFalse("nor the Stanton's (channel 7)", LoopbackMidiDevice.sent().stream().anyMatch(m -> m.getChannel() == 7));
    }

    @Test(timeout = 180000)
    public void loadButtonClickLoadsTheFocusedPlaylistsTrackOntoDeckOne() throws Exception {
        ControllerFixture.choose("Hercules DJ Console", "Hercules-DJ-Console");
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(1);
        DeckContents playlist = deck.getPlaylistPanel().getPlaylistTable();
        CuePointSource track = new CuePointSource(ControllerFixture.silentWav());
        SwingUtilities.invokeAndWait(() -> {
            playlist.addTracks(Collections.singletonList(track));
            // The just-added track is the last row, so selecting that row makes it the one to
            // load.
            playlist.setRowSelectionInterval(playlist.getRowCount() - 1, playlist.getRowCount() - 1);
            // The load button loads from the focused playlist, so focus is set on deck 1's table.
            FocusOrder.getInstance().focusComponent(playlist);
        });

        // Control change 27 at 127 and then 0 is a full press and release of the load button.
        ControllerFixture.press(CONTROL_CHANGE, 0, 27, 127);
        ControllerFixture.press(CONTROL_CHANGE, 0, 27, 0);

        assertTrue("deck 1 holds the track", ControllerFixture.waitFor(
                () -> deck.getCurrentTrack() != null && track.getFilePath().equals(deck.getCurrentTrack().getFilePath())));
    }

    @Test(timeout = 180000)
    public void rmx2PadOneReleasedTwiceStoresACuePointOnDeckOneAndItsDeleteRemovesIt() throws Exception {
        ControllerFixture.choose("Hercules DJ Console Rmx2", "Hercules-DJ-Console-Rmx2");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        SwingUtilities.invokeAndWait(() -> deck.seek(5000));

        // Pad 1 is pressed and released twice, 100 ms apart. Only after both releases is cue point
        // 1 expected to hold 5000.
        for (int i = 0; i < 2; i++) {
            ControllerFixture.press(NOTE_ON, 0, 9, 127);
            Thread.sleep(100);
            ControllerFixture.press(NOTE_ON, 0, 9, 0);
        }
        // Cue points come back keyed by slot, so slot 0 is cue point 1.
        assertEquals("cue point 1 holds the deck's position", Long.valueOf(5000),
                CueRegistry.getInstance().getCuePoints(deck.getCuePointSource()).get(0));

        // Control change 9 is the pad's delete. Its effect is read without polling, right after
        // the press.
        ControllerFixture.press(CONTROL_CHANGE, 0, 9, 127);
        assertFalse("its delete removes it", CueRegistry.getInstance().getCuePoints(deck.getCuePointSource()).containsKey(0));
    }

    @Test(timeout = 180000)
    public void rmx2CueDeleteLeavesTheDecksPosition() throws Exception {
        ControllerFixture.choose("Hercules DJ Console Rmx2", "Hercules-DJ-Console-Rmx2");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        SwingUtilities.invokeAndWait(() -> deck.seek(5000));

        ControllerFixture.press(CONTROL_CHANGE, 0, 9, 127);
        // An empty invokeAndWait drains event-thread work from the delete before the position is
        // read.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals("the deck stays at 5 s", 5000L, deck.getPosition());
    }

    @Test(timeout = 180000)
    public void rmxInfoPanelSelectsTheFxAndTheEqMode() throws Exception {
        ControllerFixture.choose("Hercules DJ Console Rmx", "Hercules-DJ-Console-Rmx");
        // Choosing the Rmx preset must install its MidiInfoPanel_HerculesRmx as the console panel,
        // or the cast fails.
        MidiInfoPanel_HerculesRmx panel = (MidiInfoPanel_HerculesRmx) MidiManager.getInstance().getConsolePanel();

        SwingUtilities.invokeAndWait(panel::selectThreeButtonsModeFX);
        assertFalse("FX mode", MidiPreferences.getInstance().isEqMode());
        SwingUtilities.invokeAndWait(panel::selectThreeButtonsModeEQ);
        assertTrue("EQ mode", MidiPreferences.getInstance().isEqMode());
    }
}
