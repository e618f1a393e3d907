/*
 * Opens the controller's website in the browser: the URL pattern from the system preferences is
 * filled with the name of the panel's info link, and a malformed result is only logged as a
 * warning.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.AbstractAction;

final class OpenControllerWebsiteAction
extends AbstractAction
{
	private MidiMappingPanel owner;

	OpenControllerWebsiteAction(MidiMappingPanel panel)
	{
		super();

		// store caller reference
		owner = panel;
	}

	public final void actionPerformed(ActionEvent event)
	{
		// get URL
		SystemPreferences prefs = SystemPreferences.getInstance();
		// The preference value is a format pattern whose placeholder receives the info link's
		// name.
		String url = prefs.getControllerWebsite();
		
		// create dynamic URL
		url = String.format(url,owner.infoLink.getName());
		
		// open in browser
		try
		{
			AppDirectories.openUrl( new URL(url) );
		}
		catch (MalformedURLException ex)
		{
			owner.log.log(Level.WARNING,"",ex);
		}
	}
	
}
