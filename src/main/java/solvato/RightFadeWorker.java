/*
 * Background task that fades the owner fader's right channel. A fade in moves the channel from its
 * current volume to progress times 100, e.g. progress 0.25 targets 25. A fade out passes the
 * stored right volume and the current volume. Nothing happens without a right channel. Completion
 * fires a "done" property change.
 */
package solvato;

import javax.swing.SwingWorker;

final class RightFadeWorker extends SwingWorker
{
    private AbstractChannelFader owner;
    private boolean fadeIn;

    RightFadeWorker(AbstractChannelFader owner, boolean fadeIn)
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

            if (owner.rightChannel != null)
            {
                owner.fadeRight(false, owner.rightChannel.getVolume(), currentTargetVolume);
            }
        }
        else
        {
            if (owner.rightChannel != null)
            {
                owner.fadeRight(true, owner.rightVolume, owner.rightChannel.getVolume());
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
