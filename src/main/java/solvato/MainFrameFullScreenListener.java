/*
 * Keeps the tools popup menu's fullscreen item in step with the window's macOS fullscreen state,
 * selecting it on entering and clearing it on exiting. MainFrame registers this listener only
 * where Mac fullscreen is supported, and there its setFullscreen2 skips its own menu update.
 */
package solvato;

import com.apple.eawt.AppEvent.FullScreenEvent;
import com.apple.eawt.FullScreenListener;

final class MainFrameFullScreenListener implements FullScreenListener {

	MainFrameFullScreenListener(MainFrame mainFrame) {
	}

	@Override
	public void windowEnteringFullScreen(FullScreenEvent e) {//not necessary to implement
	}

	@Override
	public void windowEnteredFullScreen(FullScreenEvent e) {
		MainToolsPopupMenu.getInstance(MainPanel.getInstance().getToolSwitchButton()).setFullscreenItemSelected(true);
	}

	@Override
	public void windowExitingFullScreen(FullScreenEvent e) {//not necessary to implement
	}

	@Override
	public void windowExitedFullScreen(FullScreenEvent e) {
		MainToolsPopupMenu.getInstance(MainPanel.getInstance().getToolSwitchButton()).setFullscreenItemSelected(false);
	}

}
