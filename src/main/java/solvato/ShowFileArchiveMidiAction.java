/*
 * On a MIDI press, clicks the main panel's first toggle unless it is already selected, as the key
 * binding for the file archive does.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Shows the file archive panel.
 */
final class ShowFileArchiveMidiAction extends MidiAction {
    private AbstractConsoleController owner;

    ShowFileArchiveMidiAction(AbstractConsoleController owner) {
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
            if (!MainPanel.getInstance().getFirstPanelToggle().isSelected()) {
                MainPanel.getInstance().getFirstPanelToggle().doClick(0);
            }
        }
    }
}
