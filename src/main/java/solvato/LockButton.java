/*
 * Skinnable button named from the lock-video control id, whose visibility follows its enabled
 * state and whose player id comes from the skin host when one is set.
 */
package solvato;

final class LockButton extends SkinnableButton
{
    @Override
    public final String getName3()
    {
        return ControlId.WIDGET_BUTTON_LOCK_VIDEO.getId();
    }

    @Override
    public final String getDisplayName()
    {
        return ControlId.WIDGET_BUTTON_LOCK_VIDEO.getQualifiedId();
    }

    @Override
    public final void setEnabled(final boolean b)
    {
        super.setEnabled(b);

        if(isVisible()!=b)
        {
            setVisible(b);
        }
    }

    @Override
    public final int getPlayerID()
    {
        // Stays -1 when no skin host is set.
        int playerId=-1;

        if(skinHost!=null)
            playerId=skinHost.getPlayerID();

        return playerId;
    }
}
