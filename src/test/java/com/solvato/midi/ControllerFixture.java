package com.solvato.midi;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import com.solvato.preferences.midi.MidiPreferences;

import solvato.CuePointSource;
import solvato.DeckManager;
import solvato.MainWindowFixture;
import solvato.MidiInputDevice;
import solvato.MidiManager;
import solvato.MidiStartupManager;
import solvato.MidiMappingPanel;
import solvato.SoundPlayerPanel;

/**
 * Shared setup of the controller tests: the loopback device takes the controller's name, the
 * program comes up behind the licence check, and the device and the controller's MIDI map are
 * chosen in the MIDI setup and applied as the setup page applies them (each slot's saveSettings,
 * then MidiStartupManager.initMidi).
 */
public final class ControllerFixture {

    private ControllerFixture() {
    }

    /** Chooses the controller in the MIDI setup; returns the receiver the program registered. */
    public static MidiInputDevice choose(String deviceName, String mapName) throws Exception {
        LoopbackMidiDevice.rename(deviceName);
        MainWindowFixture.mainFrame();
        SwingUtilities.invokeAndWait(() -> {
            MidiMappingPanel slot = new MidiMappingPanel(0, null);
            slot.refreshDevices();
            select(slot, deviceName);
            select(slot, mapName);
            MidiPreferences.getInstance().setNoMidiDevices(1);
            slot.saveSettings();
        });
        MidiStartupManager.getInstance().initMidi();
        SwingUtilities.invokeAndWait(() -> { });
        LoopbackMidiDevice.clearSent();
        return MidiManager.getInstance().getMidiReceiver();
    }

    /** The deck with a short silent track loaded. */
    public static SoundPlayerPanel deckWithTrack(int playerId) throws Exception {
        SoundPlayerPanel deck = DeckManager.getInstance().getDeck(playerId);
        CuePointSource track = new CuePointSource(silentWav());
        deck.loadTrack(track, false).get();
        // the deck takes the track over in the worker's done(), posted to the EDT after get() returns
        waitFor(() -> deck.getCurrentTrack() == track);
        return deck;
    }

    /** Decks 1 and 2 loaded, deck 1 at 3 s with 120 BPM, deck 2 at 126 BPM, for the sync keys; deck 1. */
    public static SoundPlayerPanel decksToSync() throws Exception {
        SoundPlayerPanel deck = deckWithTrack(1);
        SoundPlayerPanel other = deckWithTrack(2);
        SwingUtilities.invokeAndWait(() -> {
            deck.seek(3000);
            deck.setBpm(120);
            other.setBpm(126);
        });
        return deck;
    }

    /** A new silent WAV file of 20 seconds. */
    public static File silentWav() throws Exception {
        File wav = File.createTempFile("track", ".wav");
        wav.deleteOnExit();
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        byte[] silence = new byte[8000 * 2 * 20];
        try (AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(silence), format, 8000 * 20);
                FileOutputStream out = new FileOutputStream(wav)) {
            AudioSystem.write(in, AudioFileFormat.Type.WAVE, out);
        }
        return wav;
    }

    /** Sends a message into the program as the controller would. */
    public static void press(int command, int channel, int data1, int data2) throws Exception {
        LoopbackMidiDevice.press(command, channel, data1, data2);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Waits until the program sent this message to the controller. */
    public static boolean sent(int command, int channel, int data1, int data2) throws InterruptedException {
        return waitFor(() -> LoopbackMidiDevice.sent().stream().anyMatch(m -> m.getCommand() == command
                && m.getChannel() == channel && m.getData1() == data1 && m.getData2() == data2));
    }

    /** The live threads of java.util.Timer. */
    public static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    /** Waits up to five seconds for the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    private static void select(Container container, String item) {
        for (Component component : container.getComponents()) {
            if (component instanceof JComboBox) {
                JComboBox combo = (JComboBox) component;
                for (int i = 0; i < combo.getItemCount(); i++) {
                    if (item.equals(String.valueOf(combo.getItemAt(i)))) {
                        combo.setSelectedIndex(i);
                    }
                }
            } else if (component instanceof Container) {
                select((Container) component, item);
            }
        }
    }
}
