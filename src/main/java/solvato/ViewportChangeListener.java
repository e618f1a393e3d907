/*
 * On each viewport change, restarts the panel's delayed reload timer, but only while the
 * intelligent loading preference is on; otherwise scrolling starts no reload.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ViewportChangeListener implements ChangeListener
{
    private FileArchiveTablePanel panel;

    ViewportChangeListener(FileArchiveTablePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void stateChanged(ChangeEvent event)
    {
        if (panel.preferences.fa_isIntelligentFALoading())
        {
            panel.restartScrollTimer();
        }
    }
}
