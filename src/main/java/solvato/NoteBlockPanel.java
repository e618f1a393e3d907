package solvato;

import com.solvato.widgets.noteblock.Note;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * The text area of the notes widget. Tracks and files dropped onto it are added as lines.
 */
public final class NoteBlockPanel extends JXPanel {

	final JTextArea textArea = new JTextArea();

	public NoteBlockPanel() {
		setLayout(new MigLayout("insets 0 0 0 0, fill", "[fill,grow]", "[fill,grow]"));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		setTransferHandler(new FileDropHandler(this));
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		add(scrollPane, "grow");
	}

	/** Adds the text as a new line at the end */
	public final void appendText(String text) {
		if (textArea.getDocument().getLength() > 0 && !textArea.getText().endsWith("\n")) {
			textArea.append("\n");
		}
		textArea.append(text);
	}

	public final Note getNote() {
		return new Note(textArea.getText());
	}

	public final void setNote(Note note) {
		textArea.setText(note != null ? note.getText() : "");
	}
}
