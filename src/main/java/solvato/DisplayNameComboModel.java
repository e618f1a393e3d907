/*
 * Combo box model over a fixed string array that rewrites each entry matching a bracketed pattern
 * into a shorter display name, appending a number when a name repeats. The selection is a plain
 * field, and listeners are never stored, so views are never told of changes.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public final class DisplayNameComboModel implements ComboBoxModel {

	private String[] items;
	private Object selected = null;
	private ArrayList displayNames;

	public DisplayNameComboModel(String[] items) {
		this.items = items;
		// An empty array throws ArrayIndexOutOfBoundsException here, and the selection holds the
		// first string as passed in, before any rewriting.
		this.selected = items[0];
		this.displayNames = new ArrayList(items.length);
		// Groups are the text before the brackets, the text inside them, the text after them up to
		// the last hyphen, and the rest; for example "X[Y]Z-W" becomes "Y Z (W)".
		Pattern p = Pattern.compile("(.*)\\[(.*)\\](.*)-(.*)");
		for (int i = 0; i < items.length; i++) {
			Matcher m;
			if ((m = p.matcher(items[i])).matches()) {
				String displayName = m.group(2) + " " + m.group(3) + " ("
						+ m.group(4) + ")";
				// The second occurrence of a name gets " 2" appended, from its frequency 1 plus
				// one.
				if (displayNames.contains(displayName)) {
					int frequency = Collections.frequency(displayNames,
							displayName);
					displayName = displayName + " " + (frequency + 1);
				}
				displayNames.add(displayName);
				// Writes back into the caller's array in place; entries that do not match keep
				// their original text.
				items[i] = displayName;
			}
		}
	}

	public final Object getSelectedItem() {
		return this.selected;
	}

	public final void setSelectedItem(Object item) {
		this.selected = item;
	}

	public final void addListDataListener(ListDataListener l) {
	}

	public final Object getElementAt(int index) {
		return items[index];
	}

	public final int getSize() {
		return items.length;
	}

	public final void removeListDataListener(ListDataListener l) {
	}

}
