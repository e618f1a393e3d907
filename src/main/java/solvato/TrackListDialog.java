/*
 * Dialog owned by the main frame that lists a playlist's tracks in a read-only, scrollable text
 * area, sized 400 by 500 and centred over its owner.
 */
package solvato;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the tracks of a playlist as text, one "artist - title" line per track.
 */
public final class TrackListDialog extends JDialog {

	public TrackListDialog(DeckContents table) {
		super(MainFrame.getInstance());
		StringBuilder text = new StringBuilder();
		int number = 1;
		for (CuePointSource track : table.getTracks()) {
			// Numbering starts at 1, giving lines such as "1. Artist - Title"; every line, the
			// last one included, ends with a newline.
			text.append(number++).append(". ").append(track.getArtist()).append(" - ").append(track.getTitle()).append('\n');
		}
		JTextArea area = new JTextArea(text.toString());
		area.setEditable(false);
		add(new JScrollPane(area), BorderLayout.CENTER);
		setSize(400, 500);
		setLocationRelativeTo(getOwner());
	}
}
