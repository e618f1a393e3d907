package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Switches the monitor (pre-listen) of the player on or off.
 */
final class MonitorOnOffAction extends MidiAction {
    private AbstractConsoleController owner;

    MonitorOnOffAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Presses only; value is the player number.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            if (value == 1) {
                MixerContext.getInstance().getControlPanel().getMonitor1().doClick();
            } else {
                MixerContext.getInstance().getControlPanel().getMonitor2().doClick();
            }
        }
    }
}
