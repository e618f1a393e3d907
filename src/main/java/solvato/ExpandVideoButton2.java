package solvato;

final class ExpandVideoButton2 extends ExpandToggleButton
{
	ExpandVideoButton2(VideoPreviewWidget thisWidget, AbstractWidget widget)
	{
		super(widget);
	} // ExpandVideoButton2()

	/**
	 * Both names come from the expand-video control id, as id and qualified id.
	 */
	public final String getName3()
	{
		return ControlId.WIDGET_BUTTON_EXPAND_VIDEO.getId();
	} // getName3()

	public final String getDisplayName()
	{
		return ControlId.WIDGET_BUTTON_EXPAND_VIDEO.getQualifiedId();
	} // getDisplayName()
} // class ExpandVideoButton2
