/*
 * Toggle for the play order preference, where selected means DJ mode off. In the main instance a
 * state change writes the preference, and readState sets the selection back from it. A click also
 * rebuilds the queue through PartyDjClickListener.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public final class PartyDjModeButton extends SkinnableButton implements ItemListener {

    /**
     * Static, so every instance shares one toggle model.
     */
    private static DefaultButtonModel buttonModel = new JToggleButton.ToggleButtonModel();
    private boolean fromWidget;
    private SkinManager buttonSkin;

    /** Creates a new instance of PartyDjModeButton */
    public PartyDjModeButton(boolean fromWidget) {
        this.fromWidget = fromWidget;
        buttonSkin = SkinManager.getInstance();
        setModel(buttonModel);
        addItemListener(this);
        addMouseListener(new PartyDjClickListener(this));
        // This updateUI call comes after buttonSkin is set, so the skin path gets applied.
        updateUI();
    }
    
    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (!fromWidget) {
            setObservableButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
            // Deselecting turns DJ mode on; if AutoDJ is active at that point, all decks are
            // stopped first.
            boolean partyMode = !isSelected();

            if (partyMode && AutoDjManager.getInstance().isActive()) {
                MixerManager.getInstance().stopAllDecks();
            }
            
            preferences.setPlayOrder_DJ_Mode(partyMode);
        }
    }

    @Override
    public final void readState() {
       setSelected(!preferences.isPlayOrder_DJ_Mode());
    }

    @Override
    public final void updateUI() {
        super.updateUI();

        if (buttonSkin != null) {
            applySkin("dualsoundplayer/waitlist/togglebutton[@id='playorder']");
        }
    }
    
    @Override
    public final String getName3() {
        return ControlId.TABLES_BUTTON_SWITCH_PARTY_DJ_MODE.getId();
    }


    @Override
    public final String getDisplayName() {
        return ControlId.TABLES_BUTTON_SWITCH_PARTY_DJ_MODE.getQualifiedId();
    }
    
       @Override
    public final int getPlayerID() {
        // Returns -1 when no skinHost is set.
        return (skinHost != null) ? skinHost.getId() : -1;
    }
}
