/*
 * Checks which entries of a MIDI map an incoming short message runs, using a map loaded once from
 * a small XML document. loadMap writes that document to a temporary file and fills the static map
 * that both helpers read. The message helper wraps a ShortMessage into the input object that the
 * map looks up. The actions helper turns each matched entry into its action id, so a test can
 * compare a list's string form such as "[sp_play]".
 */
package com.solvato.midi.midi_learn;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.ShortMessage;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;

/**
 * Which entries of a MIDI map an incoming message runs: channel, command and data1 must match,
 * -1 in the map stands for any value, and the data2 values an entry ignores run nothing.
 */
public class MidiMapTest {

    /**
     * Filled once by loadMap and shared by every test in the class, so no test may change it.
     */
    private static MidiMap map;

    @BeforeClass
    public static void loadMap() throws Exception {
        // MidiMap.load reads from a File, so the XML goes to a temporary file that deleteOnExit
        // removes when the JVM ends.
        File file = File.createTempFile("midimap", ".xml");
        file.deleteOnExit();
        // Command 144 is note on and 176 is control change. The first entry matches only channel 0
        // with data1 11, and its ignoreData2 of 0 drops a note on whose data2 is 0. The second
        // entry's -1 for channel and data2 lets any value through.
        Files.write(file.toPath(), ("<midimap version=\"0\"><midiinputmap>"
                + "<midiinput command=\"144\" channel=\"0\" data1=\"11\" data2=\"-1\" ignoreData2=\"0\"><simpleaction id=\"sp_play\" playerID=\"1\"/></midiinput>"
                + "<midiinput command=\"176\" channel=\"-1\" data1=\"8\" data2=\"-1\"><simpleaction id=\"sp_pitch_fader\" playerID=\"2\"/></midiinput>"
                + "</midiinputmap><midioutputmap></midioutputmap></midimap>").getBytes(StandardCharsets.UTF_8));
        map = MidiMap.load(file);
    }

    @Test
    public void messageRunsTheEntriesItMatches() throws Exception {
        assertEquals("[sp_play]", actions(ShortMessage.NOTE_ON, 0, 11, 127).toString());
        assertEquals("ignored data2", "[]", actions(ShortMessage.NOTE_ON, 0, 11, 0).toString());
        assertEquals("other channel", "[]", actions(ShortMessage.NOTE_ON, 1, 11, 127).toString());
        // NOTE_OFF is command 128, not 144, so the first entry fails on the command even though
        // channel and data1 match.
        assertEquals("other command", "[]", actions(ShortMessage.NOTE_OFF, 0, 11, 64).toString());
        assertEquals("any channel and value", "[sp_pitch_fader]", actions(ShortMessage.CONTROL_CHANGE, 5, 8, 64).toString());
        // get(0) relies on exactly one match; the playerID attribute of 2 must reach the action.
        assertEquals(2, ((MidiMessageObject_IN) map.getMidiMessageObjectFromInputList(message(ShortMessage.CONTROL_CHANGE, 5, 8, 64)).get(0)).getAction().getPlayerID());
    }

    /**
     * Ids come in the order of the list the map returns, and no match gives "[]".
     */
    private static List<String> actions(int command, int channel, int data1, int data2) throws Exception {
        List<String> ids = new ArrayList<String>();
        for (Object matched : map.getMidiMessageObjectFromInputList(message(command, channel, data1, data2))) {
            ids.add(((MidiMessageObject_IN) matched).getAction().getId());
        }
        return ids;
    }

    /**
     * The ShortMessage constructor rejects out-of-range values with a checked exception, hence the
     * throws clause.
     */
    private static MidiMessageObject_IN message(int command, int channel, int data1, int data2) throws Exception {
        return MidiMessageObject_IN.createMidiMessageObject_IN(new ShortMessage(command, channel, data1, data2));
    }
}
