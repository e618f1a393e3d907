package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jdom.Element;

/**
 * One of the sample player's slot buttons. A slot holds a sample file and plays it through its own
 * engine player; the button is selected while the sample plays.
 */
public final class SampleSlot extends SkinnableButton implements ActionListener
{
    /** Engine player ids of the slots are PLAYER_ID_BASE + slot number. */
    public static final int PLAYER_ID_BASE = 10;

    private final SamplePlayerPanel owner;
    private final int slotNr;
    private String sampleFile;
    private boolean loop;
    private long length;
    private Player player;
    private Timer endTimer;

    SampleSlot(final SamplePlayerPanel owner, final int slotNr)
    {
        super(String.valueOf(slotNr + 1));
        this.owner = owner;
        this.slotNr = slotNr;
        this.stateKey = "sampleplayer_slot" + (slotNr + 1);
        addActionListener(this);
        setTransferHandler(new SampleFileTransferHandler(slotNr));
    }

    /**
     * Index of the slot in the bank, from 0.
     */
    public final int getSlotNr()
    {
        return this.slotNr;
    }

    public final String getSampleFile()
    {
        return this.sampleFile;
    }

    /**
     * Assigns a sample; a playing sample is stopped first.
     */
    public final void setSampleFile(final String sampleFile)
    {
        if (isSelected())
        {
            mute();
        }
        this.sampleFile = sampleFile;
        this.length = 0;
        setToolTipText(sampleFile);
    }

    /**
     * Assigns the file of a track as the slot's sample.
     */
    public final void setSampleFile(final AudioTrack track)
    {
        setSampleFile(track.getFilePath());
    }

    public final boolean isLoop()
    {
        return this.loop;
    }

    public final void setLoop(final boolean loop)
    {
        this.loop = loop;
    }

    /**
     * Length of the sample in ms, known once it has been loaded.
     */
    public final long getLength()
    {
        return this.length;
    }

    /**
     * Loads the slot's sample into its engine player and starts it. A slot without sample does
     * nothing.
     */
    public final void load()
    {
        if (this.sampleFile == null)
        {
            setSelected(false);
            return;
        }
        if (this.player == null)
        {
            this.player = PlayerManager.getInstance().createPlayer(PLAYER_ID_BASE + this.slotNr);
        }
        this.player.loadTrack(this.sampleFile);
        this.length = this.player.getPathDuration(this.sampleFile);
        this.player.setLoop(this.loop);
        this.player.setGain(this.owner.getSamplerVolume() / 100.0);
        this.player.play();
        setSelected(true);
        setObservableButtonState(ButtonState.STATE_ON);
        if (!this.loop)
        {
            this.endTimer = new Timer(50, null);
            this.endTimer.addActionListener(new EndOfSampleListener(this.owner, this, this.endTimer));
            this.endTimer.start();
        }
    }

    /**
     * Stops the slot's sample.
     */
    public final void mute()
    {
        if (this.endTimer != null)
        {
            this.endTimer.stop();
            this.endTimer = null;
        }
        if (this.player != null)
        {
            this.player.stop();
        }
        setSelected(false);
        setObservableButtonState(ButtonState.STATE_OFF);
    }

    /**
     * Passes the sampler volume (0 to 100) on to the engine player.
     */
    final void setVolume(final int volume)
    {
        if (this.player != null)
        {
            this.player.setGain(volume / 100.0);
        }
    }

    /**
     * A click starts the sample, or stops it when it plays.
     */
    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        if (isSelected())
        {
            load();
        }
        else
        {
            mute();
        }
    }

    @Override
    public final String getControlId()
    {
        return ControlId.valueOf("SAMPLEPLAYER_BUTTON_SLOT" + (this.slotNr + 1)).getId();
    }

    @Override
    public final String getDisplayName()
    {
        return ControlId.valueOf("SAMPLEPLAYER_BUTTON_SLOT" + (this.slotNr + 1)).getQualifiedId();
    }

    @Override
    public final int getPlayerID()
    {
        return this.owner.playerId;
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
        if (this.skinManager == null)
        {
            return;
        }
        Element button = this.skinManager.findElement("widgets/widget[@id='sampleplayer']/slots/jtogglebutton[@id='slot']");
        if (button != null)
        {
            ButtonConfigurer.configure(button, this);
        }
    }
}
