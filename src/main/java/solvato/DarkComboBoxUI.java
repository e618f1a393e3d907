package solvato;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box look for the dark theme: light text on a dark background.
 */
final class DarkComboBoxUI extends BasicComboBoxUI
{
    @Override
    public void installUI(JComponent component)
    {
        super.installUI(component);
        component.setBackground(Color.darkGray);
        component.setForeground(Color.white);
    }
}
