/*
 * On a MIDI press, clicks the main panel's second toggle unless it is already selected, as the key
 * binding for the mixer does.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Shows the mixer panel.
 */
final class ShowMixerMidiAction extends MidiAction {
    private AbstractConsoleController owner;

    ShowMixerMidiAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * A data2 equal to the owner's data2PressedValue already counts as a press; the value argument
     * is not read.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Presses only; value is the player number.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            if (!MainPanel.getInstance().getSecondPanelToggle().isSelected()) {
                MainPanel.getInstance().getSecondPanelToggle().doClick(0);
            }
        }
    }
}
