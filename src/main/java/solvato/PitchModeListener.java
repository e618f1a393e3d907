/*
 * Handles the Pitch button's item events. When the button is selected, jogwheel mode 0 is set on
 * the controller and stored in MidiPreferences for decks 1 and 2; a deselection event does
 * nothing.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PitchModeListener implements ItemListener {

    private MidiConsolePanel consolePanel;

    PitchModeListener(MidiConsolePanel consolePanel) {
        this.consolePanel = consolePanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (this.consolePanel.buttonPitchMode.isSelected()) {
            AbstractConsoleController.setJogwheelMode(0, 1);
            AbstractConsoleController.setJogwheelMode(0, 2);

            MidiPreferences.getInstance().setJogMode(1, 0);
            MidiPreferences.getInstance().setJogMode(2, 0);
        }
    }
}
