package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action to click main button F.
 */
final class ClickMainButtonFAction extends MidiAction {
    /**
     * Instantiates a new ClickMainButtonFAction
     */
    ClickMainButtonFAction(AbstractConsoleController controller){}

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // The data byte is not checked, so every message clicks, press and release alike;
        // doClick(0) has no hold time.
        MixerContext.getInstance().getMainPanel().getFlagBox().doClick(0);
    }
}
