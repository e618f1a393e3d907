/*
 * Refreshes the target player's track display when the target is a different player from the
 * source but holds the same track.
 */
package solvato;

final class RefreshTrackTask implements Runnable {

    private SoundPlayerPanel source;

    private SoundPlayerPanel target;

    private CuePointSource track;

    RefreshTrackTask(SequenceEnd sequenceEnd, SoundPlayerPanel soundMixerPanel, SoundPlayerPanel soundPlayerPanel, CuePointSource sampleFile) {
        this.source = soundMixerPanel;
        this.target = soundPlayerPanel;
        this.track = sampleFile;
    }

    @Override
    public final void run() {
        // The target's current track must not be null, or the equals call throws.
        if (!this.source.equals(this.target) && this.target.getCurrentTrack().equals(this.track)) {
            AppContext.getInstance().getSoundPlayerPanel(this.target).refreshTrack();
        }
    }
}
