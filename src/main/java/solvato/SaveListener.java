/*
 * Starts a background SaveWorker on each Save & Apply click, and shows the button as disabled and
 * working until the worker's done restores it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveListener implements ActionListener
{
	private MidiMapEditor editor;

	SaveListener(MidiMapEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		SaveWorker worker = new SaveWorker(editor); 

		worker.execute();
		editor.saveButton.setEnabled(false);
		editor.saveButton.setWorking(true);
	}
}
