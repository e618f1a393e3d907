/*
 * Fades the sample player's left fader in or out on a background thread. Each pass moves it 1000
 * units toward minLevel when fading out or leftMaxLevel when fading in, then sleeps 30 ms, and
 * stops at the bound or when cancelled; done then fires a "done" property change to the worker's
 * listeners.
 */
package solvato;

import javax.swing.SwingWorker;

final class ChannelFadeWorker extends SwingWorker
{

    private boolean fadingOut;
    private SamplePlayerPanel owner;

    ChannelFadeWorker(final SamplePlayerPanel owner, final boolean fadingOut)
    {
        super();
        this.owner = owner;
        this.fadingOut = fadingOut;
    }

    @Override
    protected final Object doInBackground() throws InterruptedException
    {

        if (this.fadingOut)
        {
            while ((this.owner.leftFader.getValue() > this.owner.minLevel) &&
                !this.isCancelled())
            {
                // The last step is clamped to the bound, e.g. from 2500 with minLevel 0 the fader
                // goes 1500, 500, then exactly 0.
                if ((this.owner.leftFader.getValue() - this.owner.minLevel) > 1000)
                {
                    this.owner.leftFader.setValue(this.owner.leftFader.getValue() - 1000);
                }
                else
                {
                    this.owner.leftFader.setValue(this.owner.minLevel);
                }
                Thread.sleep(30);
            }
        }
        else
        {
            while ((this.owner.leftFader.getValue() < this.owner.leftMaxLevel) &&
                !this.isCancelled())
            {
                if ((this.owner.leftMaxLevel - this.owner.leftFader.getValue()) > 1000)
                {
                    this.owner.leftFader.setValue(this.owner.leftFader.getValue() + 1000);
                }
                else
                {
                    this.owner.leftFader.setValue(this.owner.leftMaxLevel);
                }
                Thread.sleep(30);
            }
        }

        return "Fading done";
    }

    @Override
    protected final void done()
    {
        // SwingWorker calls this after completion or cancellation, so listeners learn of either.
        this.firePropertyChange("done", false, true);
    }
}
