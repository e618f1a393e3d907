package solvato;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The master section of the mixer (master volume and gain, crossfader, monitor, EQ, AGC,
 * recording), as one panel that the main window shows over its content. All master controls are
 * reached through it.
 */
public final class AudioEngine extends JPanel
{
    private static AudioEngine instance;
    private MasterSection masterSection;

    private AudioEngine()
    {
        super(new BorderLayout());
        setOpaque(false);
    }

    public static synchronized AudioEngine getInstance()
    {
        if (instance == null)
        {
            instance = new AudioEngine();
        }
        return instance;
    }

    /**
     * Builds the master section, so that its controls exist for keys and MIDI from the start, and
     * the play queue, so that it follows the decks' loads for AutoDJ from the start; then installs
     * the key bindings, whose actions act on the decks and the master section.
     */
    public void start()
    {
        getMasterSection();
        PlayQueue.getInstance();
        ActionManager keys = ActionManager.getInstance();
        keys.installInputMap(keys.createInputMap(keys.keyMapping));
    }

    public synchronized MasterSection getMasterSection()
    {
        if (masterSection == null)
        {
            masterSection = new MasterSection();
            add(masterSection, BorderLayout.CENTER);
        }
        return masterSection;
    }

    public MasterSection getMixer()
    {
        return getMasterSection();
    }

    public MasterSection getMixerPanel()
    {
        return getMasterSection();
    }

    public MasterSection getMaster()
    {
        return getMasterSection();
    }

    public MasterSection getMasterChannel()
    {
        return getMasterSection();
    }

    public MasterSection getMasterEqPanel()
    {
        return getMasterSection();
    }

    public MasterSection getMasterVolumePanel()
    {
        return getMasterSection();
    }

    public MasterSection getAgcPanel()
    {
        return getMasterSection();
    }

    public MasterSection getAgcSection()
    {
        return getMasterSection();
    }

    public MasterSection getRecorder()
    {
        return getMasterSection();
    }

    public MasterSection getRecordingPanel()
    {
        return getMasterSection();
    }

    public MasterSection getRecordingSection()
    {
        return getMasterSection();
    }

    public MasterSection getToggleControls()
    {
        return getMasterSection();
    }

    public MasterSection getActionControls()
    {
        return getMasterSection();
    }

    public MasterSection getExtraControls()
    {
        return getMasterSection();
    }

    public MasterSection getMainControls()
    {
        return getMasterSection();
    }

    public MasterSection getTransport()
    {
        return getMasterSection();
    }
}
