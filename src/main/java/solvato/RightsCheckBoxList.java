package solvato;

import java.util.ArrayList;
import java.util.Arrays;

import com.jidesoft.swing.CheckBoxList;

/**
 * The rights a user group can be given, each with a check box.
 */
public final class RightsCheckBoxList extends CheckBoxList {

	public RightsCheckBoxList() {
		super(Right.values());
		setClickInCheckBoxOnly(false);
	}

	/** The checked rights */
	public final ArrayList getSelectedItems() {
		return new ArrayList(Arrays.asList(getCheckBoxListSelectedValues()));
	}
}
