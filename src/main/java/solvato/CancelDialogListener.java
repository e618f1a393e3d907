/*
 * Button handler that passes every action event on to the dialog's cancel method, ignoring the
 * event itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelDialogListener implements ActionListener
{
    private ImportFileArchiveDialog dialog;
    
    CancelDialogListener(final ImportFileArchiveDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public final void actionPerformed(final ActionEvent e)
    {
        this.dialog.cancel();
    }
}
