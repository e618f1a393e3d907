/*
 * Copies the context-sharing check box's current state into the owning panel's preferences each
 * time its item state changes.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ContextSharingListener implements ItemListener {
	private CheckBox checkBox;
	private VideoMixPanel owner;
	ContextSharingListener( VideoMixPanel panel, CheckBox check ) {
			owner = panel;
			checkBox = check;
	}
	public final void itemStateChanged( final ItemEvent evt ) {
			owner.preferences.setContextSharing( checkBox.isSelected() );
		}
}
