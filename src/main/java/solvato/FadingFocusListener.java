/*
 * When the popup frame loses focus, re-renders the preview image into the widget's preview panel
 * at that panel's current size and disposes the frame; gaining focus does nothing.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FadingFocusListener implements FocusListener 
{
	private FadingWidget widget;

	FadingFocusListener(FadingWidget fw) 
	{
		widget = fw;
	}

	@Override
	public final void focusGained(FocusEvent e) {}

	@Override
	public final void focusLost(FocusEvent e) {
		widget.renderPreview(widget.previewPanel.getWidth(),  widget.previewPanel.getHeight());
		widget.popupFrame.dispose();
	}
}
