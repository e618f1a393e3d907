package solvato;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * Check box look of the custom (skinned) user interface: transparent, in the skin's label color.
 */
public class CustomCheckBoxUI extends BasicCheckBoxUI {

	@Override
	protected void installDefaults(AbstractButton button) {
		super.installDefaults(button);
		button.setOpaque(false);
		button.setForeground(UiColors.labelColor);
	}
}
