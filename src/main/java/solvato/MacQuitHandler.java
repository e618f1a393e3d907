/*
 * Answers a macOS quit request by asking the main frame to quit and handing it a QuitRunnable that
 * confirms the quit to the platform.
 */
package solvato;

import com.apple.eawt.AppEvent.QuitEvent;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;
import com.solvato.main.view.MacIntegration;

public final class MacQuitHandler implements QuitHandler
{
	private MainFrame mainWindow;


	public MacQuitHandler(MacIntegration integration, MainFrame mainWindow)
	{
		this.mainWindow = mainWindow;
	}


	@Override
	public final void handleQuitRequestWith(QuitEvent e, QuitResponse response)
	{
		boolean quitSuccessful = mainWindow.quitApplication(
				false,
				new Runnable[] { new QuitRunnable(this, response) });

		// When quitApplication reports failure, the pending platform quit is cancelled instead of
		// being confirmed.
		if (!quitSuccessful)
		{
			response.cancelQuit();
		}
	}
}
