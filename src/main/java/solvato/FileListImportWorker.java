package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Puts files into a group of the archive with the tags read from them. Folders in the list are
 * searched for supported files; with "create groups" each folder becomes a subgroup bound to it.
 * Progress is reported as "progress_max" and "state_update".
 */
public final class FileListImportWorker extends CancellableWorker {

	private final ArrayList files = new ArrayList();
	/** The group of each file, and the groups made for folders (parents first) */
	private final ArrayList targets = new ArrayList(), newGroups = new ArrayList();

	public FileListImportWorker(MediaFolder group, ArrayList files) {
		this(group, files, true);
	}

	public FileListImportWorker(MediaFolder group, File[] files) {
		this(group, new ArrayList(Arrays.asList(files)), true);
	}

	/**
	 * @param recursive also search the subfolders of folders in the list
	 */
	public FileListImportWorker(MediaFolder group, ArrayList files, boolean recursive) {
		this(group, files, recursive, false);
	}

	/**
	 * @param createGroups make a group, bound to its folder, for each folder
	 */
	public FileListImportWorker(MediaFolder group, ArrayList files, boolean recursive, boolean createGroups) {
		SupportedFilesFilter filter = new SupportedFilesFilter(true, false, false);
		for (Object file : files) {
			collect((File) file, filter, recursive, true, createGroups, group);
		}
	}

	private void collect(File file, SupportedFilesFilter filter, boolean recursive, boolean top, boolean createGroups, MediaFolder into) {
		if (file.isDirectory() && (top || recursive)) {
			if (createGroups) {
				into = new MediaFolder(into, file.getName());
				into.setImagePath(file.getAbsolutePath());
				newGroups.add(into);
			}
			File[] children = file.listFiles(filter);
			for (int i = 0; children != null && i < children.length; i++) {
				collect(children[i], filter, recursive, false, createGroups, into);
			}
		} else if (file.isFile()) {
			files.add(file);
			targets.add(into);
		}
	}

	@Override
	public final int getTotalSteps() {
		return files.size();
	}

	@Override
	protected final Object doInBackground() {
		firePropertyChange("progress_max", 0, files.size());
		CueRegistry registry = CueRegistry.getInstance();
		for (Object newGroup : newGroups) {
			registry.addGroup(((MediaFolder) newGroup).getContainer(), (MediaFolder) newGroup);
		}
		int done = 0;
		for (Object item : files) {
			if (isCancelRequested()) {
				break;
			}
			File file = (File) item;
			firePropertyChange("state_update", null, new ProgressUpdate(file, ++done));
			AudioTrack track = new AudioTrack(file);
			MetaFileWriter.getInstance().writeTags(track);
			registry.addTrack((MediaFolder) targets.get(done - 1), track);
		}
		return done;
	}
}
