/*
 * Skinnable button that switches the video preview to full screen. It reports the video undock
 * entry of ControlId as its control id and display name. It takes its look from the current skin
 * whenever the UI is updated.
 */
package solvato;

import org.jdom.Element;

/**
 * Button for showing the video preview in full screen.
 */
final class UndockVideoButton extends SkinnableButton
{
    @Override
    public final String getControlId()
    {
        return ControlId.WIDGET_BUTTON_UNDOCK_VIDEO.getId();
    }

    @Override
    public final String getDisplayName()
    {
        return ControlId.WIDGET_BUTTON_UNDOCK_VIDEO.getQualifiedId();
    }

    @Override
    public final void updateUI()
    {
        // The skin lookup uses an XPath into the skin document for the undock button of the video
        // preview widget.
        Element skinData = SkinManager.getInstance().selectElement("widgets/widget[@id='video_preview']/jbutton[@id='undock']");
        if (skinData != null)
        {
            ButtonConfigurer.configure(skinData, UndockVideoButton.this);
        }
        else
        {
            // Without skin data for the button, it falls back to a plain text label.
            setText("Full screen");
        }
    }

    @Override
    public final int getPlayerID()
    {
    	// Without a skin host, the player id is -1.
    	if (this.skinHost != null)
    		return this.skinHost.getPlayerID();
    	else return -1;
    }
}
