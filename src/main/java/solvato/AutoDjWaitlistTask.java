/*
 * Captures the current deck when the fade starts. Once the fade is done, it moves that deck's
 * current track through the left deck widget's contents, but only in waitlist mode, while AutoDJ
 * is active and not stopped by the user.
 */
package solvato;

public final class AutoDjWaitlistTask extends solvato.AutoDjTask {

    private SoundPlayerPanel soundPlayer;
    private AutoDjManager autoDj;

    /**
     * @param autoDj  
     */
    public AutoDjWaitlistTask(AutoDjManager autoDj) {
        this.autoDj = autoDj;
    }

    @Override
    public final void onStart() {
        // onStart has to run before onFadeDone; without it soundPlayer stays null and the move is
        // skipped.
        soundPlayer = (MixerManager.getInstance()).getCurrentPlayer();
    }

    @Override
    public final void onFadeDone() {
        if (!autoDj.userStopped) {
            if ((soundPlayer != null) && this.autoDj.isActive()) {
                if (this.autoDj.preferences.isWaitlistMode()) {
                    WidgetRegistry.getInstance().leftDeckWidget.getDeckContents().moveTrack(soundPlayer.getCurrentTrack(), true);
                }
            }
        }
    }
}
