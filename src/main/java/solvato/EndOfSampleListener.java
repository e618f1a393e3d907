/*
 * Reports a sample's end to its player: on each action event it reads the slot's playback
 * position, and when that reaches the sample length and the sample does not loop, it calls
 * onEndOfSample.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class EndOfSampleListener implements ActionListener
{

    private SamplePlayerPanel owner;
    private SampleSlot sample;

    public EndOfSampleListener(final SamplePlayerPanel owner, final SampleSlot sample, final Timer timer)
    {
        this.owner = owner;
        this.sample = sample;
    }

    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        final float position;

        if ((position = FeatureFlags.getSlotPosition(this.sample.getSlotNr())) >= this.sample.getLength() && !this.sample.isLoop()) {
            this.owner.onEndOfSample(this.sample);
        }
    }
}
