package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The close button of the fading popup: refreshes the preview image and hides the popup, as losing
 * the focus does.
 */
final class FadingCloseListener implements ActionListener {

	private final FadingWidget widget;

	FadingCloseListener(FadingWidget widget) {
		this.widget = widget;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		widget.renderPreview(widget.previewPanel.getWidth(), widget.previewPanel.getHeight());
		widget.popupFrame.dispose();
	}
}
