package solvato;

/**
 * The MIDI commands the controllers send, with their status byte for channel 1 (value; the
 * controller classes read it under the other names too).
 */
public enum MidiCommand {

    NOTE_ON(0x90),
    CONTROL_CHANGE(0xB0),
    PITCH_WHEEL(0xE0);

    public final int value;
    public final int code;
    public final int command;
    public final int status;
    public final int statusByte;

    MidiCommand(int value) {
        this.value = value;
        this.code = value;
        this.command = value;
        this.status = value;
        this.statusByte = value;
    }

    public static MidiCommand[] getAll() {
        return values();
    }
}
