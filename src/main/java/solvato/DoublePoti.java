package solvato;

/**
 * Rotary control (poti) over a range of doubles, in steps of 1/scale.
 */
public class DoublePoti extends DoubleSlider
{
    public DoublePoti(final double min, final double max, final double value, final double scale)
    {
        super(min, max, value, scale);
    }
}
