/*
 * Expand toggle button for a widget that takes the video expand control's id as its name and the
 * qualified id as its display name.
 */
package solvato;

final class ExpandVideoPreviewButton extends ExpandToggleButton
{
	ExpandVideoPreviewButton(VideoPreviewWidget thisWidget, AbstractWidget widget)
	{
		super(widget);
	} // ExpandVideoPreviewButton()

	public final String getName3()
	{
		return ControlId.WIDGET_BUTTON_EXPAND_VIDEO.getId();
	} // getName3()

	public final String getDisplayName()
	{
		return ControlId.WIDGET_BUTTON_EXPAND_VIDEO.getQualifiedId();
	} // getDisplayName()
} // class ExpandVideoPreviewButton
