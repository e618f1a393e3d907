package solvato;

import javax.swing.DefaultBoundedRangeModel;

/**
 * A deck's channel volume on the mixer, 0 to MAXIMUM. Every change is passed on to the deck's
 * player as a volume of 0 to 1; a slider can use the channel as its model.
 */
public class Channel extends DefaultBoundedRangeModel
{
    public static final int MAXIMUM = 10000;

    /** Steps and step time of a fade. */
    private static final int FADE_STEPS = 20;
    private static final long FADE_STEP_MS = 15L;

    private final SoundPlayerPanel deck;
    private volatile boolean fading;

    public Channel(SoundPlayerPanel deck)
    {
        super(MAXIMUM, 0, 0, MAXIMUM);
        this.deck = deck;
        addChangeListener(e -> applyVolume());
    }

    private void applyVolume()
    {
        Player player = deck.getPlayer();
        if (player != null)
        {
            player.setVolume((float) getValue() / MAXIMUM);
        }
    }

    public double getVolume()
    {
        return getValue();
    }

    public void setVolume(double volume)
    {
        setValue(volume);
    }

    public void setValue(double value)
    {
        setValue((int) Math.round(Math.max(0, Math.min(MAXIMUM, value))));
    }

    public void changeVolume(double delta)
    {
        setVolume(getVolume() + delta);
    }

    public void adjust(double delta)
    {
        changeVolume(delta);
    }

    public void nudge(double delta)
    {
        changeVolume(delta);
    }

    public void shift(double delta)
    {
        changeVolume(delta);
    }

    /**
     * Moves the volume step by step from one value to the other, from the second to the first
     * when reverse is set. Blocks until done; an interrupt ends it where it is.
     */
    public void fade(boolean reverse, double from, double to)
    {
        double start = reverse ? to : from;
        double end = reverse ? from : to;
        fading = true;
        try
        {
            for (int i = 1; i <= FADE_STEPS; i++)
            {
                setVolume(start + (end - start) * i / FADE_STEPS);
                Thread.sleep(FADE_STEP_MS);
            }
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        finally
        {
            fading = false;
        }
    }

    /** The channel's control; the channel itself. */
    public Channel getControl()
    {
        return this;
    }

    public Channel getVolumeControl()
    {
        return this;
    }

    /** True while a fade moves the volume. */
    public boolean isActive()
    {
        return fading;
    }

    /** True while the user drags the volume. */
    public boolean isAdjusting()
    {
        return getValueIsAdjusting();
    }
}
