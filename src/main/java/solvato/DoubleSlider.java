/*
 * Maps a double range onto JSlider's int range by multiplying by scale and rounding, then divides
 * by scale when reading back.
 */
package solvato;

import javax.swing.JSlider;

/**
 * Slider over a range of doubles, in steps of 1/scale.
 */
public class DoubleSlider extends JSlider
{
    private final double scale;

    public DoubleSlider(final double min, final double max, final double value, final double scale)
    {
        // Each bound and the start value is rounded to a whole step: with scale 10, the value 1.26
        // becomes 13 and reads back as 1.3.
        super((int) Math.round(min * scale), (int) Math.round(max * scale), (int) Math.round(value * scale));
        this.scale = scale;
    }

    public final double getDoubleValue()
    {
        return getValue() / this.scale;
    }

    public final void setDoubleValue(final double value)
    {
        setValue((int) Math.round(value * this.scale));
    }

    public final double getDoubleMinimum()
    {
        return getMinimum() / this.scale;
    }

    public final double getDoubleMaximum()
    {
        return getMaximum() / this.scale;
    }
}
