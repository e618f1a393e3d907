/*
 * Callback for the on panel's hidePanel: restores the frame's default ValuePainterManager glass
 * pane.
 */
package solvato;

final class ResetToDefaultPanelTask implements Runnable {
	private MainFrame mainFrame;

	ResetToDefaultPanelTask(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public void run() {
		mainFrame.setGlassPanel(mainFrame.defaultPanel);
	}
}
