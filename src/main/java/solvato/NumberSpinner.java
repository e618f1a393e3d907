/*
 * Wraps a JSpinner and reads its current value as a Number, converted to int, Integer or double.
 */
package solvato;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/**
 * Spinner for numbers.
 */
public class NumberSpinner extends JSpinner {

	public NumberSpinner() {
		super(new SpinnerNumberModel());
	}

	public NumberSpinner(SpinnerModel model) {
		super(model);
	}

	/**
	 * The value is cast to Number, so a model holding other values throws; intValue truncates, so
	 * 2.7 gives 2.
	 */
	public int getIntValue() {
		return ((Number) getValue()).intValue();
	}

	public Integer getIntegerValue() {
		return Integer.valueOf(getIntValue());
	}

	public double getDoubleValue() {
		return ((Number) getValue()).doubleValue();
	}

	/** The value as a number. */
	public Number getSelection() {
		return (Number) getValue();
	}
}
