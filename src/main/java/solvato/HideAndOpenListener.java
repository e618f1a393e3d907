/*
 * Button handler that hides the import dialog first and then constructs a new ImportDialog with a
 * null argument.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideAndOpenListener implements ActionListener
{
    private ImportFileArchiveDialog dialog;
    
    HideAndOpenListener(final ImportFileArchiveDialog iafd)
    {
        this.dialog = iafd;
    }
    
    public final void actionPerformed(final ActionEvent e)
    {
        this.dialog.setVisible(false);
        new ImportDialog(null);
    }
}
