package solvato;

/**
 * The MIDI commands the controllers send, with their status byte for channel 1 (value).
 */
public enum MidiCommand {

    NOTE_ON(0x90),
    CONTROL_CHANGE(0xB0),
    PITCH_WHEEL(0xE0);

    public final int value;

    MidiCommand(int value) {
        this.value = value;
    }

    public static MidiCommand[] getAll() {
        return values();
    }
}
