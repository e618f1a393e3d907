package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Mixer helpers for controller mappings.
 */
public final class AudioUtil
{
    public static final int EQ_LOW = 0;
    public static final int EQ_MID = 1;
    public static final int EQ_HIGH = 2;

    private AudioUtil()
    {
    }

    /** On a key press, switches the kill of an EQ band (EQ_LOW, EQ_MID, EQ_HIGH) of the stroke's deck. */
    public static void toggleEQKill(int band, MidiStroke stroke)
    {
        MixerChannel channel = DeckManager.getInstance().getMixerChannel(stroke.getPlayerID());
        if (channel == null || stroke.getData2() == 0)
        {
            return;
        }
        if (band == EQ_HIGH)
        {
            channel.getKillHighButton().doClick();
        }
        else if (band == EQ_MID)
        {
            channel.getKillMidButton().doClick();
        }
        else
        {
            channel.getKillLowButton().doClick();
        }
    }
}
