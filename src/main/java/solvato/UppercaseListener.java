/*
 * Stores the uppercase setting when its toggle button is pressed. Switching on also converts the
 * existing text.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UppercaseListener implements ActionListener
{
    private LivetextPanel panel = null;

    UppercaseListener(LivetextPanel panel)
    {
        this.panel = panel;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        panel.preferences.setLivetextUppercase(panel.uppercaseButton.isSelected());
        if (panel.uppercaseButton.isSelected())
        {
            // The text is trimmed and converted at once; the filter then leaves it as it is, since
            // it is already upper case. Selecting all lets the next keystroke replace it.
            // Switching off leaves the text unchanged.
            panel.textArea.setText(panel.textArea.getText().trim().toUpperCase());
            panel.textArea.selectAll();
        }
        panel.textArea.requestFocus();
    }
}
