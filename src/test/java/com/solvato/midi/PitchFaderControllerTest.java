package com.solvato.midi;

import static javax.sound.midi.ShortMessage.CONTROL_CHANGE;
import static javax.sound.midi.ShortMessage.NOTE_ON;
import static javax.sound.midi.ShortMessage.PITCH_BEND;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import model.PlayerNative;

import solvato.SoundPlayerPanel;

/**
 * The pitch faders of the controllers, one for each way a mapping sets the pitch: the standard
 * pitch fader action (its jog wheel's moveJog), a fraction of the fader (MC3000) and a plain MIDI
 * value (4-Mx). The fader at its end sets the pitch to the end of deck 1's range (8 %).
 */
public class PitchFaderControllerTest {

    @Test(timeout = 180000)
    public void pitchFaderAtItsEndSetsThePitchToTheEndOfTheRange() throws Exception {
        String[][] faders = {{"Denon DN-HC4500", "Denon-DN-HC4500"}, {"Denon DN-MC3000", "Denon-DN-MC3000"},
            {"Hercules DJ Console 4-Mx", "Hercules-DJ-Console-4-Mx"}};
        int[][] strokes = {{PITCH_BEND, 0, 0}, {PITCH_BEND, 0, 0}, {CONTROL_CHANGE, 0, 0x05}};
        for (int i = 0; i < faders.length; i++) {
            ControllerFixture.choose(faders[i][0], faders[i][1]);
            SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
            SwingUtilities.invokeAndWait(() -> deck.getPitchSlider().resetValue());

            ControllerFixture.press(strokes[i][0], strokes[i][1], strokes[i][2], 0);

            assertEquals(faders[i][0] + " sets deck 1's pitch", 8.0, Math.abs(deck.getPitch()), 0.01);
        }

        // the CDJ-400's fader sends its centre value (64) as a pitch reset of its own
        ControllerFixture.choose("Pioneer CDJ-400", "Pioneer-CDJ-400");
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);
        ControllerFixture.press(CONTROL_CHANGE, 1, 29, 0);
        assertTrue("the CDJ-400's fader sets deck 1's pitch", ControllerFixture.waitFor(() -> deck.getPitch() != 0));
        ControllerFixture.press(CONTROL_CHANGE, 1, 29, 64);
        assertTrue("centring it resets the pitch", ControllerFixture.waitFor(() -> deck.getPitch() == 0));
    }

    /** The EQ high, mid and low strokes of deck 1 set the engine's treble (5), midrange (7) and bass (6). */
    @Test(timeout = 180000)
    public void eqStrokesSetTheirOwnBands() throws Exception {
        String[][] maps = {{"Denon DN-MC3000", "Denon-DN-MC3000"}, {"Vestax VCI-400", "Vestax-VCI-400"}};
        int[][] strokes = {{0, 2, 0, 3, 127, 4, 32}, {2, 13, 127, 14, 32, 15, 0}};
        double[][] bands = {{-100, 100, -50}, {100, -50, -100}};
        for (int i = 0; i < maps.length; i++) {
            ControllerFixture.choose(maps[i][0], maps[i][1]);
            ControllerFixture.deckWithTrack(1);
            for (int b = 0; b < 3; b++) {
                ControllerFixture.press(CONTROL_CHANGE, strokes[i][0], strokes[i][1 + 2 * b], strokes[i][2 + 2 * b]);
            }
            double[] engine = {PlayerNative.getParam(1, 5, 0), PlayerNative.getParam(1, 7, 0), PlayerNative.getParam(1, 6, 0)};
            assertArrayEquals(maps[i][0] + ": treble, midrange, bass", bands[i], engine, 0);
        }
    }

    @Test(timeout = 180000)
    public void dnMc6000DrivesTheDecksThroughItsOwnMapping() throws Exception {
        assertEquals("DN-MC6000", ControllerFixture.choose("Denon DN-MC6000", "Denon-DN-MC6000").getDeviceName());
        SoundPlayerPanel deck = ControllerFixture.deckWithTrack(1);

        // the pitch fader sends a fraction of its travel (0, 127) or its centre (64) as a reset
        ControllerFixture.press(PITCH_BEND, 0, 0, 0);
        double end = deck.getPitch();
        assertEquals("the fader at one end sets the end of the range", 8.0, Math.abs(end), 0.01);
        ControllerFixture.press(PITCH_BEND, 0, 0, 127);
        assertEquals("at the other end the other end", -end, deck.getPitch(), 0.01);
        ControllerFixture.press(PITCH_BEND, 0, 0, 64);
        assertEquals("at its centre no pitch", 0.0, deck.getPitch(), 0.01);

        ControllerFixture.press(NOTE_ON, 0, 67, 127);
        assertTrue("the play stroke plays deck 1", ControllerFixture.waitFor(deck::isPlaying));
        ControllerFixture.press(CONTROL_CHANGE, 0, 81, 65);
        assertTrue("a jog tick bends deck 1's pitch", ControllerFixture.waitFor(() -> deck.getPitch() > 0));
    }
}
