/*
 * Builds one deck's column of effect buttons for the special FX panel and keeps them in step with
 * SpecialFxManager. The constructor makes the buttons through the owner, wires listeners that
 * carry the deck number, stacks the buttons one per row and registers with the manager;
 * specialFXModeChanged then updates only this deck's buttons from mode codes. updateUI skins the
 * panel per deck, and the static helpers turn right-button presses into spin on/off calls on the
 * owner.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class DeckFxPanel extends JPanel implements SpecialFxModeListener
{

    /**
     * Owning panel that supplies the brake-style buttons, the skin and the spin setters; it must
     * be assigned before any button is created.
     */
    private SpecialFxPanel owner;
    BrakeButton brakeButton;
    EffectToggleButton backSpinButton;
    BrakeButton reverseButton;
    EffectToggleButton forwardSpinButton;
    /**
     * Deck this panel serves, used in button keys, in the skin lookup and to filter manager
     * events; SpecialFxPanel creates panels for 1 and 2.
     */
    int deckNumber;
    EffectToggleButton beatGridButton;


    DeckFxPanel(final SpecialFxPanel owner, final int deckNumber)
    {
        super();
        this.owner = owner;
        this.deckNumber = deckNumber;
        setOpaque(false);
        SpecialFxManager.getInstance().addListener(this);

        // The effect buttons
        this.brakeButton = this.owner.createBrakeButton("Brake", this.deckNumber, ControlId.SPECIAL_FX_BUTTON_BRAKE);
        this.brakeButton.addItemListener(new BrakeItemListener(this, this.owner, this.deckNumber));
        this.backSpinButton = new EffectToggleButton(this.owner, "BackSpin", "button.specialfx.backspin." + this.deckNumber, this.deckNumber, ControlId.SPECIAL_FX_BUTTON_SPIN_BACKWARD);
        this.backSpinButton.addActionListener(new TrackFlagOffListener(this, this.owner, this.deckNumber));
        this.backSpinButton.addMouseListener(new ValueRightClickHandler(this, this.owner));
        this.forwardSpinButton = new EffectToggleButton(this.owner, "Forw.Spin", "button.specialfx.forwardspin." + this.deckNumber, this.deckNumber, ControlId.SPECIAL_FX_BUTTON_SPIN_FORWARD);
        this.forwardSpinButton.addActionListener(new TrackFlagOnListener(this, this.owner, this.deckNumber));
        this.forwardSpinButton.addMouseListener(new ModeRightClickHandler(this, this.owner));
        this.reverseButton = this.owner.createBrakeButton("Reverse", this.deckNumber, ControlId.SPECIAL_FX_BUTTON_REVERSE);
        this.reverseButton.addItemListener(new TrackEnableListener(this, this.owner, this.deckNumber));
        this.reverseButton.addMouseListener(new SelectRightClickHandler(this, this.owner));
        final BrakeButton speedUpButton = this.owner.createBrakeButton("Speed Up", this.deckNumber, ControlId.SPECIAL_FX_BUTTON_SPEED_UP);
        speedUpButton.addItemListener(new TrackPlayToggleListener(this, this.owner, this.deckNumber, speedUpButton));
        this.beatGridButton = new EffectToggleButton(this.owner, "BeatGrid", "button.specialfx.beatgrid." + this.deckNumber, this.deckNumber, ControlId.SPECIAL_FX_BUTTON_BEATGRID);
        this.beatGridButton.addActionListener(new TrackBeatFillListener(this, this.owner, this.deckNumber));

        // One fill/grow column plus newline constraints stack the buttons vertically at full
        // width; wmin 0 lets them shrink below their preferred width when the panel is narrow.
        this.setLayout(new MigLayout(
        "gap 1, ins 3,fill", // Layout Constraints
        "[fill,grow]", // Column constraints
        "24![][][][][]")); // Row constraints

        this.add(this.brakeButton, "wmin 0, grow, grow");
        this.add(this.backSpinButton, "newline,grow, wmin 0");
        this.add(this.forwardSpinButton, "newline, grow,wmin 0");
        this.add(this.reverseButton, "newline, wmin 0, grow");
        // The beat grid button is always built and wired, but only shown when the
        // test.show_beatgrid setting is true; the default is false.
        if (Settings.getBoolean("test.show_beatgrid", false))
        {
            this.add(this.beatGridButton, "newline, wmin 0, grow");
        }

        // Called last, once owner and buttons exist, to apply the skin that the early
        // super-constructor call had to skip.
        updateUI();
    }

    @Override
    public final void updateUI()
    {
        // Also called from the JPanel constructor before the owner is set
        if (this.owner == null || this.owner.skin == null)
        {
            return;
        }

        // Apply the skin based on the deck number for the widget
        Element deckElement = this.owner.skin.findElement(String.format("widgets/widget[@id='specialfx']/player[@id='%d']", Integer.valueOf(this.deckNumber)));
        if (deckElement != null)
        {
            ButtonConfigurer.configure(deckElement, this);
        }
    }

    /**
     * Right button pressed on the forward spin button: the deck spins forward while it is held.
     */
    static void showModeMenu(final DeckFxPanel panel)
    {
        panel.owner.setForwardSpin(true, panel.deckNumber);
    }

    /**
     * Releasing the right button turns forward spin off: setForwardSpin(false) deselects the
     * button, then calls stopFx for the deck.
     */
    static void hideModeMenu(final DeckFxPanel panel)
    {
        panel.owner.setForwardSpin(false, panel.deckNumber);
    }

    /**
     * Right button pressed on the back spin button: the deck spins backward while it is held.
     */
    static void showValueMenu(final DeckFxPanel panel)
    {
        panel.owner.setBackSpin(true, panel.deckNumber);
    }

    /**
     * Counterpart for back spin: through the owner it deselects the back spin button and stops the
     * deck's effect.
     */
    static void hideValueMenu(final DeckFxPanel panel)
    {
        panel.owner.setBackSpin(false, panel.deckNumber);
    }

    @Override
    public final void specialFXModeChanged(final int mode, final int deckNr)
    {

        // Events for any deck can arrive here; this check keeps deck 1's panel from reacting to
        // codes meant for deck 2.
        if (this.deckNumber == deckNr)
        {
            // Codes come in on/off pairs, one pair per button; any code outside 1 to 10 is
            // ignored.
            if (mode == 1) // forward spin on
            {
                this.forwardSpinButton.setSelected(true, true);
            }
            else if (mode == 2) // forward spin off
            {
                this.forwardSpinButton.setSelected(false, true);
            }
            else if (mode == 3) // back spin on
            {
                this.backSpinButton.setSelected(true, true);
            }
            else if (mode == 4) // back spin off
            {
                this.backSpinButton.setSelected(false, true);
            }
            else if (mode == 5) // brake on
            {
                this.brakeButton.setActive(true, true);
            }
            else if (mode == 6) // brake off
            {
                this.brakeButton.setActive(false, true);
            }
            else if (mode == 7) // reverse on
            {
                this.reverseButton.setActive(true, true);
            }
            else if (mode == 8) // reverse off
            {
                this.reverseButton.setActive(false, true);
            }
            else if (mode == 9) // beat grid on
            {
                this.beatGridButton.setSelected(true, true);
            }
            else if (mode == 10) // beat grid off
            {
                this.beatGridButton.setSelected(false, true);
            }
        }
    }
}
