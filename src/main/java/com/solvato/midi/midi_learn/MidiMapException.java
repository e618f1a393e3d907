package com.solvato.midi.midi_learn;

/**
 * Thrown when a MIDI map cannot be read. It is unchecked, since callers catch it around code that
 * does not always declare it.
 */
public class MidiMapException extends RuntimeException {

	public MidiMapException(Throwable cause) {
		super(cause);
	}

	/**
	 * The message of the innermost cause that has one, e.g. the parser's line and column of an XML
	 * error (a JAXBException gives its linked exception as cause).
	 */
	public String getErrorMessage() {
		String message = getMessage();
		for (Throwable t = getCause(); t != null; t = t.getCause()) {
			if (t.getMessage() != null) {
				message = t.getMessage();
			}
		}
		return message;
	}
}
