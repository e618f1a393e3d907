package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the rendered fading preview opens the fading panel in its popup frame.
 */
final class PreviewMouseListener extends MouseAdapter {

	private final FadingWidget widget;

	PreviewMouseListener(FadingWidget widget) {
		this.widget = widget;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		FadingWidget.showPopupFrame(widget);
	}
}
