/*
 * Microphone talk-over settings page: setupUI builds a card holding one check box and four
 * sliders, and readState fills those controls from the system preferences. applyChanges writes the
 * controls back to the same preferences, and cancelChanges drops edits by reading the stored
 * values again.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JLabel;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

/**
 * Settings page of the microphone talk-over: automatic mode, the input threshold that turns the
 * decks down, the reduced deck level, the release delay and the microphone output volume.
 */
public final class MicInputsPanel extends SettingsPage {
    private SystemPreferences preferences = SystemPreferences.getInstance();
    private CheckBox autoModeBox;
    private JSlider thresholdSlider;
    private JSlider reducedSlider;
    private JSlider releaseSlider;
    private JSlider outputSlider;

    @Override
    protected final void setupUI() {
        super.setupUI();
        CardPanel card = new CardPanel(this);
        // With wrap 2, each label sits in the left column and its slider fills the growing right
        // column; the check box spans both columns.
        card.setLayout(new MigLayout("insets 0, wrap 2", "[][fill,grow]", "[]"));
        autoModeBox = new CheckBox("Automatic talk-over", false);
        thresholdSlider = new JSlider(0, 100);
        reducedSlider = new JSlider(0, 100);
        // The release delay slider runs from 0 to 5000 because it is in milliseconds; the other
        // sliders are percentages from 0 to 100.
        releaseSlider = new JSlider(0, 5000);
        outputSlider = new JSlider(0, 100);
        card.add(autoModeBox, "span 2");
        card.add(new JLabel("Threshold (%)"));
        card.add(thresholdSlider);
        card.add(new JLabel("Reduced deck level (%)"));
        card.add(reducedSlider);
        card.add(new JLabel("Release delay (ms)"));
        card.add(releaseSlider);
        card.add(new JLabel("Output volume (%)"));
        card.add(outputSlider);
        setCardPanel(card);
    }

    @Override
    public final boolean applyChanges() {
        // Every control is created in setupUI, so a null check box means the page is not built
        // yet, and nothing is written.
        if (autoModeBox != null) {
            preferences.setTOVAutoMode(autoModeBox.isSelected());
            preferences.setTOVParamThreshold(thresholdSlider.getValue());
            preferences.setTOVParamReducedValue(reducedSlider.getValue());
            preferences.setTOVParamReleaseDelay(releaseSlider.getValue());
            preferences.setTOVParamOutputVolume(outputSlider.getValue());
        }
        return false;
    }

    @Override
    public final void cancelChanges() {
        readState();
    }

    @Override
    public final void readState() {
        // Same guard as in applyChanges: reading state before setupUI leaves everything untouched.
        if (autoModeBox != null) {
            autoModeBox.setSelected(preferences.isTOVAutoMode());
            thresholdSlider.setValue(preferences.getTOVParamThreshold());
            reducedSlider.setValue(preferences.getTOVParamReducedValue());
            releaseSlider.setValue(preferences.getTOVParamReleaseDelay());
            outputSlider.setValue(preferences.getTOVParamOutputVolume());
        }
    }

    @Override
    public final void showIt() {
    }
}
