package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;

/**
 * Imports the music of an iPod or other player mounted as a drive: the user chooses its music
 * folder, whose files go with their tags into the archive's iOS group.
 */
public final class IpodImportDialog {

	private static IpodImportDialog instance;

	public static synchronized IpodImportDialog getInstance() {
		if (instance == null) {
			instance = new IpodImportDialog();
		}
		return instance;
	}

	private IpodImportDialog() {
	}

	/** Showing the dialog asks for the folder and starts the import */
	public final void setVisible(boolean visible) {
		if (!visible) {
			return;
		}
		DirectoryDialog dialog = new DirectoryDialog(MainFrame.getInstance(), 0,
				Translator.getInstance().getText("filearchive/dialogs/dialog[@id='import_ipod']/title"),
				SystemPreferences.getInstance().getLastDirectory(), false);
		File folder = dialog.showDialog();
		if (folder == null) {
			return;
		}
		final MediaFolder group = CueRegistry.getInstance().getGroup(SystemGroup.IOS.getId());
		ArrayList files = new ArrayList();
		files.add(folder);
		FileListImportWorker worker = new FileListImportWorker(group, files, true);
		new AddFilesProgressPanel(worker);
		SystemPreferences.getInstance().fa_refreshLastImportDateTime();
		worker.execute();
	}
}
