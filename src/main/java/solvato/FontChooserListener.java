/*
 * Lets the user pick the live text font in a font chooser dialog. The dialog is titled with the
 * font button's label and opens on the stored font.
 */
package solvato;

import com.l2fprod.common.swing.JFontChooser;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontChooserListener implements ActionListener
{
    private LivetextPanel panel = null;
    private Button        fontButton       = null;

    FontChooserListener(LivetextPanel panel, Button fontButton)
    {
        this.panel = panel;
        this.fontButton = fontButton;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        Font f = JFontChooser.showDialog(panel, fontButton.getText(), panel.preferences.getLivetextFont());
        // A null result leaves both the stored font and the text area unchanged.
        if (f != null)
        {
            panel.preferences.setLivetextFont(f);
            // The area gets getLivetextFont(true) rather than the chosen font itself, the same
            // variant setupUI uses.
            panel.textArea.setFont(panel.preferences.getLivetextFont(true));
        }
    }
}
