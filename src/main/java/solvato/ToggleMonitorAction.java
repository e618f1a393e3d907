package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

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
     * Performs this action: on a press, flips the monitor button of player 1, or of player 2 for any other value,
     * on the event thread.
     * @param midiIn The incoming MIDI message.
     * @param value The player.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
       if (midiIn.getData2() >= owner.data2PressedValue) {
            MonitorButton button;

            if (value == 1) {
                button = MixerContext.getInstance().getMixerControls().getFirstMonitorButton();
            }
            else {
                button = MixerContext.getInstance().getMixerControls().getSecondMonitorButton();
            }
            SwingUtilities.invokeLater(new ToggleMonitorTask(this, button));
        }
    }
}
