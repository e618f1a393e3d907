package com.solvato.midi;

/**
 * The object a MIDI map script gets as "midiAPI" (see MidiDeviceObject and ScriptAction).
 */
public class MIDIPluginAPI {
}
