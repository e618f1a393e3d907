package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Puts files into a group of the archive with the tags read from them. Folders in the list are
 * searched for supported files. Progress is reported as "progress_max" and "state_update".
 */
public final class FileListImportWorker extends CancellableWorker {

	private final MediaFolder group;
	private final ArrayList files = new ArrayList();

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
		this.group = group;
		SupportedFilesFilter filter = new SupportedFilesFilter(true, false, false);
		for (Object file : files) {
			collect((File) file, filter, recursive, true);
		}
	}

	private void collect(File file, SupportedFilesFilter filter, boolean recursive, boolean top) {
		if (file.isDirectory()) {
			File[] children = top || recursive ? file.listFiles(filter) : null;
			for (int i = 0; children != null && i < children.length; i++) {
				collect(children[i], filter, recursive, false);
			}
		} else if (file.isFile()) {
			files.add(file);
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
		int done = 0;
		for (Object item : files) {
			if (isCancelRequested()) {
				break;
			}
			File file = (File) item;
			firePropertyChange("state_update", null, new ProgressUpdate(file, ++done));
			AudioTrack track = new AudioTrack(file);
			MetaFileWriter.getInstance().writeTags(track);
			registry.addTrack(group, track);
		}
		return done;
	}
}
