package solvato;

import com.solvato.midi.MidiStroke;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Plays the recorded MIDI strokes back into the receiver, with their recorded spacing scaled by
 * the recorder's speed, until the play button is released or the strokes run out.
 */
final class MidiPlaybackThread extends Thread {

    private MidiRecorderPanel owner;

    MidiPlaybackThread(MidiRecorderPanel owner) {
        super("MIDI recorder playback");
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.recorder == null) {
            return;
        }
        // A copy, since a recording running meanwhile appends to the recorder's list.
        ArrayList strokes = new ArrayList(owner.recorder.getRecordedMidiStrokes());
        long previousTime = -1;
        for (Object o : strokes) {
            if (!owner.playButton.isSelected()) {
                return;
            }
            MidiStroke stroke = (MidiStroke) o;
            if (previousTime >= 0) {
                // The label shows 200 - speed percent; 100 plays at the recorded pace.
                long delay = (stroke.getTime() - previousTime) * 100 / Math.max(1, 200 - owner.speed);
                try {
                    Thread.sleep(Math.max(0, delay));
                } catch (InterruptedException e) {
                    return;
                }
            }
            previousTime = stroke.getTime();
            owner.recorder.send(stroke.getShortMessage(), -1);
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                owner.playButton.setSelected(false);
            }
        });
    }
}
