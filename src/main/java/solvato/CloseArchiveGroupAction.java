package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * MIDI action to close the selected archive group in console mode 1;
 * in console mode 0 the Q button of the sound player panel is clicked.
 */
final class CloseArchiveGroupAction extends MidiAction {
    /**
     * The parent object.
     */
    final AbstractConsoleController owner;

    /**
     * Instantiates a new CloseArchiveGroupAction
     * @param owner The parent object.
     */
    CloseArchiveGroupAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // A value at or above the pressed value counts as a press; releases do nothing.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            if (AbstractConsoleController.consoleMode == 1){
                owner.closeSelectedFileArchiveGroup();
            }
            else {
                // Only mode 0 clicks; other modes besides 1 ignore the press, unlike the open
                // action, which clicks in every mode but 1.
                if (AbstractConsoleController.consoleMode == 0){
                    SwingUtilities.invokeLater(new ClickSoundPlayerQButtonTask(this, value));
                }
            }
        }
    }
}
