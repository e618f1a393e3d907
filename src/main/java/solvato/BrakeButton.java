package solvato;

import org.jdom.Element;

/**
 * Toggle button of a special effect of one deck (brake, reverse, speed up). SpecialFxManager
 * shows the effect's state on it without firing its item listeners again.
 */
public final class BrakeButton extends IconToggleButton
{
    private SpecialFxPanel owner;
    private int deckNumber;
    private ControlId controlId;

    BrakeButton(final SpecialFxPanel owner, final String text, final int deckNumber, final ControlId controlId)
    {
        super(text);
        this.owner = owner;
        this.deckNumber = deckNumber;
        this.controlId = controlId;
        updateUI();
    }

    /**
     * Selects or deselects the button; with <code>silent</code> its item listeners are not told.
     */
    public final void setActive(final boolean active, final boolean silent)
    {
        setState(active, silent);
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
        // Also called from the JToggleButton constructor, before the owner is set.
        if (this.owner == null || this.owner.skin == null)
        {
            return;
        }
        Element e = this.owner.skin.findElement("widgets/widget[@id='specialfx']/togglebutton[@id='effect']");
        if (e != null)
        {
            ButtonConfigurer.apply(e, this);
        }
    }

    @Override
    public final String getControlId()
    {
        return this.controlId.getId() + "_" + this.deckNumber;
    }

    @Override
    public final String getDisplayName()
    {
        return this.controlId.getQualifiedId();
    }
}
