/*
 * Skinnable preview toggle for the sample player: it reports the preview control id and qualified
 * name, reloads its look from the sampleplayer navi preview element on every updateUI, and takes
 * its player id from skinHost.
 */
package solvato;

import org.jdom.Element;

public final class PreviewButton  extends  SkinnableButton
{

    PreviewButton(SamplePlayerPanel model)
    {
        super();
    }

    @Override
    public final String getControlId()
    {
        return ControlId.SAMPLEPLAYER_BUTTON_PREVIEWBUTTON.getId();
    }

    @Override
    public final String getDisplayName()
    {
        return ControlId.SAMPLEPLAYER_BUTTON_PREVIEWBUTTON.getQualifiedId();
    }

    @Override
    public final void updateUI()
    {
        SkinManager skin = SkinManager.getInstance();
        Element button = skin.findElement("widgets/widget[@id='sampleplayer']/navi/jtogglebutton[@id='preview']");
        ButtonConfigurer.configure(button, this);
    }


    @Override
    public final int getPlayerID() {
        // A result of -1 means no skin host is attached.
        if(skinHost != null)
            return skinHost.getPlayerId();
        else
            return -1;
    }
 
}
