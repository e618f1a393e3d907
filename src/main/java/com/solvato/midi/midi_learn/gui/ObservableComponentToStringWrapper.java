/*
 * Adapts PlayerDevice objects for any widget that labels its entries by toString, which returns
 * the device's getName3. wrap turns an ArrayList of devices into a Vector of wrappers in the same
 * order, and getObservableUIComponent_IF returns the wrapped device.
 */
package com.solvato.midi.midi_learn.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import solvato.PlayerDevice;

public class ObservableComponentToStringWrapper {
	
	private PlayerDevice observableUIComponent_if;
	
	public PlayerDevice getObservableUIComponent_IF() {
		return observableUIComponent_if;
	}

	public ObservableComponentToStringWrapper(PlayerDevice uiComponent_if)
	{
		this.observableUIComponent_if = uiComponent_if;
	}
	
	@Override
	public String toString()
	{
		return observableUIComponent_if.getName3();
	}

	/**
	 * Every element must be a PlayerDevice or the cast throws ClassCastException, and a null list
	 * throws at c.size().
	 */
	public static Vector wrap(ArrayList c) {
		
		Vector wrappedVec = new Vector(c.size());
		for(Iterator oit = c.iterator(); oit.hasNext(); )
		{
			PlayerDevice co = (PlayerDevice) oit.next();
			wrappedVec.add(new ObservableComponentToStringWrapper(co));
		}
		return wrappedVec;
	}
	
}
