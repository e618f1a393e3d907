/*
 * Background loader for a group's track list, chosen by the folder: the play-history system group,
 * an archive folder read from FolderTrackIndex, or any other group taken from the controller's
 * file groups, sorted if requested.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.SwingWorker;

final class NodeContentsLoader extends SwingWorker
{
    private MediaFolder node;
    private boolean sorted;
    private FileArchivePanel controller;

    NodeContentsLoader(FileArchivePanel controller, MediaFolder node, boolean sorted)
    {
        super();
        this.controller = controller;
        this.node = node;
        this.sorted = sorted;
    }

    @Override
    protected final Object doInBackground()
    {
        ArrayList list;
        // The play-history key is checked before the node type, so it decides even for an
        // ArchiveFolderNode.
        if (node.getKey().equals(SystemGroup.PLAY_HISTORY.getId()))
        {
            FolderTrackIndex.getInstance();
            list = FolderTrackIndex.getPlayHistory();
        }
        else if (node instanceof ArchiveFolderNode)
        {
            list = FolderTrackIndex.getInstance().getTracks(((ArchiveFolderNode) node).getKey(), true);
        }
        else
        {
            list = controller.fileGroups.getFilesInGroup(node, sorted);
        }
        return list;
    }
}
