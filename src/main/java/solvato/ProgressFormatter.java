package solvato;

import java.text.NumberFormat;

/**
 * Formats the numbers shown in progress messages, with grouping separators.
 */
public final class ProgressFormatter {

	private ProgressFormatter() {
	}

	public static String format(long value) {
		return NumberFormat.getIntegerInstance().format(value);
	}
}
