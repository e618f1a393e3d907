/*
 * Shows a file chooser from the worker thread, starting at the saved last-sample path or at
 * data/samples when none is saved. done then stores the first chosen file as the new last sample
 * and loads it into the owning mixer panel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingWorker;

final class LastSampleLoader extends SwingWorker {

    private File lastSample;

    private MixerPanel owner;

    LastSampleLoader(MixerPanel parent) {
        this.owner = parent;
    }

    @Override
    protected final Object doInBackground() {
        String path = SystemPreferences.getInstance().getSamplePlayerLastSample();
        File file;
        if (path != null) {
            // try to load the last file
            file = new File(path);
        } else {
            file = new File("data/samples");
        }
        FileChooserDialog fc = new FileChooserDialog(MainFrame.getInstance(), file, false, false);
        File fileAry[] = fc.getSelectedFiles();
        // Only the first selection is kept; with none, lastSample stays null and done does
        // nothing.
        if (fileAry != null && fileAry.length > 0) {
            lastSample = fileAry[0];
        }
        return true;
    }

    @Override
    protected final void done() {
        if (lastSample != null) {
            SystemPreferences.getInstance().setSamplePlayerLastSample(lastSample);
            owner.loadSample(lastSample);
        }
    }
}
