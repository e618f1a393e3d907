package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Shows the mixer panel.
 */
final class PitchBendLockAction3 extends MidiAction {
    private AbstractConsoleController owner;

    PitchBendLockAction3(AbstractConsoleController owner) {
        this.owner = owner;
    }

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
