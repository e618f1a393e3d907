/*
 * When the remove-played preference is on, moves the played song out with moveTrack(song, true):
 * from the left deck widget's waitlist in waitlist mode, or else from the old deck's contents.
 * With the preference off it does nothing.
 */
package solvato;

final class AutoDjRemovePlayedRunnable implements Runnable {

    private CuePointSource song = null;
    private AutoDjLoadNextRunnable parent = null;

    AutoDjRemovePlayedRunnable(AutoDjLoadNextRunnable parent, CuePointSource song) {
        super();
        this.parent = parent;
        this.song = song;
    }

    @Override
    public final void run() {
        if (this.parent.parent.autoDj.preferences.isRemovePlayedFiles()) {
            if (this.parent.parent.autoDj.preferences.isWaitlistMode()) {
                WidgetRegistry.getInstance().leftDeckWidget.getDeckContents().getWaitlist().moveTrack(song, true);
            } else {
                this.parent.parent.fromPlayer.getDeck().getContents().moveTrack(this.song, true);
            }
        }
    }
}
