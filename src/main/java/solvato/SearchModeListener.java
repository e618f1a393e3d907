/*
 * Handles the Search button: when it is selected, jogwheel mode 1 is set on the controller and
 * stored for decks 1 and 2. The controller call takes the mode first and the preference call takes
 * the deck first.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SearchModeListener implements ItemListener {

    private MidiConsolePanel consolePanel;

    SearchModeListener(MidiConsolePanel consolePanel) {
        this.consolePanel = consolePanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (this.consolePanel.buttonSearchMode.isSelected()) {
            AbstractConsoleController.setJogwheelMode(1, 1);
            AbstractConsoleController.setJogwheelMode(1, 2);

            MidiPreferences.getInstance().setJogMode(1, 1);
            MidiPreferences.getInstance().setJogMode(2, 1);
        }
    }
}
