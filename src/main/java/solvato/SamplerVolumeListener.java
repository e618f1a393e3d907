/*
 * Applies the bank's volume slider value to each slot whenever the slider changes.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the sampler volume on to every slot's engine player.
 */
final class SamplerVolumeListener implements ChangeListener
{
    private SampleSlotBank bank;

    SamplerVolumeListener(final SampleSlotBank bank)
    {
        this.bank = bank;
    }

    @Override
    public final void stateChanged(final ChangeEvent event)
    {
        for (SampleSlot slot : this.bank.getSlots())
        {
            // setVolume divides by 100 and skips any slot that has never loaded a sample, since
            // such a slot has no player yet.
            slot.setVolume(this.bank.getVolumeSlider().getValue());
        }
    }
}
