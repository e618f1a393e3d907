package solvato;

/**
 * Runs after a cue was loaded to the target player; if the target still holds that cue,
 * the player paired with the target is faded out.
 */
final class StopPreviousPlayerTask implements Runnable {

    private SoundPlayerPanel previousPlayer;
    private SoundPlayerPanel targetPlayer;
    private CuePointSource sourceCue;
    
    /**
     * The load task is accepted but not kept.
     */
    StopPreviousPlayerTask(LoadTrackTask task, SoundPlayerPanel previousPlayer, SoundPlayerPanel targetPlayer, CuePointSource sourceCue) {
        this.previousPlayer = previousPlayer;
        this.targetPlayer = targetPlayer;
        this.sourceCue = sourceCue;
    }

    public void run() {
        // Skipped when both panels are the same, or when the target has since been given another
        // cue.
        if (!previousPlayer.equals(targetPlayer) && targetPlayer.getCurrentTrack().equals(sourceCue))
            AppContext.getInstance().getOtherPlayer(targetPlayer).fadeOut();
    }
}
