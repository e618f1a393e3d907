package solvato;

import javax.sound.midi.ShortMessage;

/**
 * Gets every short message passed to MidiMessageDispatcher.dispatch.
 */
public interface MidiMessageListener
{
	/*
	 * Handle incoming MIDI message.
	 *
	 * @param msg MIDI message to handle
	 */

	public void onShortMessage(ShortMessage msg);
}
