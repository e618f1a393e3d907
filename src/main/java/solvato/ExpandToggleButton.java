/*
 * A toggle button with the expand-widget skin. Through ExpandToggleListener, every change of its
 * state is passed on to the file archive panel together with its owning widget.
 */
package solvato;

public abstract class ExpandToggleButton extends SkinnableButton {
    AbstractWidget owner;

    @Override
    public void updateUI() {
        if (skinManager != null) {
            skinIt("general/jtogglebutton[@id='expand_widget']");
        }
    }

    public ExpandToggleButton(AbstractWidget abstractWidget) {
        owner = abstractWidget;
        addItemListener(new ExpandToggleListener(this));
        updateUI();
    }

    /**
     * Returns the attached player's id, or -1 when no player is attached.
     */
    @Override
    public int getPlayerID() {
        if (player != null) {
            return player.getId();
        }

        return -1;
    }
}
