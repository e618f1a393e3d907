/*
 * Event-thread task that dispatches player event 36 for a track, but only while the file archive
 * panel still contains that track.
 */
package solvato;

final class CoverArtEventTask implements Runnable {

    private AudioTrack song;

    CoverArtEventTask(final AudioTrack song) {
        this.song = song;
    }

    @Override
    public final void run() {
    	if(FileArchivePanel.getInstance().containsTrack(this.song)) {
        PlayerEvent event = new PlayerEvent(36);
        event.sample = this.song;
        PlayerEventDispatcher.getInstance().dispatch(event);
    	}
    }
}
