/*
 * Lets the user pick the live text color in a standard Swing color dialog. The dialog uses the
 * color button's tooltip as its title and opens on the stored color.
 */
package solvato;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

final class ColorChooserListener implements ActionListener
{
    private LivetextPanel panel = null;
    private Button        colorButton       = null;

    ColorChooserListener(LivetextPanel panel, Button colorButton)
    {
        this.panel = panel;
        this.colorButton = colorButton;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        Color c = JColorChooser.showDialog(panel, colorButton.getToolTipText(), panel.preferences.getLivetextColor());
        // showDialog returns null when the dialog is cancelled; the stored color is then left
        // unchanged.
        if (c != null)
        {
            panel.preferences.setLivetextColor(c);
        }
    }
}
