/*
 * Background task that fades the owner fader's left channel. A fade in moves the channel from its
 * current volume to progress times 100, e.g. progress 0.4 targets 40. A fade out passes the stored
 * left volume and the current volume. Nothing happens without a left channel. Completion fires a
 * "done" property change.
 */
package solvato;

import javax.swing.SwingWorker;

final class LeftFadeWorker extends SwingWorker
{
    private AbstractChannelFader owner;
    private boolean fadeIn;

    LeftFadeWorker(AbstractChannelFader owner, boolean fadeIn)
    {
        this.owner = owner;
        this.fadeIn = fadeIn;
    }

    @Override
    protected final Object doInBackground()
    {
        if (fadeIn)
        {
            double currentTargetVolume = owner.progress * 100;

            if (owner.leftChannel != null)
            {
                owner.fadeLeft(false, owner.leftChannel.getVolume(), currentTargetVolume);
            }
        }
        else
        {
            if (owner.leftChannel != null)
            {
                owner.fadeLeft(true, owner.leftVolume, owner.leftChannel.getVolume());
            }
        }

        return "Fading done";
    }

    @Override
    protected final void done()
    {
        firePropertyChange("done", false, true);
    }

}
