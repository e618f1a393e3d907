/*
 * Toggle button for one player's effect, identified to observers by an action key built from the
 * name provider's id and the player id. Its look comes from the owner panel's skin, which
 * ButtonConfigurer applies each time updateUI runs after the owner is set. Button-mode listeners
 * are kept in a list that is created on the first registration, and they are notified on demand
 * with this button and its state.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;

/**
 * Toggle button for a special effect of one player.
 */
public final class EffectToggleButton extends Button
    implements ObservableButtonDevice
{
    private ButtonState buttonState = ButtonState.STATE_OFF;
    /**
     * Created lazily by addObservableButtonListener; null means no listener has ever been added.
     */
    private ArrayList buttonListeners;
    private int playerId;
    private ControlId nameProvider;
    private SpecialFxPanel owner;

    private EffectToggleButton(final SpecialFxPanel panel, final String label, final int playerId, final ControlId nameProvider) {
        super(label);
        this.owner = panel;
        this.playerId = playerId;
        this.nameProvider = nameProvider;
        updateUI();
    }


    EffectToggleButton(final SpecialFxPanel panel, final String label, final String text, final int playerId, final ControlId nameProvider) {
        this(panel, label, playerId, nameProvider);
    }


    public final void updateUI() {
        super.updateUI();

        // Without a skin, the button keeps the default look; the constructor calls this again once
        // the owner is set.
        if (owner == null || owner.skin == null) {
            return;
        }

        // Looks up the effect toggle definition under the specialfx widget in the owner's skin,
        // and ButtonConfigurer applies the found element to this button.
        Element e = owner.skin.findElement("widgets/widget[@id='specialfx']/togglebutton[@id='effect']");
        ButtonConfigurer.apply(e, this);
    }


    public final String getActionKey() {
        // Example: id "fx" and player 2 give "fx_2", so the same effect on two players yields two
        // distinct keys.
        return nameProvider.getId() + "_" + playerId;
    }


    public final String getDeviceName() {
        return getActionKey();
    }


    public final String getDisplayName() {
        return nameProvider.getQualifiedId();
    }


    public final int getPlayerID() {
        return playerId;
    }


    public final void addObservableButtonListener(ButtonModeListener l) {
        if (buttonListeners == null) {
            buttonListeners = new ArrayList(2);
        }

        // Duplicates are kept, so a listener added twice is notified twice.
        buttonListeners.add(l);
    }


    public final boolean removeObservableButtonListener(ButtonModeListener l) {
        if (buttonListeners == null) { // can't remove if there's nothing in the list
        } else if (!buttonListeners.remove(l)) {
            return false;
        }

        return true;
    }


    public final ButtonState getObservableButtonState() {
        return buttonState;
    }


    public final void notifyObservableButtonListeners() {
        if (buttonListeners == null) {
            return;
        }

        // Listeners are called in the order they were added, each with this button and the current
        // state.
        for (Iterator iter = buttonListeners.iterator(); iter.hasNext();) {
            ButtonModeListener listener = (ButtonModeListener) iter.next();
            listener.buttonModeChanged(this, getObservableButtonState());
        }
    }
}
