package solvato;

import com.solvato.midi.MidiStroke;

/**
 * One message of an exported MIDI input preset: the MIDI values of a mapped stroke, its player
 * and the action it triggers.
 */
public class MidiMessageDefinition {

    private int player;
    private int channel;
    private int command;
    private int data1;
    private int data2;
    private Listener action;

    public MidiMessageDefinition(MidiStroke stroke) {
        this.player = stroke.getPlayerID();
        this.channel = stroke.getChannel();
        this.command = stroke.getComand();
        this.data1 = stroke.getData1();
        this.data2 = stroke.getData2();
        this.action = stroke.getAction();
    }
}
