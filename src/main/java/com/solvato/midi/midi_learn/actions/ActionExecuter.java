/*
 * Runs a triggered action by choosing a handler from its runtime type and passing it the absolute
 * or relative value, the jog-wheel parameters or the incoming message it needs. Only SimpleAction
 * instances with a non-empty ID are run; anything else returns at once. The branches are tested in
 * order and only the first match runs, so a class that fits several is handled by the earliest
 * one, and the plain SimpleAction branch catches whatever is left.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.midi.midi_learn.actions.effect_actions.EchoAction;
import com.solvato.midi.midi_learn.actions.slider_actions.PitchFaderAction;
import com.solvato.midi.midi_learn.actions.special_actions.AbstractValueAction;
import com.solvato.midi.midi_learn.actions.special_actions.JogwheelPitchBendAction;
import com.solvato.midi.midi_learn.actions.special_actions.JogwheelScratchingAction;
import com.solvato.midi.midi_learn.actions.special_actions.SearchAction;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;

import javax.swing.Action;

public class ActionExecuter
{
	/**
	 * Sliders, value actions and echo settings take value, while relative sliders and both
	 * jog-wheel actions take relativeValue. The jog-wheel actions also use rotaryMaxValue,
	 * timeStamp and touchable. Only ScriptAction receives midiMessageObject_IN, which is null when
	 * ConditionalAction calls this method.
	 */
	public static void executeAction(Action action, double value, double relativeValue, int rotaryMaxValue, long timeStamp, boolean touchable,
			MidiMessageObject_IN midiMessageObject_IN)
	{
		if (action == null)
		{
			return;
		}
		if ((!(action instanceof SimpleAction)))
		{
			return;
		}
		SimpleAction simpleAction = (SimpleAction) action;

		if (simpleAction.getId() == null || simpleAction.getId().isEmpty())
		{
			return;
		}
		if (action instanceof ScriptAction)
		{
			ScriptAction scriptAction = (ScriptAction) action;
			scriptAction.actionPerformed(scriptAction.getPlayerID(), midiMessageObject_IN);
		}
		else if ((action instanceof ReplacementAction))
		{
			ReplacementAction replacementAction = (ReplacementAction) action;
			// A replacement action stands in for the action registered under its own ID. That
			// action gets the replacement's player ID and is run through this method again, and if
			// the lookup returns null the recursive call returns at its null check.
			SimpleAction newAction = (SimpleAction) UMActionMap_New_V2.getActionByID(replacementAction.getId());
			if (newAction != null) newAction.setPlayerID(replacementAction.getPlayerID());
			executeAction(newAction, value, relativeValue, rotaryMaxValue, timeStamp, touchable, midiMessageObject_IN);
		}
		else if ((action instanceof PitchFaderAction))
		{
			PitchFaderAction pitchFaderAction = (PitchFaderAction) action;
			pitchFaderAction.setAbsoluteValue(value, true);
		}
		else if (action instanceof UMSliderAction_new)
		{
			// The relative flag is checked first, so a relative SearchAction also gets
			// setValueRelative.
			if (((UMSliderAction_new) action).isRelative())
			{

				((UMSliderAction_new) action).setValueRelative(relativeValue);
			}
			else if ((action instanceof SearchAction))
			{
				((SearchAction) action).setValue(value);
			}
			else
			{
				((UMSliderAction_new) action).setValueAbsolute(value);

			}
		}
		else if ((action instanceof AbstractValueAction))
		{
			((AbstractValueAction) action).setValue(value);
		}

		else if (action instanceof EchoAction)
		{
			EchoAction echoAction = (EchoAction) action;
			String id = echoAction.getId();
			// The ID cannot be null here because of the earlier check, and an echo ID not listed
			// below leaves the effect unchanged.
			if (id.equals(UMActionsEnum_New.ACTION_FX_ECHO_PLAYER_ONOFF.id))
			{
				echoAction.setEcho(!echoAction.isEnable());
			}
			else if (id.equals(UMActionsEnum_New.ACTION_FX_ECHO_PLAYER_ONOFF_ON.id))
			{
				echoAction.setEcho(true);
			}
			else if (id.equals(UMActionsEnum_New.ACTION_FX_ECHO_PLAYER_ONOFF_OFF.id))
			{
				echoAction.setEcho(false);
			}
			else if (id.equals(UMActionsEnum_New.ACTION_FX_ECHO_PLAYER_ABSOLUTE_DECAY.id))
			{
				echoAction.setDecay(value);
			}
			else if (id.equals(UMActionsEnum_New.ACTION_FX_ECHO_PLAYER_ABSOLUTE_DRYWET.id))
			{
				echoAction.setDryWetMix(value);
			}

		}
		else if ((action instanceof JogwheelScratchingAction))
		{
			((JogwheelScratchingAction) action).jogwheelForScratching(((JogwheelScratchingAction) action).getPlayerID(), relativeValue, rotaryMaxValue,
					timeStamp, touchable);
		}
		else if ((action instanceof JogwheelPitchBendAction))
		{
			((JogwheelPitchBendAction) action).pitching(((JogwheelPitchBendAction) action).getPlayerID(), relativeValue, rotaryMaxValue, timeStamp, touchable);
		}
		else if ((action instanceof ConditionChangeAction))
		{
			((ConditionChangeAction) action).actionPerformed(((ConditionChangeAction) action).getPlayerID(), ((ConditionChangeAction) action).getState());

		}
		else if ((action instanceof ConditionalAction))
		{
			((ConditionalAction) action).actionPerformed(((ConditionalAction) action).getPlayerID(), value, relativeValue, timeStamp);
		}
		else if ((action instanceof SimpleAction))
		{

			((SimpleAction) action).actionPerformed(((SimpleAction) action).getPlayerID());
		}

	}
}
