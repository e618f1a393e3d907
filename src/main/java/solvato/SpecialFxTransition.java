/*
 * Transition step driven by the special FX manager's fader. setVolume scales the stored start
 * value by 1 - f and applies the result as pitch. start and stop notify listeners with modes 5 and
 * 6, and stop restores the starting pitch.
 */
package solvato;

/**
 * A TransitionStep for special FX.
 */
public final class SpecialFxTransition implements TransitionStep {

    double startVolume;
    long startPosition;
    long length;
    Player track;
    IconToggleButton fxButton;
    boolean wasSelected;
    SoundPlayerPanel sample;

    @Override
    public final void setVolume(float f) {
        // An f of 0 keeps the start value and 1 gives 0; for example, a start of 1.0 with f = 0.25
        // gives 0.75.
        double pitch = startVolume * (1.0f - f);
        track.setPitch(pitch);
    }

    @Override
    public final void start() {
        SpecialFxManager.getInstance().notifyModeChanged(5, track.getId());
    }

    @Override
    public final void stop() {
        if (!wasSelected) {
            sample.getPlayButton().doClick(0);
        }
        if (track.isPlayingNow() && fxButton != null) {
            track.setLoopEnd(startPosition + length);
        }
        track.setPitch(startVolume);

        if (fxButton != null) {
            fxButton.setState(false, true);
        }
        SpecialFxManager.getInstance().notifyModeChanged(6, track.getId());
    }
}
