/*
 * Shows a file chooser for the background image from doInBackground and, in done, stores the first
 * chosen file in the video mix preferences; selectedFiles carries the result between the two.
 */
package solvato;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FileUtils;

final class BackgroundFileLoadWorker extends SwingWorker
{
	private File[] selectedFiles;

	private BackgroundFileListener owner;

	BackgroundFileLoadWorker(BackgroundFileListener listener)
	{
		super();
		
		this.owner = listener;
	} // BackgroundFileLoadWorker()

	protected final Object doInBackground()
	{
		// Opens at the current background file.
		final FileChooserDialog chooser = new FileChooserDialog(DialogFrameHelper.getParentFrame(), FileUtils.toFile(this.owner.owner.preferences
				.getBackgroundFile()), false, false);
		chooser.setTitle(this.owner.button.getText());
		chooser.setFilters(new FileNameExtensionFilter[]{ImageFileFilter.IMAGE_FILTER});

		this.selectedFiles = chooser.getSelectedFiles();
		return true;
	} // doInBackground()

	protected final void done()
	{
		// A null or empty selection leaves the preference unchanged; with several files only the
		// first is used.
		if (this.selectedFiles != null && this.selectedFiles.length > 0)
		{
			this.owner.owner.preferences.setBackgroundFile(this.selectedFiles[0]);
		}
	} // done()
} // class BackgroundFileLoadWorker
