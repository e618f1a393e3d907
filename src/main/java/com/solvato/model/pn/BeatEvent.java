package com.solvato.model.pn;

/**
 * A beat found in a track, at its time in ms.
 */
public class BeatEvent {
    private final long keyDown;
    private boolean firstBeat;
    /** Marks the beat for the debug view of the beat grid. */
    public boolean debug;

    public BeatEvent(long keyDown) {
        this.keyDown = keyDown;
    }

    public long getKeyDown() {
        return keyDown;
    }

    public boolean isFirstBeat() {
        return firstBeat;
    }

    public void setFirstBeat(boolean firstBeat) {
        this.firstBeat = firstBeat;
    }
}
