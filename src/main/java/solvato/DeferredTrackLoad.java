/*
 * Runnable passed to the listener's loadTrack as follow-up; it hands the event's second source to
 * the listener for loading when needed.
 */
package solvato;

/**
 * Loads the second track of a waitlist event once the first one has been loaded.
 */
final class DeferredTrackLoad implements Runnable {

    private int index;
    private WaitlistEvent trackEvent;
    private WaitlistTableListener listener;

    DeferredTrackLoad(WaitlistTableListener listener, int index, WaitlistEvent trackEvent) {
        this.listener = listener;
        this.index = index;
        this.trackEvent = trackEvent;
    }
    
    @Override
    public final void run() {
        // Acts only when the stored queue index is 0 and the event has at least two sources; an
        // index of 1 does nothing.
        if (this.index == 0 && this.trackEvent.getSources().size() > 1) {
            CuePointSource nextSource = (CuePointSource) this.trackEvent.getSources().get(1);
            
            if (! AppContext.getInstance().isLoaded((AudioTrack) nextSource)) {
                // No further runnable is passed, so the chain ends after this track.
                this.listener.loadTrack(nextSource);
            }
        }
    }
}
