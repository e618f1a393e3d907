package com.solvato.widgets.noteblock;

/**
 * The text of the notes widget, as stored in note.xml.
 */
public class Note {

	private String text;

	public Note(String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}
}
