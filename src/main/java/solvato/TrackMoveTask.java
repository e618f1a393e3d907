/*
 * Moves a track to the player that holds the target track unless the track is already loaded, and
 * then runs every callback in array order.
 */
package solvato;

final class TrackMoveTask implements Runnable {

    private SequenceEnd owner;

    private CuePointSource track;

    private CuePointSource targetTrack;

    private Runnable[] callbacks;

    TrackMoveTask(SequenceEnd sequenceEnd, CuePointSource sampleFile, CuePointSource sampleFile2, Runnable[] runnableArr) {
        this.owner = sequenceEnd;
        this.track = sampleFile;
        this.targetTrack = sampleFile2;
        this.callbacks = runnableArr;
    }

    @Override
    public final void run() {
        // The track must be an AudioTrack or the cast throws.
        if (!AppContext.getInstance().isLoaded((AudioTrack) this.track)) {
            this.owner.moveTrack(AppContext.getInstance().getSoundPlayerPanel(AppContext.getInstance().getPlayerFor(this.targetTrack)), this.track, true, new Runnable[0]);
        }
        Runnable[] callbacks;
        int length = (callbacks = this.callbacks).length;
        // The callbacks run whether or not a move happened.
        for (int i = 0; i < length; i++) {
            callbacks[i].run();
        }
    }
}
