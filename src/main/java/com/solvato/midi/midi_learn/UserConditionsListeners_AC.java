package com.solvato.midi.midi_learn;

/**
 * Receives the LED and condition ids that LEDComponentsListenersManager sends out, with the
 * player they belong to (-1 for none).
 */
public interface UserConditionsListeners_AC {

	public void sendMessageOut(String id, int playerID);
}
