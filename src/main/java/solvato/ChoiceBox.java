/*
 * JComboBox subclass whose constructors each pass their items or model straight to JComboBox,
 * adding no behavior.
 */
package solvato;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of the user interface.
 */
public class ChoiceBox extends JComboBox {

	public ChoiceBox() {
		super();
	}

	public ChoiceBox(Object[] items) {
		super(items);
	}

	public ChoiceBox(Vector items) {
		super(items);
	}

	public ChoiceBox(ComboBoxModel model) {
		super(model);
	}
}
