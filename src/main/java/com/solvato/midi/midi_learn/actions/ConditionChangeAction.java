package com.solvato.midi.midi_learn.actions;

import com.solvato.midi.midi_learn.LEDComponentsListenersManager;
import com.solvato.preferences.SystemPreferences;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Changes the user condition named by its id (for example a shift button) for a player. The
 * preferences keep the current state, which ConditionalAction reads to choose its action and
 * ConditionChangeOutputMessage to choose its LED message.
 */
@XmlRootElement(name = "conditionchangeaction")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConditionChangeAction extends SimpleAction {

	/**
	 * Number of states; a state of -1 steps through 0 to stateCount - 1.
	 */
	@XmlAttribute(name = "stateCount")
	private int statecount = 2;

	/**
	 * This constructor is used by JAXB.
	 */
	public ConditionChangeAction() {
		setState(-1);
	}

	public ConditionChangeAction(String id, int statecount) {
		super(id);
		this.statecount = statecount;
		setState(-1);
	}

	/**
	 * Sets the condition to state, or to the next state when state is below 0, and sends the
	 * condition id out so the LEDs of the condition follow.
	 */
	public void actionPerformed(int playerID, int state) {
		SystemPreferences prefs = SystemPreferences.getInstance();
		if (state < 0) {
			state = statecount > 0 ? (prefs.getUserConditionState(getId(), playerID) + 1) % statecount : 0;
		}
		prefs.setUserConditionState(getId(), playerID, state);
		LEDComponentsListenersManager.getInstance().sendMessageOut(getId(), playerID);
	}

	@Override
	public void actionPerformed(int playerID) {
		actionPerformed(playerID, getState());
	}
}
