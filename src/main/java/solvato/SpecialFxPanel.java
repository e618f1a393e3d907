package solvato;

import java.awt.Component;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The Special FX panel displays buttons for Brake, Forward Spin, Backward Spin and Reverse for both 
 * decks. The panel itself handles communication with the Dj FX Manager.
 *
 */
public final class SpecialFxPanel extends JPanel
{

    SkinManager skin;

    private DeckFxPanel firstPanel;
    private DeckFxPanel secondPanel;

    /**
     * Lays out one DeckFxPanel per deck side by side. The "5:push" gaps keep at least 5 px on each
     * edge and centre both panels in the spare space.
     */
    public SpecialFxPanel()
    {

        Logger.getLogger(this.getClass().getName());

        skin = SkinManager.getInstance();
        setOpaque(false);


        this.setLayout(new MigLayout(
            "ins 5", // Layout Constraints
            "5:push[][]5:push", // Column constraints
            "5:push[grow]5:push")); // Row constraints

        this.firstPanel = new DeckFxPanel(this, 1);
        this.secondPanel = new DeckFxPanel(this, 2);

        this.add(this.firstPanel, "grow");
        this.add(this.secondPanel, "grow");
    }


    /**
     * The component the focus order moves to for this panel: the panel itself.
     */
    public final Component getFocusComponent()
    {
        return this;
    }

    /**
     * Click the brake button.
     * This will result in a brake
     * @param deckNumber
     */
    public final void clickBrake(final int deckNumber)
    {
        this.getBrakeButton(deckNumber).doClick();
    }

    /**
     * Set forward spin state to a given value.
     * @param value
     * @param deckNumber
     */
    public final void setForwardSpin(final boolean value, final int deckNumber)
    {

        if (deckNumber == 1)
        {
            if (value)
            {
                // Passing true here, and false in setBackSpin, is the only thing that separates a
                // forward spin from a back spin.
                SpecialFxManager.getInstance().startFade(this.firstPanel.deckNumber, true);
                this.firstPanel.forwardSpinButton.setSelected(true, true);
            }
            else
            {
                this.firstPanel.forwardSpinButton.setSelected(false, true);
                SpecialFxManager.getInstance().stopFx(this.firstPanel.deckNumber);

            }
        }
        else
        {
            if (deckNumber == 2)
            {
                if (value)
                {
                    SpecialFxManager.getInstance().startFade(this.secondPanel.deckNumber, true);
                    this.secondPanel.forwardSpinButton.setSelected(true, true);
                }
                else
                {
                    this.secondPanel.forwardSpinButton.setSelected(false, true);
                    SpecialFxManager.getInstance().stopFx(this.secondPanel.deckNumber);

                }
            }
        }
    }

    /**
     * Set backward spin state to a given value.
     * @param value
     * @param deckNumber
     */
    public final void setBackSpin(final boolean value, final int deckNumber)
    {
        if (deckNumber == 1)
        {
            if (value)
            {
                SpecialFxManager.getInstance().startFade(this.firstPanel.deckNumber, false);
                this.firstPanel.backSpinButton.setSelected(true, true);
            }
            else
            {
                this.firstPanel.backSpinButton.setSelected(false, true);
                SpecialFxManager.getInstance().stopFx(this.firstPanel.deckNumber);

            }
        }
        else
        {
            if (deckNumber == 2)
            {
                if (value)
                {
                    SpecialFxManager.getInstance().startFade(this.secondPanel.deckNumber, false);
                    this.secondPanel.backSpinButton.setSelected(true, true);
                }
                else
                {
                    this.secondPanel.backSpinButton.setSelected(false, true);
                    SpecialFxManager.getInstance().stopFx(this.secondPanel.deckNumber);

                }
            }
        }

    }

    /**
     * Gets the forward spin button from this widget.
     * @param deckNumber
     * @return the forwardSpinButton
     */
    public final EffectToggleButton getForwardSpinButton(final int deckNumber)
    {
        if (deckNumber == 1)
        {
            return this.firstPanel.forwardSpinButton;
        }
        if (deckNumber == 2)
        {
            return this.secondPanel.forwardSpinButton;
        }
        return null;
    }

    /**
     * Gets the back spin button from this widget.
     * @param deckNumber
     * @return the backSpinButton
     */
    public final EffectToggleButton getBackSpinButton(final int deckNumber)
    {
        if (deckNumber == 1)
        {
            return this.firstPanel.backSpinButton;
        }
        else if (deckNumber == 2)
        {
            return this.secondPanel.backSpinButton;
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets the brake button from this widget.
     * @param deckNumber
     * @return the brakeButton
     */
    public final BrakeButton getBrakeButton(final int deckNumber)
    {
        if (deckNumber == 1)
        {
            return this.firstPanel.brakeButton;
        }
        else if (deckNumber == 2)
        {
            return this.secondPanel.brakeButton;
        }
        else
        {
            return null;
        }
    }

    /**
     * Get the reverse button.
     * @param deckNumber
     * @return the reverseButton
     */
    public final BrakeButton getReverseButton(final int deckNumber)
    {
        if (deckNumber == 1)
        {
            return this.firstPanel.reverseButton;
        }
        else if (deckNumber == 2)
        {
            return this.secondPanel.reverseButton;
        }
        else
        {
            return null;
        }
    }


    public final EffectToggleButton getBeatGridButton(final int deckNumber)
    {
        if (deckNumber == 1)
        {
            return this.firstPanel.beatGridButton;
        }
        if (deckNumber == 2)
        {
            return this.secondPanel.beatGridButton;
        }
        return null;
    }

    /**
     * Creates a brake style button for a deck panel.
     */
    BrakeButton createBrakeButton(final String text, final int deckNumber, final ControlId controlId)
    {
        final BrakeButton button = new BrakeButton(this, text, deckNumber, controlId);
        // Drop the mouse listeners registered on this panel
        for (MouseListener listener : this.getMouseListeners())
        {
            this.removeMouseListener(listener);
        }
        return button;
    }
}
