/*
 * Skinnable toggle that shows or hides the left widget area; it has no display name, is bound to a
 * fixed command key, and reports the skin host's player id or -1 without a host.
 */
package solvato;

final class LeftWidgetsToggle extends SkinnableButton
{
    private FileArchiveTablePanel panel;

    LeftWidgetsToggle(FileArchiveTablePanel panel, String text)
    {
        super(text);
        this.panel = panel;
    }

    @Override
    public final String getDisplayName()
    {
        return null;
    }

    @Override
    public final String getCommandKey()
    {
        return "button.filearchive.show_or_hide_left_widgets";
    }

    @Override
    public final void updateUI()
    {
        if (skinManager != null)
        {
            // The skin is applied through panel.leftToggle, so the panel field must already hold
            // this button when this runs.
            panel.leftToggle.applySkin("general/jtogglebutton[@id='expand_left_widgetchooser']");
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
