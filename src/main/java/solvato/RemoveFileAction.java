/*
 * Holds one sync result, a track to remove; toString reads the track's container, so the track
 * must not be null.
 */
package solvato;

public final class RemoveFileAction implements Listener
{
    public AudioTrack file;
    
    public RemoveFileAction(final AudioTrack iFile) {
        this.file = iFile;
    }
    
    public final String toString() {
        return "RemoveFileAction: Group:" + this.file.getContainer() + " - File:" + this.file;
    }
}
