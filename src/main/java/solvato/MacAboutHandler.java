/*
 * Answers the macOS About menu item by asking the startup splash screen to show its main stage;
 * the integration argument is not kept.
 */
package solvato;

import com.apple.eawt.AboutHandler;
import com.apple.eawt.AppEvent.AboutEvent;
import com.solvato.main.view.MacIntegration;

public final class MacAboutHandler
implements AboutHandler
{
	public MacAboutHandler(MacIntegration integration)
	{}

	@Override
	public final void handleAbout(AboutEvent e) {
		StartupSplashScreen.getInstance().showMainStage(true);
	}
}
