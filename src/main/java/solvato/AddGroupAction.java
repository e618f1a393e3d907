/*
 * Holds one sync result, a newly found folder to add; its toString reads the folder's container,
 * so the folder must not be null.
 */
package solvato;

public final class AddGroupAction implements Listener
{
    public MediaFolder group;
    
    public AddGroupAction(final MediaFolder iGroup) {
        this.group = iGroup;
    }
    
    public final String toString() {
        return "AddGroupAction: Parent-Group:" + this.group.getContainer() + " - Group:" + this.group;
    }
}
