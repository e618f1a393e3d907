package solvato;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

/**
 * Imports iTunes playlists into the archive: as groups below the given group, each with the
 * playlist's tracks, or their tracks into the given group itself. The groups remember their
 * playlist, so a folder sync follows the playlist.
 */
public final class PlaylistImportWorker extends SwingWorker {

	private final ITunesLibrary library;
	private final Vector playlists;
	private final MediaFolder parent;
	private final boolean asSubgroups;
	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * @param playlists the PlaylistItems to import
	 * @param parent    the group the playlists go below, the root group if null
	 * @param asSubgroups a group for each playlist (skipped when already imported below the group);
	 *                    else the tracks go into the group itself
	 */
	public PlaylistImportWorker(ITunesLibrary library, Vector playlists, MediaFolder parent, boolean asSubgroups) {
		this.library = library;
		this.playlists = playlists;
		this.parent = parent;
		this.asSubgroups = asSubgroups;
	}

	@Override
	protected final Object doInBackground() {
		CueRegistry registry = CueRegistry.getInstance();
		MediaFolder target = parent != null ? parent : registry.getRootGroup();
		ArrayList all = library.getPlaylists();
		int done = 0;
		for (Object item : playlists) {
			MediaCategory category = ((PlaylistItem) item).category;
			String source = "ITUNES-PLAYLIST:" + all.indexOf(category);
			if (!(asSubgroups && isImported(registry, target, source))) {
				MediaFolder group = target;
				if (asSubgroups) {
					group = new MediaFolder(category.getName());
					group.setImagePath(source);
					registry.addGroup(target, group);
				}
				for (Object entry : category.getTracks()) {
					addTrack(registry, group, (MediaItem) entry);
				}
			}
			setProgress(100 * ++done / playlists.size());
		}
		firePropertyChange("task_done", false, true);
		return true;
	}

	private static boolean isImported(CueRegistry registry, MediaFolder target, String source) {
		for (Object group : registry.getChildGroups(target.getKey())) {
			if (source.equals(((MediaFolder) group).getImagePath())) {
				return true;
			}
		}
		return false;
	}

	private void addTrack(CueRegistry registry, MediaFolder group, MediaItem item) {
		try {
			AudioTrack track = new AudioTrack(new File(item.getFilePath()));
			if (!MetaFileWriter.getInstance().writeTags(track)) {
				track.setArtist(item.artist);
				track.setTitle(item.title);
				track.setAlbum(item.album);
			}
			registry.addTrack(group, track);
		} catch (URISyntaxException e) {
			logger.log(Level.WARNING, "", e);
		}
	}
}
