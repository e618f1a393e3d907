/*
 * Lets the user pick a sample bank file for one player and loads it. doInBackground finds a start
 * location from the player's last bank or the default sample directory, builds a chooser limited
 * to the USB filter and keeps the first chosen file. done, which SwingWorker runs on the event
 * thread afterwards, loads that file and remembers it only if loading succeeded.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

final class SampleBankChooser extends SwingWorker
{

    private File selectedFile;
    private SamplePlayerPanel owner;

    SampleBankChooser(final SamplePlayerPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground()
    {
        File startPath;
        FileDialogState ufs;

        final String startFile = SystemPreferences.getInstance().getSamplePlayerLastSampleBank(this.owner.playerId);
        // A null or empty saved path falls back to the default sample directory.
        if ((startFile == null) || (startFile.length() <= 0))
        {
            startPath = new File(SystemPreferences.getInstance().getSamplePlayerDefaultSampleDir());
        }
        else
        {
            startPath = new File(startFile);
        }

        ufs = FileDialogState.forFile(startPath);
        ufs.directory = startPath;

        final FileChooserDialog directoryChooser = new FileChooserDialog(SamplePlayerPanel.getParentFrame(this.owner), ufs.directory, false, false);
        directoryChooser.setFileFilters(new FileNameExtensionFilter[]
                {
                    FileFilterType.USB.filter
                });

        // See what the user chose
        final File[] selectedFiles = directoryChooser.getSelectedFiles();
        // Only the first of several selections is kept; with no selection the field stays null,
        // and done then does nothing.
        this.selectedFile = ((selectedFiles != null) && (selectedFiles.length > 0)) ? selectedFiles[0] : null;

        return true;
    }

    @Override
    protected final void done()
    {

        if (this.selectedFile != null)
        {
            // Preferences and lastSampleBank are updated only after a successful load, so a bank
            // that fails to load is not remembered.
            if (this.owner.loadSampleBank(this.selectedFile))
            {
                this.owner.preferences.setSamplePlayerLastSampleBank(this.selectedFile, this.owner.playerId);
                this.owner.lastSampleBank = this.selectedFile;
            }
        }

    }
}
