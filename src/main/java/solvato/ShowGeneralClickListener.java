/*
 * When the label is clicked, opens the preferences dialog on its general page. The dialog is
 * positioned relative to the label's parent container.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

final class ShowGeneralClickListener extends MouseAdapter
{
    private JLabel label = null;

    ShowGeneralClickListener(VideoMixer mixer, JLabel label)
    {
        this.label = label;
    }

    @Override
	public final void mouseClicked(final MouseEvent e)
    {
        PreferencesDialog.getInstance().showPage("general");
        PreferencesDialog.getInstance().setVisibleRelativeTo(true, label.getParent());
    }
}
