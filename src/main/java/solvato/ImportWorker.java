package solvato;

import java.util.ArrayList;

import javax.swing.SwingWorker;

/**
 * Applies the actions a folder sync collected to the archive: new folders become groups, new
 * files are added with their tags, and vanished files and folders are removed. Progress is
 * reported from 0 to 100, then "task_done".
 */
public final class ImportWorker extends SwingWorker {

	private final MediaFolder parent;
	private final ArrayList actions;

	public ImportWorker(MediaFolder parent, ArrayList actions) {
		this.parent = parent;
		this.actions = actions;
	}

	@Override
	protected final Object doInBackground() {
		CueRegistry registry = CueRegistry.getInstance();
		int done = 0;
		for (Object action : actions) {
			if (action instanceof AddGroupAction) {
				MediaFolder group = ((AddGroupAction) action).group;
				registry.addGroup(group.getContainer() != null ? group.getContainer() : parent, group);
			} else if (action instanceof AddFileAction) {
				AddFileAction add = (AddFileAction) action;
				MetaFileWriter.getInstance().writeTags(add.file);
				registry.addTrack(add.group, add.file);
			} else if (action instanceof RemoveFileAction) {
				registry.deleteTracks(new AudioTrack[]{((RemoveFileAction) action).file});
			} else if (action instanceof RemoveGroupAction) {
				registry.removeGroup(((RemoveGroupAction) action).group);
			}
			setProgress(100 * ++done / actions.size());
		}
		firePropertyChange("task_done", false, true);
		return done;
	}
}
