package com.solvato.model.pn;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * What a file analysis found: the waveform (four bytes per pixel), the beats and the BPM.
 */
public class WaveAnalyzerResult {
    private ByteBuffer targetBuffer;
    private final ArrayList<BeatEvent> beatEvents = new ArrayList<BeatEvent>();
    private double bpm;

    public ByteBuffer getTargetBuffer() {
        return targetBuffer;
    }

    public void setTargetBuffer(ByteBuffer targetBuffer) {
        this.targetBuffer = targetBuffer;
    }

    public ArrayList<BeatEvent> getBeatEvents() {
        return beatEvents;
    }

    public double getBPM() {
        return bpm;
    }
}
