package solvato;

import com.solvato.widgets.noteblock.Note;

import java.io.File;

/**
 * Stores the note of the notes widget as XML.
 */
public final class NoteStorage extends AliasRegistryBase {

	private static NoteStorage instance;

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized NoteStorage getInstance() {
		if (instance == null) {
			instance = new NoteStorage();
		}
		return instance;
	}

	private NoteStorage() {
	}

	@Override
	protected final void registerAliases() {
		// Registers "note" as the alias for Note.
		alias("note", Note.class);
	}

	public final void save(File file, Note note) {
		// Passes the arguments to the inherited save, which takes the note first.
		save(note, file);
	}
}
