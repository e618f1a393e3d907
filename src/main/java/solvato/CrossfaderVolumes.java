package solvato;

/**
 * The channel volumes in percent that the crossfader's position gives on the shown fading curve.
 */
public final class CrossfaderVolumes
{
    private CrossfaderVolumes()
    {
    }

    /** The crossfader position from 0 (left) to 100 (right). */
    private static double position()
    {
        Crossfader crossfader = Context2.getInstance().getMixer().getCrossfader();
        double range = crossfader.getMaximum() - crossfader.getMinimum();
        return range <= 0 ? 50.0 : (crossfader.getValue() - crossfader.getMinimum()) * 100.0 / range;
    }

    public static double getLeftVolume()
    {
        return FadingDisplay.getMainInstance().getLeftLine().volumeAt(position(), true);
    }

    public static double getRightVolume()
    {
        return FadingDisplay.getMainInstance().getRightLine().volumeAt(position(), false);
    }
}
