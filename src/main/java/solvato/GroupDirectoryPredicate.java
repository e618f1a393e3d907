/*
 * Predicate over MediaFolder elements (anything else fails the cast) that matches a folder whose
 * directory path equals the given path, or, when the folder has no path, whose display name equals
 * it.
 */
package solvato;

import org.apache.commons.collections.Predicate;

final class GroupDirectoryPredicate implements Predicate
{
    private String path;
    
    GroupDirectoryPredicate(final GroupSyncWorker worker, final String groupPath) {
        this.path = groupPath;
    }
    
    public final boolean evaluate(final Object object) {
        final MediaFolder g = (MediaFolder)object;
        if (g.getImagePath() != null) {
            return g.getImagePath().equals(this.path);
        }
        return g.getDisplayName().equals(this.path);
    }
}
