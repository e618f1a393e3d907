/*
 * Dispatches player event 31 for one track; the worker argument is accepted but not stored.
 */
package solvato;

final class SongEventTask implements Runnable {
    private AudioTrack song;

    SongEventTask(final Id3TagReader worker, final AudioTrack song) {
        this.song = song;
    }

    @Override
    public final void run() {
        PlayerEvent event = new PlayerEvent(31);
        event.sample = this.song;
        PlayerEventDispatcher.getInstance().dispatch(event);
    }
}
