/*
 * Runs the editor's save off the event thread, then calls each registered device change listener
 * with the editor's device, so those listeners run on the worker thread. done runs on the event
 * thread and re-enables the save button.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.SwingWorker;

final class SaveWorker extends SwingWorker
{
	private MidiMapEditor editor;

	SaveWorker(final MidiMapEditor editor)
	{
		super();
		this.editor = editor;
	}

	@Override
	protected final Object doInBackground()
	{
		editor.save();

		if (editor.changeListeners !=null )
		{
			for (DeviceChangeListener listener : (ArrayList<DeviceChangeListener>) editor.changeListeners)
			{
				listener.onDeviceSelected(editor.device);
			}
		}
		return true;
	}

	@Override
	protected final void done()
	{
		editor.saveButton.setWorking(false);
		editor.saveButton.setEnabled(true);
	}
}
