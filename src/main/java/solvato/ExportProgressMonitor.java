/*
 * Property change listener for an export: "evt.progress" events push the progress info into the
 * dialog and set a status line, and "evt.task_done" disposes the dialog. lastReported holds the
 * previous event's timestamp, starting at 0.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ExportProgressMonitor implements PropertyChangeListener {
	
	private long lastReported;
	private ExportProgressDialog progressDialog;
	
	ExportProgressMonitor(FileArchivePanel fileArchivePanel, ExportProgressDialog progressDialog) {
		
		this.progressDialog = progressDialog;
		
		lastReported = 0;		
	}
	
	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		
		if(event.getPropertyName().equals("evt.progress")) {
			
			ExportProgressInfo progressInfo = (ExportProgressInfo)event.getNewValue();
			progressDialog.updateProgress(progressInfo);
			
			// Within 5000 of the last timestamp the status uses progress_message1 with completed,
			// total and timestamp; otherwise progress_message2 with the estimating text. Example:
			// last 2000, now 6000 gives 4000, so message1; now 9000 gives 7000, so message2.
			if(Math.abs(progressInfo.timestamp - (lastReported)) < 5 * 1000) {
				
				progressDialog.setStatusText(String.format(TextLookup.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='progress_message1']"),
						ProgressFormatter.format(progressInfo.completed), 
						ProgressFormatter.format(progressInfo.total),
						ProgressFormatter.format(progressInfo.timestamp)));
				
			} else {
				
				progressDialog.setStatusText(String.format(TextLookup.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='progress_message2']"),
						ProgressFormatter.format(progressInfo.completed), 
						ProgressFormatter.format(progressInfo.total), 
						TextLookup.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='estimating_remaining_time']")));
			}
			
			lastReported = progressInfo.timestamp;
			
		} else if(event.getPropertyName().equals("evt.task_done")) {
			
			progressDialog.dispose();
		}
	}
}
