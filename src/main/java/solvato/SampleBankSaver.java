/*
 * Lets the user choose a sample bank file and registers it with SampleBankRegistry under the
 * owner's bank group. The background step starts the chooser at the last bank, or at the default
 * sample directory when none is known, shows the dialog and keeps the single selected file. done
 * then registers that file and, only when the registry accepts it, records it as the player's last
 * bank in preferences and on the owner.
 */
package solvato;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

final class SampleBankSaver extends SwingWorker
{

    private File selectedFile;
    private SamplePlayerPanel owner;

    SampleBankSaver(final SamplePlayerPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground()
    {
        File file = this.owner.lastSampleBank;
        if (file == null)
        {
            file = new File(this.owner.preferences.getSamplePlayerDefaultSampleDir());
        }

        final FileDialogState ufs = FileDialogState.forFile(file);

        final FileChooserDialog directoryChooser = new FileChooserDialog(SamplePlayerPanel.getParentFrame(this.owner), ufs.directory, true, false);
        directoryChooser.setFileFilters(new FileNameExtensionFilter[]
                {
                    FileFilterType.USB.filter
                });

        // Launch the chooser dialog
        directoryChooser.showDialog();

        // See what the user chose
        this.selectedFile = directoryChooser.getSelectedFile();
        return true;
    }

    @Override
    protected final void done()
    {

        if (this.selectedFile != null)
        {
            if (SampleBankRegistry.getInstance().add(this.owner.sampleBankGroup, this.selectedFile))
            {
                this.owner.preferences.setSamplePlayerLastSampleBank(this.selectedFile, this.owner.playerId);
                this.owner.lastSampleBank = this.selectedFile;
            }
        }

    }
}
