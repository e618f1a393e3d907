package solvato;

import java.io.File;
import java.util.ArrayList;

/**
 * Copies the files of a group and its subgroups into a folder.
 */
public final class GroupExportThread extends Exporter {

	private final MediaFolder group;

	public GroupExportThread(MediaFolder group, File targetDir) {
		super(targetDir);
		this.group = group;
	}

	@Override
	protected final File[] getFiles() {
		ArrayList tracks = CueRegistry.getInstance().getTracks(group, true);
		File[] files = new File[tracks.size()];
		for (int i = 0; i < files.length; i++) {
			files[i] = ((AudioTrack) tracks.get(i)).getFileOnDisk();
		}
		return files;
	}
}
