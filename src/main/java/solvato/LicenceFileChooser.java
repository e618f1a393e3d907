/*
 * Lets the user pick a licence key file and feeds the choice into the activation form.
 * doInBackground shows a chooser filtered to the key file type and stores the selection on the
 * dialog. done then copies the path into the key field and takes the order number from the file
 * name when the name fits licenceKeyFilePattern. It also enables Activate when both fields hold
 * text, then brings the dialog to the front.
 */
package solvato;

import java.io.File;
import java.util.logging.Level;
import java.util.regex.Matcher;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Background task that lets the user pick the licence key file.
 *
 */
final class LicenceFileChooser extends SwingWorker {

    private ActivationDialog dialog;

    LicenceFileChooser(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected final Object doInBackground()  {

        try {
            File f = AppDirectories.getDefaultDirectory();
            FileChooserDialog d = new FileChooserDialog(dialog, f, false, false);
            d.setTitleText("Choose licence key file");
            d.setFilters(new FileNameExtensionFilter[]{FileFilterType.UM4KEY.filter});
            d.showDialog();
            // If this stores null, done leaves both fields as they were.
            dialog.licenceFile = d.getSelectedFile();

            return true;
        } catch(Throwable t) {
            dialog.logger.log(Level.WARNING, "", t);
            return false;
        }
    }

    @Override
    protected final void done() {

        if (this.dialog.licenceFile != null) {
            this.dialog.licenceKeyField.setText(this.dialog.licenceFile.toString());

            String v = null;

            /* Try to replace the Order number */
            Matcher m = ActivationDialog.licenceKeyFilePattern.matcher(dialog.licenceFile.getName());

            // Group 2 is the run of digits between a - or _ and the .um4key ending, matched
            // case-insensitively; for example "key_12345.um4key" fills in 12345.
            if (m != null && m.matches()) {
                v = m.group(2);
            }

            if (v != null) {
                // Order number has been extracted from file name
                dialog.orderNumberField.setText(v);
            }

            if (dialog.orderNumberField.getText().trim().length() > 0
                    && dialog.licenceKeyField.getText().length() > 0) {
                dialog.activateButton.setEnabled(true);
            }
        }

        dialog.toFront();
    }


}
