package com.solvato.midi.vestax.vci400;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoDjLedListener implements ItemListener {
	final ActionMap_VestaxVCI_400 owner;
	
	AutoDjLedListener(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * Sends the midi light out respective the selection.
	 * 
	 * @param itemEvent
	 *            the item event
	 */
	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		// Fires on both select and deselect, so the controller light always mirrors the auto DJ
		// button.
		owner.sendMidiOut(owner.mo_autoDJ, owner.b_autoDJ.isSelected());
	}
}
