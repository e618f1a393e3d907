/*
 * Expand toggle of the video mix widget. It reports the video expand entry of ControlId as its
 * control id and its qualified display name. Its toggle behaviour comes from the given super
 * widget.
 */
package solvato;

/**
 * Expand button of the video mix widget.
 */
final class ExpandVideoButton extends ExpandToggleButton
{
    ExpandVideoButton(VideoMixWidget parent, AbstractWidget superWidget)
    {
        super(superWidget);
    }

	@Override
	public final String getControlId()
	{
		return ControlId.WIDGET_BUTTON_EXPAND_VIDEO.getId();
	}

	@Override
	public final String getDisplayName()
	{
		return ControlId.WIDGET_BUTTON_EXPAND_VIDEO.getQualifiedId();
	}
}
