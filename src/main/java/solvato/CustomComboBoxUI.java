package solvato;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box look of the custom (skinned) user interface, in the skin's table colors.
 */
public class CustomComboBoxUI extends BasicComboBoxUI {

	@Override
	protected void installDefaults() {
		super.installDefaults();
		comboBox.setBackground(UiColors.tableBackground);
		comboBox.setForeground(UiColors.tableForeground);
	}
}
