/*
 * Empties the live text area and returns focus to it. When the area held text, the removal also
 * reaches the text change listener, which then updates the status text.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearTextListener implements ActionListener
{
    private LivetextPanel panel = null;

    ClearTextListener(LivetextPanel panel)
    {
        this.panel = panel;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        panel.textArea.setText("");
        panel.textArea.requestFocus();
    }
}
