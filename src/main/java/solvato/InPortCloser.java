package solvato;

/**
 * Closes the MIDI input port of a MidiManager and flags when done.
 */
final class InPortCloser extends Thread {

    private boolean[] done;
    private MidiManager manager;

    /**
     * Creates a new instance of InPortCloser
     */
    InPortCloser(MidiManager manager, boolean[] done) {
        super();
        this.manager = manager;
        this.done = done;
    }

    /**
     * Runs on its own thread so close() can limit the wait with join(). done[0] is set only after
     * close() returns.
     */
    @Override
    public void run() {
        manager.inputDevice.close();
        this.done[0] = true;
    }
}
