package solvato;

/**
 * Precision of the BPM analysis; value is handed to the analyzer.
 */
public enum BpmAnalysisPrecision
{
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    public final int value;

    BpmAnalysisPrecision(int value)
    {
        this.value = value;
    }
}
