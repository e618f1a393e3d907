package solvato;

import java.util.Arrays;

/**
 * Keeps the last samples of a value in a ring and averages them. Empty slots hold 0 and are left
 * out of the average.
 */
public final class RateEstimator
{
    /** The ring of the last samples. */
    public static final class Window
    {
        public final Double[] values;

        Window(int size)
        {
            values = new Double[Math.max(1, size)];
            Arrays.fill(values, Double.valueOf(0.0));
        }
    }

    public final Window buffer;
    /** The same ring as buffer. */
    public final Window samples;
    /** How many of the smallest and of the largest samples a trimmed mean leaves out. */
    public int trimCount;
    /** Fewest samples for an average; below that it is 0. */
    public int minSamples = 1;
    private int next;
    private int count;

    public RateEstimator(int size)
    {
        buffer = new Window(size);
        samples = buffer;
        trimCount = size / 4;
    }

    public synchronized void add(double value)
    {
        buffer.values[next] = Double.valueOf(value);
        next = (next + 1) % buffer.values.length;
        count = Math.min(count + 1, buffer.values.length);
    }

    public void addSample(double value)
    {
        add(value);
    }

    /** Mean of the non-zero samples, 0 while there are fewer than minSamples. */
    public synchronized double getAverage()
    {
        if (count < minSamples)
        {
            return 0.0;
        }
        double sum = 0;
        int n = 0;
        for (Double value : buffer.values)
        {
            if (value.doubleValue() != 0)
            {
                sum += value.doubleValue();
                n++;
            }
        }
        return n == 0 ? 0.0 : sum / n;
    }

    public synchronized void clear()
    {
        Arrays.fill(buffer.values, Double.valueOf(0.0));
        next = 0;
        count = 0;
    }

    public void reset()
    {
        clear();
    }
}
