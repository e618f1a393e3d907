/*
 * Holds one sync result, a track to add to a folder, built by GroupSyncWorker; toString renders it
 * for logging.
 */
package solvato;

public final class AddFileAction implements Listener
{
    public AudioTrack file;
    public MediaFolder group;
    
    public AddFileAction(final AudioTrack iFile, final MediaFolder iGroup) {
        this.file = iFile;
        this.group = iGroup;
    }
    
    public final String toString() {
        return "AddFileAction: Group:" + this.group + " - File:" + this.file;
    }
}
