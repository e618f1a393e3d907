package solvato;

import com.apple.eawt.AppEvent.PreferencesEvent;
import com.apple.eawt.PreferencesHandler;
import com.solvato.main.view.MacIntegration;

/**
 * Handles the platform Preferences menu item by opening the setup dialog.
 */
public final class MacPreferencesHandler
implements PreferencesHandler
{
	private MainFrame mainWindow;

	public MacPreferencesHandler(MacIntegration integration, MainFrame mainWindow)
	{
		this.mainWindow = mainWindow;
	}


	@Override
	public final void handlePreferences(PreferencesEvent e)
	{
		MainFrame.pausePlaybackStatic();
	}
}
