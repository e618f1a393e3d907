package solvato;

import com.l2fprod.common.swing.JFontChooser;
import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

/**
 * Lets the user choose the font of the tables; the choice is stored at once and shown in the label.
 */
final class TableFontChooserListener implements ActionListener
{
    private PreferencesPanel panel;
    private JLabel fontLabel;

    TableFontChooserListener(PreferencesPanel panel, JLabel fontLabel)
    {
        this.panel = panel;
        this.fontLabel = fontLabel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        // A null result means cancel and leaves the font unchanged.
        Font font = JFontChooser.showDialog(panel, fontLabel.getText(), SystemPreferences.getInstance().gui_getTableFont());
        if (font != null)
        {
            SystemPreferences.getInstance().gui_setTableFont(font);
            fontLabel.setText(PreferencesPanel.describeFont(panel, font));
        }
    }
}
