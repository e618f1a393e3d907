package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action to toggle monitoring of one sound player.
 */
final class ToggleMonitorAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new ToggleMonitorAction
     * @param owner The parent object.
     */
    ToggleMonitorAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
       if (midiIn.getData2() >= owner.data2PressedValue) {

            // The argument to e is the negation of DialogLauncher.a().b(), so the panel's own
            // state is not read. value is the panel index.
            if (DialogLauncher.a().b()) {
                owner.getSoundPlayerPanel(value).e(false);
            }
            else {
                        owner.getSoundPlayerPanel(value).e(true);
            }
        }
    }
}
