/*
 * A JAXB adapter that, on unmarshal, swaps each plain SimpleAction read from XML for the action of
 * the same id taken from a new UMActionMap_New_V2, and copies the saved settings onto it.
 * ConditionChangeAction, ReplacementAction and LockAction pass through unchanged, and a
 * ConditionalAction has its nested actions swapped in place by recursion. Marshalling returns the
 * action as it is.
 */
package com.solvato.midi.midi_learn.util;

import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;
import com.solvato.midi.midi_learn.actions.LockAction;
import com.solvato.midi.midi_learn.actions.ReplacementAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class UMSimpleActionAdapter extends XmlAdapter {

	@Override
	public SimpleAction unmarshal(Object v) throws IllegalAccessException, InstantiationException {

		// These subtype checks must come before the SimpleAction branch, or those actions would be
		// replaced too.
		if (v instanceof ConditionChangeAction) {
			return (ConditionChangeAction) v;
		}
		if (v instanceof ConditionalAction) {
			ConditionalAction ca = (ConditionalAction) v;
			// Its actions are replaced like a plain action below, so that they do something.
			for (int i = 0; ca.getActions() != null && i < ca.getActions().length; i++) {
				ca.getActions()[i] = unmarshal(ca.getActions()[i]);
			}
			return ca;
		}
		if (v instanceof ReplacementAction) {
			return (ReplacementAction) v;
		}
		if (v instanceof LockAction) {
			return (LockAction) v;
		}
		if (v instanceof SimpleAction) {
			SimpleAction ua = (SimpleAction) v;
			// A fresh map is built by reflection on every call, and its failures surface as the
			// declared exceptions.
			UMActionMap_New_V2 umActionMapNew = UMActionMap_New_V2.class.newInstance();
			SimpleAction newSa = (SimpleAction) umActionMapNew.getActionByID(ua.getId());
			// Only the listed settings are carried over; the returned action keeps everything else
			// from the map's own instance.
			if (newSa != null) {
				newSa.setSwapData1Data2(ua.isSwapData1Data2());
				newSa.setSwapSpeed(ua.isSwapSpeed());
				newSa.setJogwheelTouchable(ua.isJogwheelTouchable());
				newSa.setPlayerID(ua.getPlayerID());
				newSa.setDirectionForward(ua.isDirectionForward());
				newSa.setState(ua.getState());
				newSa.setRotaryMaxValue(ua.getRotaryMaxValue());
				newSa.setReplacementAction(ua.getReplacementAction());
				newSa.setLockactionList(ua.getLockactionList());
				newSa.setRelative(ua.isRelative());
				newSa.setRelativeFactor(ua.getRelativeFactor());
			}
			if (newSa != null) {
				return newSa;
			}
			// An id unknown to the map keeps the unmarshalled action.
			return ua;
		}
		// A null value fails every instanceof check and is returned as null; any other
		// non-SimpleAction value throws ClassCastException here.
		return (SimpleAction) v;
	}

	public Object marshal(SimpleAction v) {
		return v;
	}

	@Override
	public Object marshal(Object v) {
		// Casts the value and delegates, so marshalling leaves it unchanged.
		return marshal((SimpleAction) v);
	}
}
