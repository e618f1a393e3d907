/*
 * Holds one sync result, a folder whose directory no longer exists and should be removed.
 */
package solvato;

public final class RemoveGroupAction implements Listener
{
    public MediaFolder group;
    
    public RemoveGroupAction(final MediaFolder iGroup) {
        this.group = iGroup;
    }
    
    public final String toString() {
        return "RemoveGroupAction: " + this.group;
    }
}
