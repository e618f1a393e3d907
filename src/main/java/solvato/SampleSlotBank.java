/*
 * Builds the sample player's bank panel from SLOT_COUNT SampleSlot buttons, each created with its
 * own index, and a vertical volume slider placed in column 8 so it spans both rows. Moving the
 * slider goes through SamplerVolumeListener to every slot. getSlots returns the internal array
 * itself, not a copy.
 */
package solvato;

import javax.swing.JPanel;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

/**
 * The sample player's bank: sixteen slot buttons and the sampler volume slider.
 */
public final class SampleSlotBank extends JPanel
{
    public static final int SLOT_COUNT = 16;

    private final SampleSlot[] slots = new SampleSlot[SLOT_COUNT];
    private final SliderDevice volumeSlider;

    SampleSlotBank(final SamplePlayerPanel owner)
    {
        setOpaque(false);
        // Two rows of eight slots, the volume slider on the right.
        setLayout(new MigLayout("ins 2, gap 2, wrap 8", "[fill,grow][fill,grow][fill,grow][fill,grow][fill,grow][fill,grow][fill,grow][fill,grow]", "[fill,grow][fill,grow]"));
        for (int i = 0; i < SLOT_COUNT; i++)
        {
            this.slots[i] = new SampleSlot(owner, i);
            add(this.slots[i], "wmin 0");
        }
        // The slider runs from 0 to 100 and starts at 80. Slots divide the value by 100, so 80
        // becomes a gain of 0.8.
        this.volumeSlider = new SliderDevice(ControlId.SAMPLEPLAYER_FADER_VOLUME, owner.playerId, 0, 100, 80);
        this.volumeSlider.setOrientation(JSlider.VERTICAL);
        this.volumeSlider.setOpaque(false);
        this.volumeSlider.addChangeListener(new SamplerVolumeListener(this));
        add(this.volumeSlider, "cell 8 0 1 2, growy");
    }

    public final SampleSlot[] getSlots()
    {
        return this.slots;
    }

    public final SliderDevice getVolumeSlider()
    {
        return this.volumeSlider;
    }
}
