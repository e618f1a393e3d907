package com.solvato.midi.midi_learn.util;

/**
 * Told by PlayerBeatController which beat of the current bar (1 to 4) was passed, and with beat 0
 * whether any beat was passed in the last round.
 */
public interface PlayerBeatListener {

	public void beatTicked(int beat, boolean ticked);
}
