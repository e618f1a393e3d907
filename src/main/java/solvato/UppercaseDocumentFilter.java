/*
 * Document filter for the live text area that converts inserted and replacing text to upper case.
 * It checks the panel's uppercase button on every edit, so toggling the button affects only later
 * edits.
 */
package solvato;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public final class UppercaseDocumentFilter extends DocumentFilter
{
    private LivetextPanel panel = null;

    protected UppercaseDocumentFilter(LivetextPanel panel)
    {
        this.panel = panel;
    }

    @Override
	public final void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
    {
        // While the button is off, text passes through unchanged via the bypass, which writes to
        // the document without filtering again.
        if (panel.uppercaseButton.isSelected())
        {
            fb.insertString(offset, text.toUpperCase(), attr);
        }
        else
        {
            fb.insertString(offset, text, attr);
        }
    }

    @Override
	public final void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr) throws BadLocationException
    {
        if (panel.uppercaseButton.isSelected())
        {
            // replace also carries setText and pasting over a selection, so those are converted
            // the same way.
            fb.replace(offset, length, text.toUpperCase(), attr);
        }
        else
        {
            fb.replace(offset, length, text, attr);
        }
    }

}
