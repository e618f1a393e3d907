/*
 * Thread that lets the user pick audio files and imports them into a group. It shows a
 * FileChooserDialog at the last used directory, filtered to the extensions in PlayerManager's
 * output set, then gives the chosen files to a FileListImportWorker whose ImportSelectionListener
 * updates the view when the worker finishes.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.io.File;
import java.util.AbstractSet;

import javax.swing.filechooser.FileNameExtensionFilter;

final class FileChooserImportThread extends Thread {
	
	final FileArchivePanel owner;
	
	FileChooserImportThread(FileArchivePanel controller) {
		
		super();
		
		this.owner = controller;
	}
	
	@Override
	public final void run() {
		
		FileChooserDialog fc = new FileChooserDialog(MixerUtils.getActiveFrame(), SystemPreferences.getInstance().getLastDirectory(), false, true);		
		
		PlayerManager.getInstance();
		AbstractSet<String> audioOutputSet = PlayerManager.getOutputSet();
		// One combined filter accepts exactly the extensions in the output set.
		FileNameExtensionFilter audio = new FileNameExtensionFilter(FileChooserDialog.SUPPORTED_FORMATS_DESCRIPTION, audioOutputSet.toArray(new String[audioOutputSet.size()]));

		fc.setFileFilters(new FileNameExtensionFilter[] { audio });
		
		File[] files;
		// A null result from chooseFiles ends the thread with nothing imported.
		if ((files = fc.chooseFiles()) != null) {

			MainFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			MediaFolder group;

			// Uses the selected group, or the default group when nothing is selected.
			if (owner.getSelectedGroup() != null) {

				group = owner.getSelectedGroup();

			} else {
				
				group = owner.fileGroups.getDefaultGroup();
			}

			FileListImportWorker importTask = new FileListImportWorker(group, files);
			importTask.addPropertyChangeListener(new ImportSelectionListener(this));

			new AddFilesProgressPanel(importTask);
			
			SystemPreferences.getInstance().fa_refreshLastImportDateTime();
			
			importTask.execute();
				
			// execute only schedules the worker, so the wait cursor covers the setup, not the
			// import itself.
			MainFrame.getInstance().setCursor(Cursor.getDefaultCursor());
			
		} else {
			
			return;
		}
	}
}
