package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * ItemListener that enables the given components when the item gets selected
 * and disables them when it gets deselected.
 */
final class ComponentToggler implements ItemListener {
	/**
	 * Null array or null entries are skipped, so callers may leave gaps in the component list.
	 */
	private JComponent components[];

	ComponentToggler(FileRenamer filerenamer,JComponent components[]) {
	  this.components=components;
	}
	public final void itemStateChanged(ItemEvent itemevent) {
		boolean enableElements=itemevent.getStateChange()==ItemEvent.SELECTED;
		if(components!=null) {
			for(JComponent e:components) {
				if(e!=null) {
					e.setEnabled(enableElements);
					// Text fields and areas also become read-only whenever the item is deselected.
					if(e instanceof JTextField) ((JTextField)e).setEditable(enableElements);
					if(e instanceof JTextArea) ((JTextArea)e).setEditable(enableElements);
				}
			}
		}
	}

}
