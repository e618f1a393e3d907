/*
 * Last task of runAfterPanelTransition: puts back the glass pane that runAfterTransition saved in
 * savedGlassPane.
 */
package solvato;

final class RestorePreviousPanelTask implements Runnable {
	private MainFrame mainFrame;

	RestorePreviousPanelTask(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public void run() {
		this.mainFrame.setGlassPanel(mainFrame.savedGlassPane);
	}
}
