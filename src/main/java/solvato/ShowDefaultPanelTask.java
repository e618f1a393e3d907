/*
 * Callback for the off panel's hidePanel: restores the frame's default glass pane.
 */
package solvato;

final class ShowDefaultPanelTask implements Runnable {
	private MainFrame mainFrame;

	ShowDefaultPanelTask(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public void run() {
		mainFrame.setGlassPanel(mainFrame.defaultPanel);
	}
}
