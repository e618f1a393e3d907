package solvato;

import java.util.ArrayList;

import javax.swing.SwingWorker;

/**
 * Analyses the BPM of the tracks of an archive group, with or without its subgroups; the group's
 * tracks go through a BpmAnalysisWorker, and this worker ends when that one has.
 */
public final class GroupBpmCalculator extends SwingWorker
{
    private final MediaFolder group;
    private final boolean recursive;

    public GroupBpmCalculator(FileArchivePanel controller, MediaFolder group, boolean recursive)
    {
        this.group = group;
        this.recursive = recursive;
    }

    @Override
    protected Object doInBackground() throws Exception
    {
        ArrayList tracks = CueRegistry.getInstance().getTracks(group, recursive);
        if (tracks == null || tracks.isEmpty())
        {
            return false;
        }
        BpmAnalysisWorker worker = new BpmAnalysisWorker(tracks);
        worker.execute();
        return worker.get();
    }
}
