/*
 * Button handler that hides the import dialog, calls FileArchivePanel.getInstance without using
 * its result, and then calls the static showBpmStudio.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideAndStartListener implements ActionListener
{
    private ImportFileArchiveDialog dialog;
    
    HideAndStartListener(final ImportFileArchiveDialog iafd)
    {
        this.dialog = iafd;
    }
    
    public final void actionPerformed(final ActionEvent e)
    {
        this.dialog.setVisible(false);
        FileArchivePanel.getInstance();
        FileArchivePanel.showBpmStudio();
    }
}
