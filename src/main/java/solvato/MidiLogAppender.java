/*
 * Runnable that writes one formatted MIDI message into a MidiLogPanel's text list, using the
 * panel's shared count to keep at most two messages visible.
 */
package solvato;

import javax.sound.midi.ShortMessage;

final class MidiLogAppender implements Runnable {

    private MidiLogPanel owner;
    private ShortMessage message;

    MidiLogAppender(MidiLogPanel panel, ShortMessage shortMessage) {
        this.owner = panel;
        this.message = shortMessage;
    }

    @Override
    public final void run() {

        // A count of 0, or 2 and above, starts the text over. For example, at count 0 message A is
        // shown followed by a newline, at count 1 message B is appended, and at count 2 the text
        // restarts with message C.
        if ((this.owner.count == 0) || (this.owner.count >= 2)) {
            this.owner.count = 0;
            this.owner.list.setText(MidiMonitor.formatMessage(this.message));
            this.owner.list.append("\n");
        } else {
            this.owner.list.append(MidiMonitor.formatMessage(this.message));
        }

        MidiLogPanel owner = this.owner;
        owner.count += 1;
    }
}
