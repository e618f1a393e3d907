/*
 * Tick slider whose step methods move the value by the major or minor tick spacing, with helpers
 * for the span and for shifting by an offset.
 */
package solvato;

public class PitchStepSlider extends TickSlider
{
    /**
     * Factor that scaleValue multiplies by and then divides by again.
     */
    private int scale = 10;

    public PitchStepSlider()
    {
        super();
    }

    public PitchStepSlider( int value )
    {
        super( value );
    }

    public PitchStepSlider( int min, int max, int value )
    {
        super( min, max, value );
    }

    /**
     * Counts both ends: 0..100 gives 101.
     */
    public final int getSpan()
    {
        return getMaximum() - getMinimum() + 1;
    }

    public final void scaleValue( int offset )
    {
        int oldValue = getValue();
        // The multiply and divide cancel: scale 10, value 40 and offset 3 give (400 + 30) / 10 =
        // 43, so the result is value plus offset while the products fit in an int.
        int newValue = ( oldValue * scale + offset * scale ) / scale;
        setValue( newValue );
    }

    @Override
    public final void stepUpMajor()
    {
        setValue( getValue() + getMajorTickSpacing() );
    }

    @Override
    public final void stepUpMinor()
    {
        setValue( getValue() + getMinorTickSpacing() );
    }

    @Override
    public final void stepDownMinor()
    {
        setValue( getValue() - getMinorTickSpacing() );
    }

    @Override
    public final void stepDownMajor()
    {
        setValue( getValue() - getMajorTickSpacing() );
    }

    public void resetToCenter()
    {
        // The minimum plus span/2 is the midpoint. For 0..100, the span is 101 and the
        // value set is 50.
        setValue( getMinimum() + this.getSpan() / 2 );
    }
}
