/*
 * Fades the sample player's rightFader 1000 units every 30 ms, down to minLevel or up to
 * rightMaxLevel, ending at the bound or on cancellation. If cancelling interrupts the sleep, the
 * InterruptedException leaves doInBackground, which also ends the fade.
 */
package solvato;

import javax.swing.SwingWorker;

final class ChannelFadeWorkerTwo extends SwingWorker
{

    private boolean fadingOut;
    private SamplePlayerPanel owner;

    ChannelFadeWorkerTwo(final SamplePlayerPanel owner, final boolean fadingOut)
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
            while ((this.owner.rightFader.getValue() > this.owner.minLevel) &&
                !this.isCancelled())
            {
                if ((this.owner.rightFader.getValue() - this.owner.minLevel) > 1000)
                {
                    this.owner.rightFader.setValue(this.owner.rightFader.getValue() - 1000);
                }
                else
                {
                    this.owner.rightFader.setValue(this.owner.minLevel);
                }
                Thread.sleep(30);
            }
        }
        else
        {
            while ((this.owner.rightFader.getValue() < this.owner.rightMaxLevel) &&
                !this.isCancelled())
            {
                // Fading in from 3200 toward a rightMaxLevel of 5000 goes to 4200; the 800
                // remainder is then clamped to exactly 5000.
                if ((this.owner.rightMaxLevel - this.owner.rightFader.getValue()) > 1000)
                {
                    this.owner.rightFader.setValue(this.owner.rightFader.getValue() + 1000);
                }
                else
                {
                    this.owner.rightFader.setValue(this.owner.rightMaxLevel);
                }
                Thread.sleep(30);
            }
        }

        return "Fading done";
    }

    @Override
    protected final void done()
    {
        // Notifies property change listeners with "done" once the worker finishes or is cancelled.
        this.firePropertyChange("done", false, true);
    }
}
