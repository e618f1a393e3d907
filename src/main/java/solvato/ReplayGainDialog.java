package solvato;

import java.awt.Frame;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Progress of a Replay Gain run; its abort flag also stops the analysis of the current track.
 */
public final class ReplayGainDialog extends BpmProgressDialog
{
    private final AtomicBoolean abortFlag = new AtomicBoolean(false);

    public ReplayGainDialog(Frame owner, int trackCount)
    {
        super(owner, trackCount, "general/dialogs/dialog[@id='replaygain_dialog']/title");
    }

    @Override
    protected void abort()
    {
        abortFlag.set(true);
        super.abort();
    }

    public AtomicBoolean getAbortFlag()
    {
        return abortFlag;
    }

    public boolean isCancelRequested()
    {
        return isAborted();
    }

    public void setCurrentTrack(AudioTrack track)
    {
        setCurrentSong(track);
    }
}
