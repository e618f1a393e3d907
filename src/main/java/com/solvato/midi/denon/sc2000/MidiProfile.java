package com.solvato.midi.denon.sc2000;

/**
 * The MIDI setup profile a settings change belongs to.
 */
public class MidiProfile {
}
