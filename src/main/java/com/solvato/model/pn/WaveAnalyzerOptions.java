/*
 * Holds the settings for one file analysis. The constructor fixes an int of requested outputs
 * once, and setters fill in the BPM precision and bounds, a start and end position in
 * milliseconds, and the milliseconds per pixel. Every field that no setter has touched stays at
 * zero.
 */
package com.solvato.model.pn;

/**
 * What a file analysis computes, and over which range.
 */
public class WaveAnalyzerOptions {
    /**
     * The two values are distinct bits, so OR-ing both flags gives 3 and requests both outputs in
     * one int.
     */
    public static final int UM_WAVEANALYZER_OPTION_WAVEDATA = 1;
    public static final int UM_WAVEANALYZER_OPTION_BEATTRACK = 2;

    private final int options;
    private int bpmPrecision;
    private int minBpm;
    private int maxBpm;
    private int startCalcPositionMs;
    private int endCalcPositionMs;
    private double msPerPixel;

    public WaveAnalyzerOptions(int options) {
        this.options = options;
    }

    public void setBPMPrecision(int bpmPrecision) {
        this.bpmPrecision = bpmPrecision;
    }

    public void setMinBPM(int minBpm) {
        this.minBpm = minBpm;
    }

    public void setMaxBPM(int maxBpm) {
        this.maxBpm = maxBpm;
    }

    public int getStartCalcPositionMs() {
        return startCalcPositionMs;
    }

    public void setStartCalcPositionMs(int startCalcPositionMs) {
        this.startCalcPositionMs = startCalcPositionMs;
    }

    public void setEndCalcPositionMs(int endCalcPositionMs) {
        this.endCalcPositionMs = endCalcPositionMs;
    }

    public double getMsPerPixel() {
        return msPerPixel;
    }

    public void setMsPerPixel(double msPerPixel) {
        this.msPerPixel = msPerPixel;
    }
}
