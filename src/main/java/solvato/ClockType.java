package solvato;

/**
 * The styles the clock widget shows the time in.
 */
public enum ClockType
{
    HOURS_24("24 hours", "HH:mm:ss"),
    HOURS_12("12 hours", "hh:mm:ss a"),
    HOURS_MINUTES("Hours and minutes", "HH:mm");

    private final String label;
    /** SimpleDateFormat pattern of the style. */
    final String pattern;

    ClockType(String label, String pattern)
    {
        this.label = label;
        this.pattern = pattern;
    }

    public static ClockType[] getAll()
    {
        return values();
    }

    @Override
    public String toString()
    {
        return label;
    }
}
