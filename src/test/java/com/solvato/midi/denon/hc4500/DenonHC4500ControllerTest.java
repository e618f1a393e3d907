/*
 * These tests cover the DN-HC4500 and DN-SC2000 presets and the HC4500 archive actions. Controller
 * tests choose a preset, inject MIDI and poll deck, mixer or outgoing state. The archive tests
 * build the action object from the action map held by the chosen HC4500 receiver, read through
 * reflection. They call actionPerformed with a press followed by its release. An empty
 * invokeAndWait then drains the event thread so the table or tree reflects the action before the
 * check.
 */
package com.solvato.midi.denon.hc4500;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.midi.ControllerFixture;
import com.solvato.midi.LoopbackMidiDevice;
import com.solvato.midi.MidiStroke;

import solvato.ArchiveTree;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.DeckContents;
import solvato.DeckManager;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.MediaFolder;
import solvato.MixerContext;
import solvato.MidiInputDevice;
import solvato.SoundPlayerPanel;

/** Denon: the DN-HC4500 chosen in the MIDI setup drives the decks and lights its LEDs. */
public class DenonHC4500ControllerTest {

    @Test(timeout = 180000)
    public void playButtonStartsDeckOneAndLightsItsLed() throws Exception {
        ControllerFixture.choose("Denon DN-HC4500", "Denon-DN-HC4500");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        ControllerFixture.press(NOTE_ON, 0, 0x43, 127);

        assertTrue("deck 1 plays", ControllerFixture.waitFor(deck::isPlaying));
        assertTrue("the play LED (CC 74 = on, LED 39) goes out", ControllerFixture.sent(CONTROL_CHANGE, 0, 74, 39));
    }

    @Test(timeout = 180000)
    public void displaysOfTheHc4500AndTheBomeBridgeSendNothingAfterASwitchAway() throws Exception {
        // Three presets are chosen in a row, so only the Stanton one should be active. The two
        // display-capable receivers chosen before it are the ones that must stay silent.
        ControllerFixture.choose("Denon DN-HC4500", "Denon-DN-HC4500");
        ControllerFixture.choose("Bome's Midi Translator 1", "Bome-MIDI-Translator");
        ControllerFixture.choose("Stanton SCS.1d", "Stanton-SCS.1d");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        // Moving the pitch slider to its maximum gives a nonzero pitch that a still-connected
        // display receiver would report.
        SwingUtilities.invokeAndWait(() -> deck.getPitchSlider().setValue(deck.getPitchSlider().getMaximum()));

        // both displays show deck 1's pitch as CC 69 (sign), 70 and 71 on channel 0
        assertFalse("no display pitch goes to the replaced receivers", ControllerFixture.waitFor(() -> LoopbackMidiDevice.sent()
                .stream().anyMatch(m -> m.getCommand() == CONTROL_CHANGE && m.getChannel() == 0 && m.getData1() >= 69 && m.getData1() <= 71)));
    }

    /** The archive's add action adds the selected track to deck 1's playlist once for a press and its release. */
    @Test(timeout = 180000)
    public void archiveAddActionAddsTheSelectedTrackOncePerPress() throws Exception {
        // The action is built around the map of a freshly chosen HC4500 receiver, not a new map,
        // so it works on the live setup.
        FileArchiveAddToPlaylistAction add = new FileArchiveAddToPlaylistAction(chosenActionMap());
        DeckContents playlist = DeckManager.getInstance().getDeck(1).getPlaylistPanel().getPlaylistTable();
        CuePointSource track = new CuePointSource(ControllerFixture.silentWav());
        // A one-element array carries the row count out of the lambda, because a captured local
        // must be effectively final.
        int[] rows = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            FileTable table = FileArchivePanel.getInstance().getTableController();
            table.showTracks(new ArrayList<>(Collections.singletonList(track)));
            table.getSelectionModel().setSelectionInterval(0, 0);
            rows[0] = playlist.getRowCount();
        });

        // The press, with velocity 127, and the release, with velocity 0, of the same key must
        // together add exactly one row.
        add.actionPerformed(new MidiStroke(1, 0, NOTE_ON, 0x28, 127), 1);
        add.actionPerformed(new MidiStroke(1, 0, NOTE_ON, 0x28, 0), 1);
        // An empty invokeAndWait returns only after earlier queued event-thread work has run, so
        // any row added by the action is visible.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals("one row more", rows[0] + 1, playlist.getRowCount());
    }

    /** The archive's open or close action opens the selected group once for a press and its release. */
    @Test(timeout = 180000)
    public void archiveOpenOrCloseActionOpensTheSelectedGroupOncePerPress() throws Exception {
        OpenOrCloseFileArchiveGroupAction openOrClose = new OpenOrCloseFileArchiveGroupAction(chosenActionMap());
        CueRegistry registry = CueRegistry.getInstance();
        MediaFolder group = new MediaFolder("Crates");
        // The group gets a child folder so the tree has something to expand.
        registry.addGroup(registry.getRootGroup(), group);
        registry.addGroup(group, new MediaFolder("House"));
        ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
        SwingUtilities.invokeAndWait(() -> {
            tree.reloadTree();
            tree.selectTitle(group.getKey());
        });
        // The group must start collapsed, or the final expansion check would prove nothing.
        assertFalse(tree.isExpanded(tree.getSelectionPath()));

        openOrClose.actionPerformed(new MidiStroke(1, 0, NOTE_ON, 0x28, 127), 1);
        openOrClose.actionPerformed(new MidiStroke(1, 0, NOTE_ON, 0x28, 0), 1);
        SwingUtilities.invokeAndWait(() -> { });

        assertTrue("the group is open", tree.isExpanded(tree.getSelectionPath()));
    }

    /** DN-SC2000: its channel fader (CC 85) at a quarter sets deck 1's channel volume to a quarter. */
    @Test(timeout = 180000)
    public void sc2000ChannelFaderSetsTheVolumeOfDeckOne() throws Exception {
        ControllerFixture.choose("DN-SC2000", "Denon-DN-SC2000");
        ControllerFixture.deckWithTrack(1);

        // Value 32 of the 0 to 127 range is a quarter of the way up. The test expects volume 2500
        // for that.
        ControllerFixture.press(CONTROL_CHANGE, 0, 85, 32);

        assertTrue("deck 1's volume is a quarter", ControllerFixture.waitFor(
                () -> MixerContext.getInstance().getMixerChannel(1).getChannel().getValue() == 2500));
    }

    /** The action map of the DN-HC4500 receiver, chosen in the MIDI setup. */
    private static ActionMap_DenonHC4500 chosenActionMap() throws Exception {
        MidiInputDevice receiver = ControllerFixture.choose("Denon DN-HC4500", "Denon-DN-HC4500");
        // The receiver keeps its action map in a private field, so reflection reads it. Field.get
        // throws if the chosen receiver is not a MidiReceiver_DenonHC4500.
        Field denon = MidiReceiver_DenonHC4500.class.getDeclaredField("denonActionMap");
        denon.setAccessible(true);
        return (ActionMap_DenonHC4500) denon.get(receiver);
    }
}
