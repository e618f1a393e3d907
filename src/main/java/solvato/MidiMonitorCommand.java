package solvato;

import javax.sound.midi.ShortMessage;

/**
 * The MIDI channel message commands, as the MIDI monitor lists and sends them.
 */
public enum MidiMonitorCommand {

    NOTE_OFF(ShortMessage.NOTE_OFF),
    NOTE_ON(ShortMessage.NOTE_ON),
    POLY_PRESSURE(ShortMessage.POLY_PRESSURE),
    CONTROL_CHANGE(ShortMessage.CONTROL_CHANGE),
    PROGRAM_CHANGE(ShortMessage.PROGRAM_CHANGE),
    CHANNEL_PRESSURE(ShortMessage.CHANNEL_PRESSURE),
    PITCH_BEND(ShortMessage.PITCH_BEND);

    private final int command;

    MidiMonitorCommand(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public static MidiMonitorCommand[] getCommands() {
        return values();
    }

    /**
     * Returns the name of a command byte, or the byte in hex for an unknown one.
     */
    public static String nameOf(int command) {
        for (MidiMonitorCommand c : values()) {
            if (c.command == command) {
                return c.name();
            }
        }
        return "0x" + Integer.toHexString(command);
    }
}
