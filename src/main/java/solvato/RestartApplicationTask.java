/*
 * Runs after a forced shutdown to start the application executable again; if the executable is
 * unknown, missing or fails to launch, a restart-failed dialog is shown instead.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Level;

final class RestartApplicationTask implements Runnable {
	private MainFrame mainFrame;

	RestartApplicationTask(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public void run() {
		boolean fileLaunched = false;
			File solvaToFile;
			if ((solvaToFile = SystemPreferences.getInstance().getApplicationExecutableFile())!=null && solvaToFile.exists())
			{
				/* Start SolvaTo */
				mainFrame.logger3.log(Level.INFO, "UM Restart Applicationfile", solvaToFile);
				fileLaunched = AppDirectories.launchFile(solvaToFile);
			}
			// solvaToFile may be null when reaching here.
			if(!fileLaunched)
				new RestartDialog().showRestartFailed(solvaToFile);
	}
}
