package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

/**
 * The sample player widget: a bank of sixteen sample slots with the sampler volume and the preview
 * button. Banks are loaded and saved as *.usb files.
 */
public final class SamplePlayerPanel extends AbstractWidget
{
    public int playerId;
    public SystemPreferences preferences;
    public File lastSampleBank;
    /** The bank that SampleBankSaver writes. */
    public SampleSlotBank sampleBankGroup;
    public PreviewButton previewButton;
    public JSlider leftFader;
    public JSlider rightFader;
    public int minLevel = 0;
    public int leftMaxLevel = 100;
    public int rightMaxLevel = 100;

    public SamplePlayerPanel(final int playerId)
    {
        super();
        this.playerId = playerId;
        this.preferences = SystemPreferences.getInstance();
        setOpaque(false);

        this.sampleBankGroup = new SampleSlotBank(this);
        this.leftFader = this.sampleBankGroup.getVolumeSlider();
        // The play-over level that ChannelFadeWorkerTwo fades; it is not shown.
        this.rightFader = new JSlider(this.minLevel, this.rightMaxLevel, this.rightMaxLevel);
        this.previewButton = new PreviewButton(this);
        this.previewButton.addItemListener(new ToggleStateListener(this));
        final SamplePlayerMenuButton menuButton = new SamplePlayerMenuButton(this);
        menuButton.addActionListener(new PopupActionListener(this, menuButton));

        setLayout(new MigLayout("ins 0, gap 2, wrap 1", "[fill,grow]", "[fill,grow][]"));
        add(this.sampleBankGroup, "grow");
        add(this.previewButton, "split 2, left");
        add(menuButton, "right");

        // The bank used last by this player comes back on start.
        final String lastBank = this.preferences.getSamplePlayerLastSampleBank(playerId);
        if (lastBank != null && new File(lastBank).isFile() && loadSampleBank(new File(lastBank)))
        {
            this.lastSampleBank = new File(lastBank);
        }
    }

    /**
     * Frame to own the sample player's dialogs.
     */
    static Frame getParentFrame(final SamplePlayerPanel panel)
    {
        return JOptionPane.getFrameForComponent(panel);
    }

    @Override
    public final String getName()
    {
        return IconCache.getInstance().getText("widgets/widget[@id='sampleplayer']/label");
    }

    public final SampleSlotBank getSamplePlayer()
    {
        return this.sampleBankGroup;
    }

    /**
     * The slot bank, the sampler's place in the focus order.
     */
    public final SampleSlotBank getPanel()
    {
        return this.sampleBankGroup;
    }

    public final PreviewButton getPreviewButton()
    {
        return this.previewButton;
    }

    /**
     * Sampler volume, 0 to 100.
     */
    public final int getSamplerVolume()
    {
        return this.leftFader.getValue();
    }

    /**
     * Upper end of the sampler volume.
     */
    public final int getMaximum()
    {
        return this.leftFader.getMaximum();
    }

    /**
     * Sets the sampler volume, e.g. from a MIDI fader; <code>adjusting</code> marks a value
     * that is still being moved.
     */
    public final void setValue(final double value, final boolean adjusting)
    {
        this.leftFader.setValueIsAdjusting(adjusting);
        this.leftFader.setValue((int) Math.round(value));
    }

    /**
     * Loads a bank file into the slots. Returns false if it cannot be read.
     */
    public final boolean loadSampleBank(final File file)
    {
        if (!SampleBankRegistry.getInstance().load(this.sampleBankGroup, file))
        {
            return false;
        }
        for (SampleSlot slot : this.sampleBankGroup.getSlots())
        {
            updateSlot(slot);
        }
        refresh();
        return true;
    }

    /**
     * Asks for a bank file and loads it.
     */
    public final void chooseSampleBank()
    {
        new SampleBankChooser(this).execute();
    }

    /**
     * Asks for a file and saves the bank into it.
     */
    public final void saveSampleBank()
    {
        new SampleBankSaver(this).execute();
    }

    /**
     * A sample that does not loop has played to its end.
     */
    final void onEndOfSample(final SampleSlot slot)
    {
        slot.mute();
    }

    /**
     * Shows the slot's name, or its number when it holds no sample.
     */
    public final void updateSlot(final SampleSlot slot)
    {
        slot.setText(slot.getSampleFile() != null && slot.getName() != null ? slot.getName() : String.valueOf(slot.getSlotNr() + 1));
    }

    @Override
    public final void refresh()
    {
        revalidate();
        repaint();
    }
}
