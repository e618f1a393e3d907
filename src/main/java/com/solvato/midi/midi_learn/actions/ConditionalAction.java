/*
 * Chooses one of its child actions according to a user condition state and runs it through
 * ActionExecuter. The state is read from SystemPreferences under the ID of the condition change
 * action and the player ID, so the condition change action must be set before actionPerformed is
 * called. Children and the condition change action are read from and written to XML, while the
 * preferences field is transient and refilled on construction.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.SystemPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "conditionalaction")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConditionalAction extends SimpleAction {

	transient boolean sorted = false;

	@XmlElementWrapper(name = "actions", required = false)
	@XmlElementRefs(value = { @XmlElementRef(name = "conditionalchangeaction", type = ConditionChangeAction.class),
	        @XmlElementRef(name = "conditionalaction", type = ConditionalAction.class), @XmlElementRef(name = "simpleaction", type = SimpleAction.class) })
	private SimpleAction actions[];

	@XmlElement(name = "conditionchangeaction", required = true, type = ConditionChangeAction.class)
	private ConditionChangeAction conditionChangeAction;

	private transient SystemPreferences prefs = SystemPreferences.getInstance();

	/**
	 * The ID is "CA (" followed by each child's toString and then ")"; children whose toString
	 * gives "a" and "b" produce "CA (ab)".
	 */
	public ConditionalAction(ConditionChangeAction conditionChangeAction, SimpleAction... actions) {

		super("variable");
		String id = "CA (";
		for (SimpleAction action : actions) {
			id += action.toString();
		}

		setId(id + ")");
		this.conditionChangeAction = conditionChangeAction;
		this.actions = actions;
		prefs = SystemPreferences.getInstance();
	}

	public ConditionalAction() {
		super("variable");
	}

	public ConditionChangeAction getConditionChangeAction() {
		return conditionChangeAction;
	}

	public void setConditionChangeAction(ConditionChangeAction conditionChangeAction) {
		this.conditionChangeAction = conditionChangeAction;
	}

	public String toString() {
		return getId();
	}

	public void actionPerformed(int playerID, double absoluteValue, double relativeValue, long timeStamp) {
		if (sorted == false) {
			if (actions != null) {
				// Sorting the list view reorders the actions array itself by ascending state, and
				// it happens only on the first call.
				Collections.sort(Arrays.asList(actions), new Sorter(this));
			}
			sorted = true;
		}

		int currentState = prefs.getUserConditionState(conditionChangeAction.getId(), playerID);

		if (actions == null) {
			return;
		}
		SimpleAction action = null;
		// The first child whose state equals the current state is chosen; children with equal
		// states keep their earlier order because the sort is stable.
		for (SimpleAction act : actions) {
			if (act.getState() == currentState) {
				action = act;
				break;
			}
		}

		if (action == null) {
			if (actions != null) {
				// Without a match, the current state is used as an index into the sorted array,
				// and slot 0 is used when that slot is out of range or holds null.
				if (currentState >= 0 && currentState < actions.length) {
					action = actions[currentState];
				}
			}
			if (action == null) {
				action = actions[0];
			}
		}
		if (action != null) {

			// umdrehen
			if (!action.isDirectionForward()) {
				// A reversed child gets the mirrored absolute value, so 0.25 becomes 0.75, and the
				// relative value is passed unchanged.
				absoluteValue = 1 - absoluteValue;
			}

			// The rotary maximum and touch flag come from the chosen child, and no message object
			// is passed.
			ActionExecuter.executeAction(action, absoluteValue, relativeValue, action.getRotaryMaxValue(), timeStamp, action.isJogwheelTouchable(), null);

		}

	}

	public SimpleAction[] getActions() {
		return actions;
	}

	public void setActions(SimpleAction[] actions) {
		this.actions = actions;
	}

	class Sorter implements Comparator {
		final ConditionalAction owner;

		Sorter(ConditionalAction owner) {
			this.owner = owner;
		}

		public int compare(Object leftObject, Object rightObject) {

			if (leftObject instanceof SimpleAction == false || rightObject instanceof SimpleAction == false) {
				return 0;
			}

			SimpleAction left = (SimpleAction) leftObject;
			SimpleAction right = (SimpleAction) rightObject;

			// Orders by ascending state; objects that are not SimpleAction compare as equal.
			return left.getState() - (right.getState());
		}

	}
}
