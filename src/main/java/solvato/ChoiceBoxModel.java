package solvato;

import javax.swing.DefaultComboBoxModel;

/**
 * Model of a ChoiceBox holding the given items, the first one selected.
 */
public class ChoiceBoxModel extends DefaultComboBoxModel {

	public ChoiceBoxModel(Object[] items) {
		super(items);
	}
}
