/*
 * Settings page that maps the stored sound device indices and the two latencies onto six device
 * lists and two sliders, and back. setupUI builds the controls once. After that, readState copies
 * the preferences into them and applyChanges writes the selected indices and slider values back;
 * both do nothing while the controls are still null. Every list is filled from the same device
 * array, so a list index is the device index kept in the preferences. syncValues keeps the two
 * labels in step with the sliders.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

/**
 * Settings page of the audio output: the sound devices of the decks' main and monitor outputs
 * and of the microphone input (the first device list sets all five), and the output and input
 * latency. Changes take effect when the engine starts again.
 */
public final class AudioLatencyPanel extends SettingsPage
{
    /** A latency slider that mouse wheels move in steps of 10 ms. */
    static final class StepSlider extends JSlider
    {
        StepSlider()
        {
            // Range 10 to 500 ms, starting at the default (10 + 500) / 2 = 255 until readState
            // sets the stored latency.
            super(10, 500);
        }

        void stepUp()
        {
            // The slider's model clamps values past the range, so 495 steps up to 500, not 505.
            setValue(getValue() + 10);
        }

        void stepDown()
        {
            // Likewise 15 steps down to 10.
            setValue(getValue() - 10);
        }
    }

    final SystemPreferences audioApi = SystemPreferences.getInstance();
    /**
     * readState leaves this list unselected, and applyChanges never stores its choice directly.
     */
    JComboBox sourceCombo;
    JComboBox firstLinkedCombo;
    JComboBox secondLinkedCombo;
    JComboBox thirdLinkedCombo;
    JComboBox fourthLinkedCombo;
    JComboBox fifthLinkedCombo;
    StepSlider latencySlider;
    StepSlider targetSlider;
    private JLabel latencyLabel;
    private JLabel targetLabel;

    AudioLatencyPanel(SetupDialog dialog)
    {
    }

    @Override
    protected final void setupUI()
    {
        super.setupUI();
        CardPanel card = new CardPanel(this);
        card.setLayout(new MigLayout("insets 0, wrap 2", "[][fill,grow]", "[]"));
        // The order of this array fixes the indices stored as sound cards.
        Object[] devices = FeatureFlags.getDevices().toArray();
        sourceCombo = new JComboBox(devices);
        firstLinkedCombo = new JComboBox(devices);
        secondLinkedCombo = new JComboBox(devices);
        thirdLinkedCombo = new JComboBox(devices);
        fourthLinkedCombo = new JComboBox(devices);
        fifthLinkedCombo = new JComboBox(devices);
        sourceCombo.addItemListener(new SyncIndexListener(this));
        latencySlider = new StepSlider();
        latencySlider.addMouseWheelListener(new LatencyWheelListener(this));
        latencySlider.addMouseListener(new LatencyResetListener(this));
        latencySlider.addChangeListener(new SyncChangeListener(this));
        targetSlider = new StepSlider();
        targetSlider.addMouseWheelListener(new TargetWheelListener(this));
        targetSlider.addChangeListener(new SyncChangeListener(this));
        latencyLabel = new JLabel();
        targetLabel = new JLabel();
        card.add(new JLabel("All outputs"));
        card.add(sourceCombo);
        card.add(new JLabel("Deck 1 main"));
        card.add(firstLinkedCombo);
        card.add(new JLabel("Deck 1 monitor"));
        card.add(secondLinkedCombo);
        card.add(new JLabel("Deck 2 main"));
        card.add(thirdLinkedCombo);
        card.add(new JLabel("Deck 2 monitor"));
        card.add(fourthLinkedCombo);
        card.add(new JLabel("Microphone"));
        card.add(fifthLinkedCombo);
        card.add(latencyLabel);
        card.add(latencySlider);
        card.add(targetLabel);
        card.add(targetSlider);
        setCardPanel(card);
    }

    /** Shows the latencies the sliders stand at. */
    final void syncValues()
    {
        latencyLabel.setText("Output latency " + latencySlider.getValue() + " ms");
        targetLabel.setText("Input latency " + targetSlider.getValue() + " ms");
    }

    private static void select(JComboBox combo, int index)
    {
        // A stored index beyond the list selects nothing (-1). For example, 3 with two devices
        // listed becomes -1, which applyChanges then treats as no choice, leaving the stored
        // device as it is.
        combo.setSelectedIndex(index < combo.getItemCount() ? index : -1);
    }

    @Override
    public final boolean applyChanges()
    {
        // The controls exist only after setupUI has run, so a page that was never built stores
        // nothing.
        if (sourceCombo != null)
        {
            // Without a selection (no sound device listed) the stored output stays.
            if (firstLinkedCombo.getSelectedIndex() >= 0) audioApi.setPlayerMainSoundcard(1, firstLinkedCombo.getSelectedIndex());
            if (secondLinkedCombo.getSelectedIndex() >= 0) audioApi.setPlayerMonitorSoundcard(1, secondLinkedCombo.getSelectedIndex());
            if (thirdLinkedCombo.getSelectedIndex() >= 0) audioApi.setPlayerMainSoundcard(2, thirdLinkedCombo.getSelectedIndex());
            if (fourthLinkedCombo.getSelectedIndex() >= 0) audioApi.setPlayerMonitorSoundcard(2, fourthLinkedCombo.getSelectedIndex());
            if (fifthLinkedCombo.getSelectedIndex() >= 0) audioApi.setInputMainSoundcard_in(0, fifthLinkedCombo.getSelectedIndex());
            // Latencies are stored in ms, within the slider range of 10 to 500.
            audioApi.audio_setOutputLatency(latencySlider.getValue());
            audioApi.audio_setInputLatency(targetSlider.getValue());
        }
        return false;
    }

    @Override
    public final void cancelChanges()
    {
        // Discards the edits by loading the stored preferences into the controls again.
        readState();
    }

    @Override
    public final void readState()
    {
        if (sourceCombo != null)
        {
            // Clears the combined list so that no device appears chosen there.
            sourceCombo.setSelectedIndex(-1);
            select(firstLinkedCombo, audioApi.getPlayerMainSoundcard(1));
            select(secondLinkedCombo, audioApi.getPlayerMonitorSoundcard(1));
            select(thirdLinkedCombo, audioApi.getPlayerMainSoundcard(2));
            select(fourthLinkedCombo, audioApi.getPlayerMonitorSoundcard(2));
            select(fifthLinkedCombo, audioApi.getInputMainSoundcard_in(0));
            latencySlider.setValue(audioApi.audio_getOutputLatency());
            targetSlider.setValue(audioApi.audio_getInputLatency());
            // setValue fires no change event when the value is unchanged, so the labels are
            // refreshed here directly.
            syncValues();
        }
    }

    @Override
    public final void showIt()
    {
    }
}
