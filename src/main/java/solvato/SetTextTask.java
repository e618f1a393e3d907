package solvato;

/**
 * Puts the fetched text into the editor pane. Must run on the event thread.
 */
final class SetTextTask implements Runnable {
	
	private String text;
	private ArtistInfoWidget owner;

	SetTextTask(ArtistInfoWidget owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public final void run() {
		// Wrapped in a styled div so the plain text shows as white, small, padded HTML.
		this.owner.editorPane.setText(String.format("<div style='padding: 4px;font: Arial;font-size: 10px;color: white;'>%s</div>", new Object[] { escapeHtml(this.text) }));
		// Moves the caret to the start so the view opens at the top of the text.
		this.owner.editorPane.setCaretPosition(0);
	}

	// The remote text is plain text, so its markup characters are shown literally
	private static String escapeHtml(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
