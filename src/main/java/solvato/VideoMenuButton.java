/*
 * Footer preferences button of the video mix widget. It is identified by the video menu entry of
 * ControlId and its qualified name; all behaviour comes from WidgetChooserFooterPreferencesButton.
 */
package solvato;

import com.solvato.widgets.WidgetChooserFooterPreferencesButton;

final class VideoMenuButton extends WidgetChooserFooterPreferencesButton
{
    VideoMenuButton(VideoMixWidget videoMixWidget)
    {
    }

    @Override
    public final String getControlId()
    {
        return ControlId.WIDGET_BUTTON_MENU_VIDEO.getId();
    }

    @Override
    public final String getDisplayName()
    {
        return ControlId.WIDGET_BUTTON_MENU_VIDEO.getQualifiedId();
    }
}
