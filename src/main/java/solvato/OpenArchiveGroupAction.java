package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * MIDI action to open the selected archive group in console mode 1;
 * otherwise the main button of the sound player panel is clicked.
 */
final class OpenArchiveGroupAction extends MidiAction {
    /**
     * The parent object.
     */
    final AbstractConsoleController owner;

    /**
     * Instantiates a new OpenArchiveGroupAction
     * @param owner The parent object.
     */
    OpenArchiveGroupAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // A value at or above the pressed value counts as a press; lower values, such as a
        // release, do nothing.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            if (AbstractConsoleController.consoleMode == 1){
                owner.openSelectedFileArchiveGroup();
            }
            else {
                // Any mode other than 1 clicks. The click is deferred to the Swing event thread,
                // with value used as the panel index.
                SwingUtilities.invokeLater(new ClickSoundPlayerButtonTask(this, value));
            }
        }
    }
}
