/*
 * On the event thread, updates the track's row through the file archive panel's table controller,
 * then dispatches player event 31 only if the CueRegistry reports the track as in the library.
 */
package solvato;

final class SongRefreshTask implements Runnable {

    private AudioTrack song;

    SongRefreshTask(final AudioTrack song) {
        this.song = song;
    }

    @Override
    public final void run() {
            FileArchivePanel.getInstance().getTableController().updateTrack(this.song);
            if (CueRegistry.getInstance().isInLibrary(this.song)) {
                PlayerEvent event = new PlayerEvent(31);
                event.sample = this.song;
                PlayerEventDispatcher.getInstance().dispatch(event);
            }
    }
}
