package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Menu of the notes widget; its items come from the language file and are dispatched by name.
 */
final class NotesPopupMenu extends JPopupMenu implements ActionListener {

	private static NotesPopupMenu instance;

	private final NoteBlockPanel notes;

	private NotesPopupMenu(NoteBlockPanel notes) {
		this.notes = notes;
		Translator.getInstance().buildMenu("widgets/notes/popupmenu[@id='notes']", this, this);
	}

	/** The menu, built for the note panel of the first call */
	static synchronized NotesPopupMenu getPopupMenu(NoteBlockPanel notes) {
		if (instance == null) {
			instance = new NotesPopupMenu(notes);
		}
		return instance;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String name = ((Component) e.getSource()).getName();
		if ("clear".equals(name)) {
			notes.textArea.setText("");
		} else if ("select_all".equals(name)) {
			notes.textArea.selectAll();
		} else if ("copy".equals(name)) {
			notes.textArea.copy();
		}
	}
}
