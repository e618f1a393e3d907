/*
 * Passes every state change of a deck's brake button, select and deselect alike, to
 * SpecialFxManager.startFx with the deck number, that button and the fixed arguments true and 1.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BrakeItemListener implements ItemListener
{

    private DeckFxPanel deckPanel;
    private int deckNumber;

    BrakeItemListener(final DeckFxPanel deckPanel, final SpecialFxPanel owner, final int deckNumber)
    {
        this.deckPanel = deckPanel;
        this.deckNumber = deckNumber;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e)
    {
        SpecialFxManager.getInstance().startFx(this.deckNumber, this.deckPanel.brakeButton, true, 1);
    }
}
