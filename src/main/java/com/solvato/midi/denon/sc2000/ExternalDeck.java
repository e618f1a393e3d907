package com.solvato.midi.denon.sc2000;

/**
 * A deck that is played outside this program, so it has no mixer controls here.
 */
public interface ExternalDeck {
}
