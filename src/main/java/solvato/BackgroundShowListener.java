/*
 * Copies the show-background check box's current state into the video mix preferences on every
 * item state change.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BackgroundShowListener implements ItemListener
{
	private BackgroundPreferencesPanel owner;

	BackgroundShowListener(BackgroundPreferencesPanel panel)
	{
		this.owner = panel;
	} // BackgroundShowListener()

	public final void itemStateChanged(ItemEvent event)
	{
		this.owner.preferences.setShowBackground(this.owner.showBackgroundCheck.isSelected());
	} // itemStateChanged()
} // class BackgroundShowListener
