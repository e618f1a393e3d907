/*
 * Reloads the skin list for a SkinningPanel on a worker thread. doInBackground blocks until
 * SkinTable.reload has loaded and refreshed the table. done then runs on the event thread: it
 * updates the count, selects the skin stored in preferences, records its file and lifts the busy
 * state that reloadSkins set.
 */
package solvato;

import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;

final class ReloadSkinsTask extends SwingWorker {

    private SkinningPanel dialog;

    ReloadSkinsTask(SkinningPanel dialog) {
        this.dialog = dialog;
    }

    protected final Object doInBackground() {
        this.dialog.skinTable.reload();
        return null;
    }

    protected final void done() {
        this.dialog.updateSkinCount();
        SkinFile currentSkin = new SkinFile(FileUtils.toFile(this.dialog.preferences.getSkin(true)));
        this.dialog.skinTable.selectSkin(currentSkin);
        this.dialog.selectedSkinFile = currentSkin.getFile();
        this.dialog.skinTable.setEnabled(true);
        this.dialog.busyIndicator.setBusy(false, (String) null);
        // refreshButton is null until setupUI has built it.
        if (this.dialog.refreshButton != null) {
            this.dialog.refreshButton.setEnabled(true);
        }
    }
}
