/*
 * Handles clicks on the background file button by starting a fresh worker that lets the user
 * choose the background image.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackgroundFileListener implements ActionListener
{
	final Button						button;
	final BackgroundPreferencesPanel	owner;

	BackgroundFileListener(BackgroundPreferencesPanel panel, Button fileButton)
	{
		this.owner = panel;
		this.button = fileButton;
	} // BackgroundFileListener()

	public final void actionPerformed(ActionEvent e)
	{
		// New worker each click, because a SwingWorker executes only once.
		final BackgroundFileLoadWorker worker = new BackgroundFileLoadWorker(this);
		worker.execute();
	} // actionPerformed()
} // class BackgroundFileListener
