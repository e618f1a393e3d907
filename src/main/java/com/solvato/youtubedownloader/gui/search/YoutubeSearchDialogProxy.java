package com.solvato.youtubedownloader.gui.search;

/**
 * The YouTube plug-in's search dialog, as the program uses it.
 */
public class YoutubeSearchDialogProxy {

	private final YoutubeSearchDialog dialog;

	public YoutubeSearchDialogProxy(YoutubeSearchDialog dialog) {
		this.dialog = dialog;
	}

	public final void search(String text) {
		dialog.search(text);
	}

	public final void setVisible(boolean visible) {
		dialog.setVisible(visible);
	}

	public final void toFront() {
		dialog.toFront();
	}
}
