/*
 * Reports missing OpenGL 2.0 support: it logs a warning on whatever thread runs the task and then
 * queues a modal warning dialog.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Tells the user that the graphics card lacks the OpenGL 2.0 the video output needs.
 */
final class GraphicsCheckTask implements Runnable
{
    private VideoMixer owner;

    GraphicsCheckTask(final VideoMixer owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Logger.getLogger(getClass().getName()).warning("OpenGL 2.0 is not supported; video output is disabled.");
        // invokeLater puts the dialog on the Swing event thread and returns at once, so the
        // running thread is not held up while the dialog is open.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                JOptionPane.showMessageDialog(null, "OpenGL 2.0 or higher graphics card (e.g. NVidia 8400 / ATI 1650) needed!",
                    PreferencesDialog.translate("title"), JOptionPane.WARNING_MESSAGE);
            }
        });
    }
}
