/*
 * Follows a GroupSyncWorker in two stages: progress events update the ProgressDialog, and on
 * task_done the dialog is closed and the worker's result list is handed to a new ImportWorker
 * under parentNode. A ProgressMonitor tracks that second stage through ImportWorkerListener, which
 * reads title, targetNode and controller from this listener to reselect the target group
 * afterwards.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.ProgressMonitor;

final class ImportPropertyListener implements PropertyChangeListener
{
    private ProgressDialog progressDialog;
    private GroupSyncWorker worker;
    private MediaFolder parentNode;
    final String title;
    final MediaFolder targetNode;
    final FileArchivePanel controller;

    ImportPropertyListener(FileArchivePanel controller, ProgressDialog progressDialog, GroupSyncWorker worker, MediaFolder parentNode, String title, MediaFolder targetNode)
    {
        this.controller = controller;
        this.progressDialog = progressDialog;
        this.worker = worker;
        this.parentNode = parentNode;
        this.title = title;
        this.targetNode = targetNode;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event)
    {
        // Progress here carries a SyncProgress with both a value and a note, not a plain integer.
        if (event.getPropertyName().equals("progress"))
        {
            SyncProgress newValue = (SyncProgress) event.getNewValue();
            progressDialog.setValue(newValue.value);
            progressDialog.setNote(newValue.note);
            return;
        }
        if (event.getPropertyName().equals("task_done"))
        {
            progressDialog.dispose();
            try
            {
                // get() returns the sync result; if the sync failed, the ExecutionException branch
                // logs it and no import starts.
                ArrayList list = (ArrayList) worker.get();
                String text = controller.translations.translate("filearchive/table/progress_add");
                // "$1" in the translated text becomes the number of files found, so a list of 12
                // shows 12; the monitor runs from 0 to 100.
                ProgressMonitor monitor = new ProgressMonitor(MainFrame.getInstance(), text.replace("$1", String.valueOf(list.size())), "", 0, 100);
                ImportWorker importWorker;
                (importWorker = new ImportWorker(parentNode, list)).addPropertyChangeListener(new ImportWorkerListener(this, monitor));
                // The last import time is refreshed before the import runs, not after it
                // completes.
                SystemPreferences.getInstance().fa_refreshLastImportDateTime();
                try
                {
                    importWorker.execute();
                    return;
                }
                catch (Exception ex)
                {
                    controller.logger.log(Level.WARNING, "", ex);
                }
                return;
            }
            catch (InterruptedException ex)
            {
                controller.logger.log(Level.WARNING, "", ex);
                return;
            }
            catch (ExecutionException ex)
            {
                controller.logger.log(Level.WARNING, "", ex);
            }
        }
    }
}
