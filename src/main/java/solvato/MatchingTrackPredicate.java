/*
 * Predicate over iTunes playlist items that matches one whose file path equals the given track's
 * path, so GroupSyncWorker can tell whether a folder track is still in the playlist.
 */
package solvato;

import java.net.URISyntaxException;
import java.util.logging.Level;

import org.apache.commons.collections.Predicate;

final class MatchingTrackPredicate implements Predicate
{
    private AudioTrack track;
    private GroupSyncWorker worker;
    
    MatchingTrackPredicate(final GroupSyncWorker worker, final AudioTrack track) {
        this.worker = worker;
        this.track = track;
    }
    
    public final boolean evaluate(final Object object) {
        if (object instanceof MediaItem) {
            String iTunesFilePath = null;
            try {
                // A path that cannot be converted from its URI is logged through the worker's
                // logger and leaves the item unmatched, as does a null path on either side.
                iTunesFilePath = ((MediaItem)object).getFilePath();
            }
            catch (URISyntaxException e) {
                this.worker.logger.log(Level.WARNING, "", e);
            }
            final String trackFilePath = this.track.getFilePath();
            if (iTunesFilePath != null && trackFilePath != null && iTunesFilePath.equals(trackFilePath)) {
                return true;
            }
        }
        return false;
    }
}
