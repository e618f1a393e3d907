/*
 * Predicate that matches an AudioTrack whose file path equals the given path; non-tracks, null
 * paths and differing paths all yield false. GroupSyncWorker uses it to tell whether a playlist
 * file is already in a folder.
 */
package solvato;

import org.apache.commons.collections.Predicate;

final class FilePathPredicate implements Predicate
{
    private String path;
    
    FilePathPredicate(final GroupSyncWorker worker, final String filePath) {
        this.path = filePath;
    }
    
    public final boolean evaluate(final Object object) {
        if (object instanceof AudioTrack) {
            final String trackFilePath = ((AudioTrack)object).getFilePath();
            if (this.path != null && trackFilePath != null && this.path.equals(trackFilePath)) {
                return true;
            }
        }
        return false;
    }
}
