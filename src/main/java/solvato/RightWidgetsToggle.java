/*
 * Skinnable toggle for the right widget area: no display name, a fixed command key, its skin
 * applied when a skin manager exists, and player id -1 without a skin host.
 */
package solvato;

final class RightWidgetsToggle extends SkinnableButton
{
    RightWidgetsToggle(FileArchiveTablePanel panel, String text)
    {
        super(text);
    }

    @Override
    public final String getDisplayName()
    {
        return null;
    }

    @Override
    public final String getCommandKey()
    {
        return "button.filearchive.show_or_hide_right_widgets";
    }

    @Override
    public final void updateUI()
    {
        if (skinManager != null)
        {
            applySkin("general/jtogglebutton[@id='expand_right_widgetchooser']");
        }
    }

    @Override
    public final int getPlayerID()
    {
        if (skinHost != null)
        {
            return skinHost.getPlayerId();
        }
        return -1;
    }
}
