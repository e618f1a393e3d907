/*
 * Footer button for the video preview widget whose label and tooltip come from the
 * WIDGET_BUTTON_MENU_VIDEO control id; the widget argument is not kept.
 */
package solvato;

import com.solvato.widgets.WidgetChooserFooterPreferencesButton;

final class VideoPreviewButton extends WidgetChooserFooterPreferencesButton
{
	VideoPreviewButton(VideoPreviewWidget thisWidget)
	{
	} // VideoPreviewButton()
	
	public final String getLabel()
	{
		return ControlId.WIDGET_BUTTON_MENU_VIDEO.getId();
	} // getLabel()

	public final String getTooltip()
	{
		return ControlId.WIDGET_BUTTON_MENU_VIDEO.getQualifiedId();
	} // getTooltip()
} // VideoPreviewButton
