package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.MouseInfo;
import java.awt.Point;

/**
 * MIDI action to move the mouse horizontally.
 */
final class MoveMouseHorizontalAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new MoveMouseHorizontalAction
     * @param owner The parent object.
     */
    MoveMouseHorizontalAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
            // The pointer position is read fresh each time, so successive messages add up.
            Point p = java.awt.MouseInfo.getPointerInfo().getLocation() ;
            // data2 is a raw pixel offset. With standard MIDI data bytes from 0 to 127, the
            // pointer only moves right, and 0 leaves it in place.
            owner.getRobot().mouseMove(p.x + midiIn.getData2(), p.y);            
    }
}
