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
        return AutoDjContext.getInstance().getMixer().getCrossfader().getPosition() * 100.0;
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
