/*
 * Drives the shutdown dialog from the ShutdownWorker's property events: progress and progress_msg
 * update its bar and status text, and once the worker is done the dialog closes, the after-run
 * tasks run in order and the JVM exits.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ShutdownProgressListener implements PropertyChangeListener {
	private AboutDialog progressDialog;
	private Runnable[] afterRuns;

	ShutdownProgressListener(MainFrame mainFrame, AboutDialog progressDialog, Runnable[] afterRuns) {
		this.progressDialog = progressDialog;
		this.afterRuns = afterRuns;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("progress".equals(evt.getPropertyName())) {
      int progress = (Integer) evt.getNewValue();
      progressDialog.setProgress(progress);
    }
    else if("progress_msg".equals(evt.getPropertyName())){
      String message = (String) evt.getNewValue();
      progressDialog.setStatus(message);
    }
		else if (DialogFrameHelper.isDone(evt))
		{
			//shutdown is ready
			progressDialog.dispose();
			
			// Empty when quitApplication got no tasks; restartApplication passes its restart task.
			for(Runnable r: afterRuns){
				r.run();
			}
			/* end SolvaTo */
			System.exit(0);
		}

	}
}
