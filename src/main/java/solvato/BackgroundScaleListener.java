/*
 * Writes the scale chosen in the owning panel's combo box into that panel's preferences each time
 * the combo reports an item change.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences.Scale;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BackgroundScaleListener implements ItemListener {
	private BackgroundPreferencesPanel owner;
	BackgroundScaleListener( BackgroundPreferencesPanel panel ) {
			owner = panel;
	}
	public final void itemStateChanged( final ItemEvent e ) {
			// A selection that is not a Scale, including null, is ignored and leaves the stored
			// scale as it was.
			if ( owner.scaleCombo.getSelectedItem() instanceof Scale ) {
				owner.preferences.setBackgroundScale( ( Scale )owner.scaleCombo.getSelectedItem() );
			}
		}
}
