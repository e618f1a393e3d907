package solvato;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * The play history: its sessions and the tracks played in them, read from the file archive.
 */
public final class FolderTrackIndex {

	private static FolderTrackIndex instance;

	/** The session of this run, made when a track is first played */
	private ArchiveFolderNode session;

	public static synchronized FolderTrackIndex getInstance() {
		if (instance == null) {
			instance = new FolderTrackIndex();
		}
		return instance;
	}

	private FolderTrackIndex() {
	}

	/** The tracks of all sessions, newest session first */
	public static ArrayList getPlayHistory() {
		return CueRegistry.getInstance().getPlayHistory();
	}

	public static void removeSession(ArchiveFolderNode session) {
		CueRegistry.getInstance().removeSession(session);
	}

	public final ArrayList<AudioTrack> getPlayHistoryTracks() {
		return getPlayHistory();
	}

	public final ArrayList<AudioTrack> getPlayHistoryList() {
		return getPlayHistory();
	}

	/** The tracks of one session in the order they were played */
	public final ArrayList<AudioTrack> getTracks(String sessionKey, boolean withRepeats) {
		ArrayList<AudioTrack> tracks = new ArrayList<AudioTrack>();
		for (Object entry : CueRegistry.getInstance().getHistoryEntries(sessionKey)) {
			AudioTrack track = ((PlayHistoryEntry) entry).song;
			if (withRepeats || !tracks.contains(track)) {
				tracks.add(track);
			}
		}
		return tracks;
	}

	public final ArrayList<AudioTrack> getFolderTracks(String sessionKey, boolean withRepeats) {
		return getTracks(sessionKey, withRepeats);
	}

	/** The newest session, null if there is none */
	public final ArchiveFolderNode getCurrentSession() {
		ArrayList sessions = CueRegistry.getInstance().getHistorySessions();
		return sessions.isEmpty() ? null : (ArchiveFolderNode) sessions.get(0);
	}

	/** Counts a play of the track in the archive and adds it to this run's session; a track not in the archive is left out */
	public final void addPlay(AudioTrack played) {
		CueRegistry registry = CueRegistry.getInstance();
		AudioTrack track = registry.findTrack(played.getFilePath());
		if (track == null) {
			return;
		}
		track.incrementPlayCount();
		registry.updateTrack(track);
		SwingUtilities.invokeLater(new SongRefreshTask(track));
		if (session == null || registry.getGroup(session.getKey()) == null) {
			Timestamp now = new Timestamp(System.currentTimeMillis());
			registry.addHistoryGroup(session = new ArchiveFolderNode(DateFormat.getDateTimeInstance().format(now), now));
			ArchiveFolderNode added = session;
			SwingUtilities.invokeLater(() -> FileArchivePanel.getInstance().getGroupTree().addSession(added));
		}
		registry.addHistoryEntry(session.getKey(), new PlayHistoryEntry(track));
	}

	/** Removes all sessions */
	public final void clearPlayHistory() {
		for (Object session : CueRegistry.getInstance().getHistorySessions()) {
			removeSession((ArchiveFolderNode) session);
		}
		SwingUtilities.invokeLater(() -> FileArchivePanel.getInstance().refreshTree());
	}

	/** Removes the sessions without tracks */
	public final void checkForEmptySessions() {
		for (Object session : CueRegistry.getInstance().getHistorySessions()) {
			if (CueRegistry.getInstance().getHistoryEntries(((MediaFolder) session).getKey()).isEmpty()) {
				removeSession((ArchiveFolderNode) session);
			}
		}
	}
}
