/*
 * Clock display styles, each with a label that toString returns and an int value equal to its
 * declaration position, from 0 to 3.
 */
package solvato;

public enum ClockStyle
{
	CLOCK_STYLE_ANALOG_1("Analog 1", 0),
	CLOCK_STYLE_ANALOG_2("Analog 2", 1),
	CLOCK_STYLE_DIGITAL_1("Digital 1", 2),
	CLOCK_STYLE_DIGITAL_2("Digital 2", 3);

	private String label;
	public int value;

	public static ClockStyle[] getAll()
	{
		ClockStyle[] styles = values();
		return styles.clone();
	}

	private ClockStyle(String label, int value)
	{
		this.label = label;
		this.value = value;
	}

	@Override
	public final String toString()
	{
		return label;
	}
}
