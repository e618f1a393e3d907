/*
 * When the live text panel gains focus, selects all of the text area's content and moves focus
 * into the area. Losing focus does nothing.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusSelectAllListener implements FocusListener
{
    private LivetextPanel panel = null;

    FocusSelectAllListener(LivetextPanel panel)
    {
        this.panel = panel;
    }

    @Override
	public final void focusGained(final FocusEvent e)
    {
        panel.textArea.selectAll();
        panel.textArea.requestFocus();
    }

    @Override
	public final void focusLost(FocusEvent e)
    {}
}
