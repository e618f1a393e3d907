package com.solvato.midi.midi_learn.actions.special_actions;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * An action driven by the absolute value of its control (0 to 1), which ActionExecuter passes to
 * setValue.
 */
public abstract class AbstractValueAction extends SimpleAction {

	public AbstractValueAction(String actionString) {
		super(actionString);
	}

	public abstract void setValue(double value);
}
