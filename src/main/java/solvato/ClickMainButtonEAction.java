package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action to click main button E.
 */
final class ClickMainButtonEAction extends MidiAction {
    /**
     * Instantiates a new ClickMainButtonEAction
     */
    ClickMainButtonEAction(AbstractConsoleController controller){}

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // The data byte is not checked, so every message clicks, press and release alike;
        // doClick(0) has no hold time.
        MixerContext.getInstance().getMainPanel().getToolSwitchButton().doClick(0);
    }
}
