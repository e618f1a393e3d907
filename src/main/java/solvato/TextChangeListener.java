/*
 * Forwards live text edits to the mixer's status text, but only while the panel's show box is
 * selected.
 */
package solvato;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextChangeListener implements DocumentListener
{
    private LivetextPanel panel = null;

    TextChangeListener(LivetextPanel panel)
    {
        this.panel = panel;
    }

    /**
     * Attribute changes do not alter the text, so they are ignored.
     */
    @Override
	public final void changedUpdate(DocumentEvent e)
    {}

    @Override
	public final void insertUpdate(final DocumentEvent e)
    {
        if (panel.showCheckBox.isSelected())
        {
            // The text is trimmed before it is sent, so leading and trailing blanks and line
            // breaks never reach the mixer.
            VideoMixer.getInstance().setStatusText(panel.textArea.getText().trim());
        }
    }

    @Override
	public final void removeUpdate(final DocumentEvent e)
    {
        // A removal needs the same handling as an insert: resend the whole current text.
        insertUpdate(e);
    }
}
