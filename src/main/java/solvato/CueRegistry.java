package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * CueRegistry.java
 * The file archive: groups, the tracks linked to them, cue points, loop ranges and the play
 * history, kept in the HSQLDB archive database. The tables are created from
 * /res/system/filearchive.sql on the first start.
 */
public final class CueRegistry {

	private static CueRegistry instance;

	/** Table columns the archive can be sorted by */
	private static final List SORT_FIELDS = Arrays.asList("id", "src", "artist", "composer", "title", "album",
			"genre", "year", "comment", "track", "bpm", "length", "rating", "hits", "bitrate", "replaygain",
			"mediatype", "meter", "dancestyle", "version", "lastplayed", "importtime");

	private static final String FILE_COLUMNS = "SRC, ARTIST, COMPOSER, TITLE, ALBUM, GENRE, YEAR, COMMENT, TRACK, "
			+ "TOTALTRACKS, DISCNR, BPM, LENGTH, RATING, HITS, BITRATE, REPLAYGAIN, MEDIATYPE, METER, DANCESTYLE, "
			+ "VERSION, LABEL, PUBLISHER, ALBUMARTIST, FILESIZE, ENDTIME, LASTPLAYED, IMPORTTIME, UNIQUEID";

	/** Kind of a group row: an ordinary group or a play-history session */
	private static final int KIND_GROUP = 0, KIND_SESSION = 1;

	private Logger logger = Logger.getLogger(getClass().getName());

	private final HsqlConnectionManager connectionManager;


	public static synchronized CueRegistry getInstance() {
		if (instance == null) {
			instance = new CueRegistry();
		}
		return instance;
	}


	private CueRegistry() {
		connectionManager = HsqlConnectionManager.getInstance();
		createTables();
	}


	private Connection connection() {
		return connectionManager.getConnection();
	}


	/** Creates the tables when the database is new, and the system groups when they are missing */
	private void createTables() {
		try {
			PreparedStatement ps = connection().prepareStatement(
					"SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?");
			ps.setString(1, "FA_FILE");
			boolean exists = count(ps) > 0;
			if (!exists) {
				InputStream in = getClass().getResourceAsStream("/res/system/filearchive.sql");
				String script = IOUtils.toString(in, "UTF-8");
				in.close();
				Statement st = connection().createStatement();
				for (String sql : script.split(";")) {
					if (sql.trim().length() > 0) {
						st.execute(sql);
					}
				}
				st.close();
			}
			for (SystemGroup systemGroup : SystemGroup.copyValues()) {
				if (loadGroup(systemGroup.getId()) == null) {
					MediaFolder group = new MediaFolder(systemGroup.getDisplayName());
					group.setKey(systemGroup.getId());
					group.setParentKey(systemGroup.getParentId());
					group.setSortOrder(systemGroup.getSortOrder());
					// the downloads and recordings groups show their folders (GroupSyncWorker keeps them current)
					if (systemGroup == SystemGroup.YOUTUBE) {
						group.setImagePath(SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath());
					} else if (systemGroup == SystemGroup.RECORDINGS) {
						group.setImagePath(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory());
					}
					insertGroup(group, KIND_GROUP, null);
				}
			}
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

// ------------------------------ STATIC ------------------------------

	/** Writes all changes to disk; called before an archive backup is imported */
	public static void flush() {
		getInstance().saveChanges();
	}


	/** System groups cannot be removed */
	public static boolean isSystemGroup(MediaFolder group) {
		return group != null && SystemGroup.existsWithId(group.getKey());
	}


	/** The archive backups (*.ufa) in the backup directory, newest first */
	public static File[] getAllFiles() {
		File[] files = SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory()
				.listFiles(new UfaFileFilter(null));
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files, new NewestFirst());
		return files;
	}


	/** Orders files by modification time, newest first */
	private static final class NewestFirst implements java.util.Comparator {
		@Override
		public int compare(Object a, Object b) {
			return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
		}
	}


	/** True if one of the decks has the track loaded */
	public static boolean isInUse(AudioTrack track) {
		return DeckManager.getInstance().findDeckWithTrack(track) != null;
	}


	/** List groups are the search results and the groups below them */
	public static boolean isListGroup(MediaFolder group) {
		if (group == null) {
			return false;
		}
		return SystemGroup.SEARCH_RESULTS.getId().equals(group.getParentKey());
	}

// ------------------------------ GROUPS ------------------------------

	public final MediaFolder getRootGroup() {
		return getGroup(SystemGroup.ROOT.getId());
	}


	/** Files imported without a chosen group go here */
	public final MediaFolder getDefaultGroup() {
		return getGroup(SystemGroup.UNSORTED.getId());
	}


	public final MediaFolder getHistoryGroup() {
		return getGroup(SystemGroup.PLAY_HISTORY.getId());
	}


	public final MediaFolder getDownloadsGroup() {
		return getGroup(SystemGroup.YOUTUBE.getId());
	}


	public final MediaFolder getSearchGroup() {
		return getGroup(SystemGroup.SEARCH_RESULTS.getId());
	}


	public final MediaFolder getRecordingsGroup() {
		return getGroup(SystemGroup.RECORDINGS.getId());
	}


	public final MediaFolder getGroup(String key) {
		return loadGroup(key);
	}


	public final MediaFolder getGroupByKey(String key) {
		return loadGroup(key);
	}


	/**
	 * @param key    the group key
	 * @param create create an empty group of that key under the root when there is none
	 */
	public final MediaFolder lookupGroup(String key, boolean create) {
		MediaFolder group = loadGroup(key);
		if (group == null && create) {
			group = new MediaFolder(key);
			group.setKey(key);
			addGroup(getRootGroup(), group);
		}
		return group;
	}


	private MediaFolder loadGroup(String key) {
		if (key == null) {
			return null;
		}
		try {
			PreparedStatement ps = connection().prepareStatement("SELECT * FROM FA_GROUP WHERE ID = ?");
			ps.setString(1, key);
			ArrayList groups = readGroups(ps);
			return groups.isEmpty() ? null : (MediaFolder) groups.get(0);
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}
	}


	private ArrayList readGroups(PreparedStatement ps) throws SQLException {
		ArrayList groups = new ArrayList();
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			String id = rs.getString("ID");
			String name = rs.getString("NAME");
			MediaFolder group;
			if (rs.getInt("KIND") == KIND_SESSION) {
				group = new ArchiveFolderNode(name, new Timestamp(rs.getLong("CREATED")));
			} else if (rs.getString("RULE_COLUMN") != null) {
				group = new TextLabel(name, new FileArchiveIntelligentGroup_DAO(rs.getString("RULE_COLUMN")), rs.getString("RULE_TEXT"));
			} else {
				group = new MediaFolder(name);
			}
			// System groups show their translated name
			for (SystemGroup systemGroup : SystemGroup.copyValues()) {
				if (systemGroup.getId().equals(id)) {
					group.setName(systemGroup.getDisplayName());
				}
			}
			group.setKey(id);
			group.setParentKey(rs.getString("PARENT_ID"));
			group.setSortOrder(rs.getInt("POS"));
			group.setColorFromString(rs.getString("COLOR"));
			group.setImagePath(rs.getString("FOLDER"));
			group.setExpanded(rs.getBoolean("EXPANDED"));
			groups.add(group);
		}
		rs.close();
		ps.close();
		return groups;
	}


	/** The groups directly below the given group, in their stored order */
	public final ArrayList getChildGroups(String parentKey) {
		try {
			PreparedStatement ps = connection().prepareStatement(
					"SELECT * FROM FA_GROUP WHERE PARENT_ID = ? ORDER BY POS, NAME");
			ps.setString(1, parentKey);
			return readGroups(ps);
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return new ArrayList();
		}
	}


	/** All keys of the group and its subgroups */
	private ArrayList groupKeys(MediaFolder group, boolean recursive) {
		ArrayList keys = new ArrayList();
		if (group == null) {
			return keys;
		}
		keys.add(group.getKey());
		for (int i = 0; recursive && i < keys.size(); i++) {
			for (Object child : getChildGroups((String) keys.get(i))) {
				keys.add(((MediaFolder) child).getKey());
			}
		}
		return keys;
	}


	public final boolean addGroup(MediaFolder parent, MediaFolder group) {
		if (group == null) {
			return false;
		}
		group.setContainer(parent);
		if (group.getSortOrder() < 0 && parent != null) {
			group.setSortOrder(getChildGroups(parent.getKey()).size());
		}
		return insertGroup(group, KIND_GROUP, null);
	}


	/** Adds the group below the parent unless it is stored already */
	public final boolean linkGroup(MediaFolder parent, MediaFolder group) {
		if (group == null || loadGroup(group.getKey()) != null) {
			return false;
		}
		return addGroup(parent, group);
	}


	/** Stores a play-history session below the play history */
	public final boolean addHistoryGroup(ArchiveFolderNode session) {
		session.setParentKey(SystemGroup.PLAY_HISTORY.getId());
		Timestamp time = session.getTimestamp();
		return insertGroup(session, KIND_SESSION, time != null ? time.getTime() : System.currentTimeMillis());
	}


	private boolean insertGroup(MediaFolder group, int kind, Long created) {
		try {
			PreparedStatement ps = connection().prepareStatement("INSERT INTO FA_GROUP "
					+ "(ID, PARENT_ID, NAME, POS, COLOR, FOLDER, EXPANDED, KIND, CREATED, RULE_COLUMN, RULE_TEXT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			ps.setString(1, group.getKey());
			ps.setString(2, group.getParentKey());
			ps.setString(3, group.getName());
			ps.setInt(4, group.getSortOrder());
			ps.setString(5, group.getColorString());
			ps.setString(6, group.getImagePath());
			ps.setBoolean(7, group.isExpanded());
			ps.setInt(8, kind);
			setLong(ps, 9, created);
			setRule(ps, 10, group);
			ps.executeUpdate();
			ps.close();
			return true;
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}


	/** Sets the rule of an intelligent group (column, search string) at the index and the one after it; nulls for other groups */
	private static void setRule(PreparedStatement ps, int index, MediaFolder group) throws SQLException {
		TextLabel smart = group instanceof TextLabel ? (TextLabel) group : null;
		ps.setString(index, smart != null ? smart.getCriteria().getColumn() : null);
		ps.setString(index + 1, smart != null ? smart.getSearchString() : null);
	}


	/** Stores name, parent, position, colour, folder, expanded state and intelligent rule of the group */
	public final boolean updateGroup(MediaFolder group) {
		if (group == null) {
			return false;
		}
		try {
			PreparedStatement ps = connection().prepareStatement("UPDATE FA_GROUP SET PARENT_ID = ?, NAME = ?, "
					+ "POS = ?, COLOR = ?, FOLDER = ?, EXPANDED = ?, RULE_COLUMN = ?, RULE_TEXT = ? WHERE ID = ?");
			ps.setString(1, group.getParentKey());
			ps.setString(2, group.getName());
			ps.setInt(3, group.getSortOrder());
			ps.setString(4, group.getColorString());
			ps.setString(5, group.getImagePath());
			ps.setBoolean(6, group.isExpanded());
			setRule(ps, 7, group);
			ps.setString(9, group.getKey());
			boolean updated = ps.executeUpdate() > 0;
			ps.close();
			return updated;
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}


	public final boolean saveGroup(MediaFolder group) {
		return updateGroup(group);
	}


	/** Removes the group with its subgroups and their file links; the files stay in the archive */
	public final boolean removeGroup(MediaFolder group) {
		if (group == null || isSystemGroup(group)) {
			return false;
		}
		ArrayList keys = groupKeys(group, true);
		for (int i = keys.size() - 1; i >= 0; i--) {
			update("DELETE FROM FA_GROUP_FILE WHERE GROUP_ID = ?", keys.get(i));
			update("DELETE FROM FA_GROUP WHERE ID = ?", keys.get(i));
		}
		group.detach();
		return true;
	}


	public final Integer getGroupCount() {
		return count("SELECT COUNT(*) FROM FA_GROUP WHERE KIND = ?", KIND_GROUP);
	}


	/** Number of groups the user made (system groups not counted) */
	public final int getUserGroupCount() {
		int systemGroups = 0;
		for (SystemGroup systemGroup : SystemGroup.copyValues()) {
			if (loadGroup(systemGroup.getId()) != null) {
				systemGroups++;
			}
		}
		return Math.max(0, getGroupCount().intValue() - systemGroups);
	}


	/** Number of different genres of the stored tracks */
	public final int getGenreCount() {
		return count("SELECT COUNT(DISTINCT GENRE) FROM FA_FILE WHERE GENRE IS NOT NULL AND GENRE <> ?", "");
	}


	/** The group tree: a node per group, each holding its group as user object */
	public final DefaultMutableTreeNode getRootNode() {
		DefaultMutableTreeNode root = new TreeChildNode(getRootGroup());
		addChildNodes(root);
		return root;
	}


	private void addChildNodes(DefaultMutableTreeNode node) {
		MediaFolder group = (MediaFolder) node.getUserObject();
		for (Object child : getChildGroups(group.getKey())) {
			MediaFolder childGroup = (MediaFolder) child;
			group.addChild(childGroup);
			DefaultMutableTreeNode childNode = new TreeChildNode(childGroup);
			node.add(childNode);
			addChildNodes(childNode);
		}
	}

// ------------------------------ TRACKS IN GROUPS ------------------------------

	/** Appends the track to the group, storing it in the archive first if needed */
	public final boolean addTrack(MediaFolder group, AudioTrack track) {
		return linkTrack(group, track, false);
	}


	/** Puts the track at the top of the group */
	public final boolean insertTrack(MediaFolder group, AudioTrack track) {
		return linkTrack(group, track, true);
	}


	public final boolean addTrackById(MediaFolder group, String uniqueId) {
		AudioTrack track = findTrackBy("UNIQUEID", uniqueId);
		return track != null && linkTrack(group, track, false);
	}


	private boolean linkTrack(MediaFolder group, AudioTrack track, boolean atTop) {
		if (group == null || track == null || !store(track)) {
			return false;
		}
		if (isTrackInGroup(track, group)) {
			return true;
		}
		if (atTop) {
			update("UPDATE FA_GROUP_FILE SET POS = POS + 1 WHERE GROUP_ID = ?", group.getKey());
		}
		int pos = atTop ? 0 : count("SELECT COUNT(*) FROM FA_GROUP_FILE WHERE GROUP_ID = ?", group.getKey());
		return update("INSERT INTO FA_GROUP_FILE (GROUP_ID, FILE_ID, POS, ADDED) VALUES (?, ?, ?, ?)",
				group.getKey(), track.getId(), pos, System.currentTimeMillis()) > 0;
	}


	public final boolean isTrackInGroup(AudioTrack track, MediaFolder group) {
		Long id = findId(track);
		return id != null && count("SELECT COUNT(*) FROM FA_GROUP_FILE WHERE GROUP_ID = ? AND FILE_ID = ?",
				group.getKey(), id) > 0;
	}


	public final int getFileCount(MediaFolder group, boolean recursive) {
		int count = 0;
		for (Object key : groupKeys(group, recursive)) {
			count += count("SELECT COUNT(*) FROM FA_GROUP_FILE WHERE GROUP_ID = ?", key);
		}
		return count;
	}


	public final boolean hasFiles(MediaFolder group, boolean recursive) {
		return getFileCount(group, recursive) > 0;
	}


	/** Unlinks all files from the group */
	public final void removeAllFiles(MediaFolder group) {
		if (group != null) {
			update("DELETE FROM FA_GROUP_FILE WHERE GROUP_ID = ?", group.getKey());
		}
	}


	/** Unlinks the track from the group */
	public final boolean removeTrack(MediaFolder group, AudioTrack track) {
		Long id = findId(track);
		return id != null && group != null
				&& update("DELETE FROM FA_GROUP_FILE WHERE GROUP_ID = ? AND FILE_ID = ?", group.getKey(), id) > 0;
	}


	/** Removes the tracks from the archive with their group links, cue points and loops */
	public final void deleteTracks(AudioTrack[] tracks) {
		for (AudioTrack track : tracks) {
			Long id = findId(track);
			if (id != null) {
				update("DELETE FROM FA_GROUP_FILE WHERE FILE_ID = ?", id);
				update("DELETE FROM FA_CUEPOINT WHERE FILE_ID = ?", id);
				update("DELETE FROM FA_LOOP WHERE FILE_ID = ?", id);
				update("DELETE FROM FA_FILE WHERE ID = ?", id);
				track.setId(null);
			}
		}
	}


	/** The tracks of the group (and its subgroups), each once, in group order */
	public final ArrayList getTracks(MediaFolder group, boolean recursive) {
		return getSortedTracks(group, recursive, null, null);
	}


	public final ArrayList loadTracks(MediaFolder group, boolean recursive) {
		return getTracks(group, recursive);
	}


	public final ArrayList getFiles(MediaFolder group) {
		return getTracks(group, false);
	}


	public final ArrayList getFilesInGroup(MediaFolder group, boolean sorted) {
		return sorted ? getSortedTracks(group, false, "artist", "ASC") : getTracks(group, false);
	}


	/**
	 * @param sortField one of the table's sort columns, null for the group order
	 * @param sortOrder "ASC" or "DESC"
	 */
	public final ArrayList getSortedTracks(MediaFolder group, boolean recursive, String sortField, String sortOrder) {
		return querySongs(groupKeys(group, recursive), sortField, sortOrder, -1, -1);
	}


	/** One page of the group's tracks; a negative count returns all */
	public final ArrayList getSongs(MediaFolder group, boolean recursive, int startFrom, int count) {
		return querySongs(groupKeys(group, recursive), null, null, startFrom, count);
	}


	/** All tracks of the archive */
	public final ArrayList getSongs(String sortField, String sortOrder) {
		return getAllTracks(sortField, sortOrder);
	}


	public final ArrayList getAllTracks() {
		return getAllTracks(null, null);
	}


	public final ArrayList getAllTracks(String sortField, String sortOrder) {
		return readTracks("SELECT * FROM FA_FILE ORDER BY " + orderBy(sortField, sortOrder, "ID"));
	}


	/** The tracks of all groups of that name */
	public final ArrayList getSongsOfGroup(String groupName) {
		return readTracks("SELECT DISTINCT F.* FROM FA_FILE F JOIN FA_GROUP_FILE L ON L.FILE_ID = F.ID "
				+ "JOIN FA_GROUP G ON G.ID = L.GROUP_ID WHERE G.NAME = ? ORDER BY F.ID", groupName);
	}


	/** The tracks added by the last import */
	public final ArrayList getLastImported() {
		long since = SystemPreferences.getInstance().fa_getLastImportDateTime();
		return readTracks("SELECT * FROM FA_FILE WHERE IMPORTTIME >= ? ORDER BY IMPORTTIME, ID", since);
	}


	/** Lowest track id of the group, used for the row numbers */
	public final Long getFirstSongId(MediaFolder group) {
		try {
			PreparedStatement ps = connection().prepareStatement(
					"SELECT MIN(FILE_ID) FROM FA_GROUP_FILE WHERE GROUP_ID = ?");
			ps.setString(1, group.getKey());
			ResultSet rs = ps.executeQuery();
			Long id = null;
			if (rs.next()) {
				long value = rs.getLong(1);
				id = rs.wasNull() ? null : value;
			}
			rs.close();
			ps.close();
			return id;
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}
	}


	public final ArrayList getFilePaths(MediaFolder group) {
		ArrayList paths = new ArrayList();
		for (Object track : getTracks(group, false)) {
			paths.add(((AudioTrack) track).getFilePath());
		}
		return paths;
	}


	private ArrayList querySongs(ArrayList keys, String sortField, String sortOrder, int startFrom, int count) {
		ArrayList result = new ArrayList();
		if (keys.isEmpty()) {
			return result;
		}
		StringBuilder in = new StringBuilder();
		for (int i = 0; i < keys.size(); i++) {
			in.append(i == 0 ? "?" : ", ?");
		}
		String sql = "SELECT F.*, L.POS AS LINK_POS, L.GROUP_ID AS LINK_GROUP FROM FA_FILE F JOIN FA_GROUP_FILE L "
				+ "ON L.FILE_ID = F.ID WHERE L.GROUP_ID IN (" + in + ") ORDER BY "
				+ orderBy(sortField, sortOrder, "LINK_GROUP, LINK_POS, F.ID");
		if (count >= 0) {
			sql += " LIMIT " + count + " OFFSET " + Math.max(startFrom, 0);
		}
		ArrayList tracks = readTracks(sql, keys.toArray());
		// A track in several of the groups is listed once
		for (Object track : tracks) {
			if (!result.contains(track)) {
				result.add(track);
			}
		}
		return result;
	}


	/** The ORDER BY part for a sort column of the table; unknown columns use the fallback */
	private static String orderBy(String sortField, String sortOrder, String fallback) {
		if (sortField == null || !SORT_FIELDS.contains(sortField.toLowerCase())) {
			return fallback;
		}
		return sortField.toUpperCase() + ("DESC".equalsIgnoreCase(sortOrder) ? " DESC" : " ASC") + ", ID";
	}

// ------------------------------ TRACKS ------------------------------

	/**
	 * Makes a track of a file known to the archive: a known track takes over the data the archive
	 * holds of it, a new one gets the tags of its file (as the archive's import reads them).
	 */
	public final boolean register(AudioTrack track) {
		AudioTrack stored = findTrack(track.getFilePath());
		if (stored != null) {
			track.updateFrom(stored);
		} else {
			MetaFileWriter.getInstance().writeTags(track);
		}
		return store(track);
	}


	/** Stores the track in the archive unless it is there; sets its id. Returns false on failure */
	private boolean store(AudioTrack track) {
		if (track == null) {
			return false;
		}
		if (findId(track) != null) {
			return true;
		}
		if (track.getAddedTime() == null) {
			track.setAddedTime(System.currentTimeMillis());
		}
		try {
			PreparedStatement ps = connection().prepareStatement("INSERT INTO FA_FILE (" + FILE_COLUMNS
					+ ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					Statement.RETURN_GENERATED_KEYS);
			setTrackValues(ps, track);
			ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			if (keys.next()) {
				track.setId(keys.getLong(1));
			}
			keys.close();
			ps.close();
			storeCuesAndLoops(track);
			return track.getId() != null;
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}


	public final boolean registerTrack(AudioTrack track) {
		return store(track);
	}


	public final boolean add(AudioTrack track) {
		return register(track);
	}


	/**
	 * Stores the track in the archive and puts it into the default group.
	 *
	 * @param readTags read the tags from the file first
	 */
	public final boolean addTrack(AudioTrack track, boolean readTags) {
		if (readTags) {
			MetaFileWriter.getInstance().writeTags(track);
		}
		return addTrack(getDefaultGroup(), track);
	}


	/** Writes the track's data to the archive; false if the track is not stored */
	public final boolean updateTrack(AudioTrack track) {
		Long id = findId(track);
		if (id == null) {
			return false;
		}
		try {
			PreparedStatement ps = connection().prepareStatement("UPDATE FA_FILE SET "
					+ FILE_COLUMNS.replace(",", " = ?,") + " = ? WHERE ID = ?");
			setTrackValues(ps, track);
			ps.setLong(30, id);
			boolean updated = ps.executeUpdate() > 0;
			ps.close();
			return updated;
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}


	public final boolean saveTrack(AudioTrack track) {
		return updateTrack(track);
	}


	public final boolean saveSong(AudioTrack track) {
		return updateTrack(track);
	}


	/** Stores the tags freshly read into the track */
	public final boolean refreshTrack(AudioTrack track) {
		return updateTrack(track);
	}


	/**
	 * @param checkFile also require the file to exist on disk
	 */
	public final boolean trackExists(AudioTrack track, boolean checkFile) {
		return findId(track) != null && (!checkFile || track.checkExists());
	}


	public final boolean contains(AudioTrack track, boolean checkFile) {
		return trackExists(track, checkFile);
	}


	public final boolean isInLibrary(AudioTrack track) {
		return trackExists(track, false);
	}


	/** The stored track of that file, null if the file is not in the archive */
	public final AudioTrack findTrack(String filePath) {
		return findTrackBy("SRC", filePath);
	}


	public final AudioTrack getFile(String filePath) {
		return findTrack(filePath);
	}


	private AudioTrack findTrackBy(String column, String value) {
		ArrayList tracks = readTracks("SELECT * FROM FA_FILE WHERE " + column + " = ?", value);
		return tracks.isEmpty() ? null : (AudioTrack) tracks.get(0);
	}


	/** The archive id of the track, looked up by file path when the track has none */
	private Long findId(AudioTrack track) {
		if (track == null || track.getFilePath() == null) {
			return null;
		}
		if (track.getId() != null
				&& count("SELECT COUNT(*) FROM FA_FILE WHERE ID = ?", track.getId()) > 0) {
			return track.getId();
		}
		AudioTrack stored = findTrack(track.getFilePath());
		track.setId(stored != null ? stored.getId() : null);
		if (stored != null) {
			track.setUniqueId(stored.getUniqueId());
		}
		return track.getId();
	}


	public final Integer getFileCount() {
		return count("SELECT COUNT(*) FROM FA_FILE");
	}


	/** Removes the stored files that are in no group and in no play-history session */
	public final void removeFilesWithoutGroup() {
		update("DELETE FROM FA_CUEPOINT WHERE FILE_ID NOT IN (SELECT FILE_ID FROM FA_GROUP_FILE)");
		update("DELETE FROM FA_LOOP WHERE FILE_ID NOT IN (SELECT FILE_ID FROM FA_GROUP_FILE)");
		update("DELETE FROM FA_FILE WHERE ID NOT IN (SELECT FILE_ID FROM FA_GROUP_FILE)");
	}


	private void setTrackValues(PreparedStatement ps, AudioTrack t) throws SQLException {
		ps.setString(1, t.getFilePath());
		ps.setString(2, t.getArtist());
		ps.setString(3, t.getComposer());
		ps.setString(4, t.getTitle());
		ps.setString(5, t.getAlbum());
		ps.setString(6, t.getGenre());
		ps.setString(7, t.getYear());
		ps.setString(8, t.getComment());
		ps.setInt(9, t.getTrackNumber());
		ps.setInt(10, t.getTotalTracks());
		ps.setInt(11, t.getDiscNumber());
		ps.setDouble(12, t.getBpm());
		ps.setLong(13, t.getDuration());
		ps.setInt(14, t.getRating() != null ? t.getRating() : 0);
		ps.setInt(15, t.getPlayCount());
		ps.setLong(16, t.getBitRate());
		ps.setDouble(17, t.getVolume());
		ps.setInt(18, t.getMediaType());
		ps.setString(19, t.getMeter() != null ? t.getMeter().id3Value : null);
		ps.setString(20, t.getDanceStyle());
		ps.setString(21, t.getVersion());
		ps.setString(22, t.getLabel());
		ps.setString(23, t.getPublisher());
		ps.setString(24, t.getAlbumArtist());
		ps.setLong(25, t.getFileSize());
		ps.setLong(26, t.getEndTime());
		setLong(ps, 27, t.getLastPlayed());
		setLong(ps, 28, t.getAddedTime());
		ps.setString(29, t.getUniqueId());
	}


	private ArrayList readTracks(String sql, Object... values) {
		return readTracks(connection(), sql, values);
	}


	private ArrayList readTracks(Connection connection, String sql, Object... values) {
		ArrayList tracks = new ArrayList();
		try {
			PreparedStatement ps = connection.prepareStatement(sql);
			setValues(ps, values);
			ResultSet rs = ps.executeQuery();
			while (rs.next() && !Thread.currentThread().isInterrupted()) {
				tracks.add(readTrack(rs));
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
		}
		return tracks;
	}


	private static AudioTrack readTrack(ResultSet rs) throws SQLException {
		AudioTrack t = new AudioTrack(rs.getString("SRC"));
		t.setId(rs.getLong("ID"));
		t.setArtist(rs.getString("ARTIST"));
		t.setComposer(rs.getString("COMPOSER"));
		t.setTitle(rs.getString("TITLE"));
		t.setAlbum(rs.getString("ALBUM"));
		t.setGenre(rs.getString("GENRE"));
		t.setYear(rs.getString("YEAR"));
		t.setComment(rs.getString("COMMENT"));
		t.setTrackNumber(rs.getInt("TRACK"));
		t.setTotalTracks(rs.getInt("TOTALTRACKS"));
		t.setDiscNumber(rs.getInt("DISCNR"));
		t.setBpm(rs.getDouble("BPM"));
		t.setDuration(rs.getLong("LENGTH"));
		t.setRating(rs.getInt("RATING"));
		t.setPlayCount(rs.getInt("HITS"));
		t.setBitRate((int) rs.getLong("BITRATE"));
		t.setVolume(rs.getDouble("REPLAYGAIN"));
		t.setMediaType(rs.getInt("MEDIATYPE"));
		MeterEnum meter = MeterEnum.getMeterFromID3Value(rs.getString("METER"));
		t.setMeter(meter != null ? meter : MeterEnum.METER_DEFAULT);
		t.setDanceStyle(rs.getString("DANCESTYLE"));
		t.setVersion(rs.getString("VERSION"));
		t.setLabel(rs.getString("LABEL"));
		t.setPublisher(rs.getString("PUBLISHER"));
		t.setAlbumArtist(rs.getString("ALBUMARTIST"));
		t.setFileSize(rs.getLong("FILESIZE"));
		t.setEndTime(rs.getLong("ENDTIME"));
		long lastPlayed = rs.getLong("LASTPLAYED");
		t.setLastPlayed(rs.wasNull() ? null : lastPlayed);
		long added = rs.getLong("IMPORTTIME");
		t.setAddedTime(rs.wasNull() ? null : added);
		if (rs.getString("UNIQUEID") != null) {
			t.setUniqueId(rs.getString("UNIQUEID"));
		}
		return t;
	}

// ------------------------------ CUE POINTS AND LOOPS ------------------------------

	/** The cue points of the track by cue number; empty when there are none */
	public final HashMap<Integer, Long> getCuePoints(AudioTrack track) {
		HashMap<Integer, Long> cues = new HashMap<Integer, Long>();
		Long id = findId(track);
		if (id == null) {
			if (track != null && track.getCuePoints() != null) {
				cues.putAll(track.getCuePoints());
			}
			return cues;
		}
		try {
			PreparedStatement ps = connection().prepareStatement("SELECT NR, POS FROM FA_CUEPOINT WHERE FILE_ID = ?");
			ps.setLong(1, id);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				cues.put(rs.getInt(1), rs.getLong(2));
				track.putCuePoint(rs.getInt(1), rs.getLong(2));
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
		}
		return cues;
	}


	public final HashMap<Integer, Long> getCues(AudioTrack track) {
		return getCuePoints(track);
	}


	/**
	 * Stores a cue point of the track, which is put into the archive if needed.
	 *
	 * @param position the position, a negative value removes the cue point
	 */
	public final boolean setCuePoint(AudioTrack track, int index, long position) {
		if (track == null || !store(track)) {
			return false;
		}
		update("DELETE FROM FA_CUEPOINT WHERE FILE_ID = ? AND NR = ?", track.getId(), index);
		if (position >= 0) {
			track.putCuePoint(index, position);
			return update("INSERT INTO FA_CUEPOINT (FILE_ID, NR, POS) VALUES (?, ?, ?)", track.getId(), index, position) > 0;
		}
		if (track.getCuePoints() != null) {
			track.getCuePoints().remove(index);
		}
		return true;
	}


	public final boolean updateCuePoint(AudioTrack track, int index, long position) {
		return setCuePoint(track, index, position);
	}


	public final boolean storeCuePoint(AudioTrack track, int index, long position) {
		return setCuePoint(track, index, position);
	}


	public final boolean updateCue(AudioTrack track, int index, long position) {
		return setCuePoint(track, index, position);
	}


	public final boolean removeCuePoint(AudioTrack track, int index, long position) {
		return setCuePoint(track, index, position);
	}


	/** The loop ranges of the track by loop number, each as {start, end} */
	public final HashMap<Integer, long[]> getLoopRanges(AudioTrack track) {
		HashMap<Integer, long[]> loops = new HashMap<Integer, long[]>();
		Long id = findId(track);
		if (id == null) {
			if (track != null && track.getLoopRanges() != null) {
				loops.putAll(track.getLoopRanges());
			}
			return loops;
		}
		try {
			PreparedStatement ps = connection().prepareStatement(
					"SELECT NR, START_POS, END_POS FROM FA_LOOP WHERE FILE_ID = ?");
			ps.setLong(1, id);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				loops.put(rs.getInt(1), new long[]{rs.getLong(2), rs.getLong(3)});
				track.putLoopRange(rs.getInt(1), rs.getLong(2), rs.getLong(3));
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
		}
		return loops;
	}


	public final HashMap<Integer, long[]> getLoops(AudioTrack track) {
		return getLoopRanges(track);
	}


	public final HashMap<Integer, long[]> getLoopRangeMap(AudioTrack track) {
		return getLoopRanges(track);
	}


	/** Stores a loop range of the track; a negative start removes it */
	public final boolean setLoopRange(AudioTrack track, int index, long start, long end) {
		if (track == null || !store(track)) {
			return false;
		}
		update("DELETE FROM FA_LOOP WHERE FILE_ID = ? AND NR = ?", track.getId(), index);
		if (start >= 0) {
			track.putLoopRange(index, start, end);
			return update("INSERT INTO FA_LOOP (FILE_ID, NR, START_POS, END_POS) VALUES (?, ?, ?, ?)",
					track.getId(), index, start, end) > 0;
		}
		if (track.getLoopRanges() != null) {
			track.getLoopRanges().remove(index);
		}
		return true;
	}


	public final boolean putLoopRange(AudioTrack track, int index, long start, long end) {
		return setLoopRange(track, index, start, end);
	}


	/** Stores the cue points and loops a new track brings with it */
	private void storeCuesAndLoops(AudioTrack track) {
		if (track.getCuePoints() != null) {
			for (Object key : new ArrayList(track.getCuePoints().keySet())) {
				setCuePoint(track, (Integer) key, track.getCuePoint((Integer) key));
			}
		}
		if (track.getLoopRanges() != null) {
			for (Object key : new ArrayList(track.getLoopRanges().keySet())) {
				long[] range = track.getLoopRange((Integer) key);
				setLoopRange(track, (Integer) key, range[0], range[1]);
			}
		}
	}

// ------------------------------ PLAY HISTORY ------------------------------

	/** The sessions of the play history, newest first */
	public final ArrayList getHistorySessions() {
		try {
			PreparedStatement ps = connection().prepareStatement(
					"SELECT * FROM FA_GROUP WHERE KIND = ? ORDER BY CREATED DESC");
			ps.setInt(1, KIND_SESSION);
			return readGroups(ps);
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return new ArrayList();
		}
	}


	/** The entries of one session in the order they were played */
	public final ArrayList getHistoryEntries(String sessionKey) {
		ArrayList entries = new ArrayList();
		try {
			PreparedStatement ps = connection().prepareStatement("SELECT F.*, L.ADDED AS PLAYED FROM FA_FILE F "
					+ "JOIN FA_GROUP_FILE L ON L.FILE_ID = F.ID WHERE L.GROUP_ID = ? ORDER BY L.ADDED, L.POS");
			ps.setString(1, sessionKey);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				PlayHistoryEntry entry = new PlayHistoryEntry(readTrack(rs));
				entry.timestamp = new Timestamp(rs.getLong("PLAYED"));
				entry.playedTime = entry.timestamp;
				entries.add(entry);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
		}
		return entries;
	}


	/** Adds a played track to a session; the entry's timestamp is the time of play */
	public final boolean addHistoryEntry(String sessionKey, PlayHistoryEntry entry) {
		if (entry == null || !store(entry.song)) {
			return false;
		}
		long played = entry.timestamp != null ? entry.timestamp.getTime() : System.currentTimeMillis();
		int pos = count("SELECT COUNT(*) FROM FA_GROUP_FILE WHERE GROUP_ID = ?", sessionKey);
		return update("INSERT INTO FA_GROUP_FILE (GROUP_ID, FILE_ID, POS, ADDED) VALUES (?, ?, ?, ?)",
				sessionKey, entry.song.getId(), pos, played) > 0;
	}


	/** The tracks of all sessions, newest session first */
	public final ArrayList getPlayHistory() {
		ArrayList tracks = new ArrayList();
		for (Object session : getHistorySessions()) {
			for (Object entry : getHistoryEntries(((MediaFolder) session).getKey())) {
				tracks.add(((PlayHistoryEntry) entry).song);
			}
		}
		return tracks;
	}


	/** Removes a session with its entries */
	public final void removeSession(MediaFolder session) {
		update("DELETE FROM FA_GROUP_FILE WHERE GROUP_ID = ?", session.getKey());
		update("DELETE FROM FA_GROUP WHERE ID = ?", session.getKey());
	}

// ------------------------------ SEARCH ------------------------------

	/**
	 * Searches the archive and puts the hits into a new group below the search results.
	 *
	 * @return the new group, null if nothing was found
	 */
	public final MediaFolder search(SearchCriteria q, boolean displayInGroupTree) {
		StringBuilder where = new StringBuilder("1 = 1");
		ArrayList values = new ArrayList();
		StringBuilder name = new StringBuilder();
		likeCondition(where, values, name, "ARTIST", q.artist);
		likeCondition(where, values, name, "TITLE", q.title);
		likeCondition(where, values, name, "ALBUM", q.album);
		likeCondition(where, values, name, "GENRE", q.genre);
		likeCondition(where, values, name, "DANCESTYLE", q.danceStyle);
		likeCondition(where, values, name, "COMMENT", q.comment);
		likeCondition(where, values, name, "COMPOSER", q.composer);
		likeCondition(where, values, name, "SRC", q.fileName);
		rangeCondition(where, values, name, "year", "CASE WHEN REGEXP_MATCHES(YEAR, '[0-9]+') THEN CAST(YEAR AS INT) END", q.minYear, q.maxYear);
		rangeCondition(where, values, name, "bpm", "BPM", q.minBpm, q.maxBpm);
		rangeCondition(where, values, name, "rating", "RATING", q.minRating, q.maxRating);
		if (q.meter != null) {
			where.append(" AND METER = ?");
			values.add(q.meter.id3Value);
			name.append(" meter:").append(q.meter);
		}
		if (q.freeText != null && q.freeText.trim().length() > 0) {
			// every word must be found in artist, title, composer, album or file path
			for (String word : q.freeText.trim().split("\\s+")) {
				where.append(" AND (LOWER(ARTIST) LIKE ? OR LOWER(TITLE) LIKE ? OR LOWER(COMPOSER) LIKE ?"
						+ " OR LOWER(ALBUM) LIKE ? OR LOWER(SRC) LIKE ?)");
				for (int i = 0; i < 5; i++) {
					values.add("%" + word.toLowerCase() + "%");
				}
			}
			name.append(" ").append(q.freeText.trim());
		}
		ArrayList tracks = readTracks("SELECT * FROM FA_FILE WHERE " + where + " ORDER BY ARTIST, TITLE, ID", values.toArray());
		if (tracks.isEmpty()) {
			return null;
		}
		MediaFolder group = new MediaFolder(name.toString().trim());
		addGroup(getSearchGroup(), group);
		for (Object track : tracks) {
			addTrack(group, (AudioTrack) track);
		}
		return group;
	}


	private static void likeCondition(StringBuilder where, ArrayList values, StringBuilder name, String column, String text) {
		if (text != null && text.length() > 0) {
			where.append(" AND LOWER(").append(column).append(") LIKE ?");
			values.add("%" + text.toLowerCase() + "%");
			name.append(" ").append(column.toLowerCase()).append(":").append(text);
		}
	}


	/** The range condition on the column's value; the group is named by the field the user typed */
	private static void rangeCondition(StringBuilder where, ArrayList values, StringBuilder name, String field, String column, double min, double max) {
		if (max > 0) {
			where.append(" AND ").append(column).append(" BETWEEN ? AND ?");
			values.add(min);
			values.add(max);
			name.append(" ").append(field).append(":").append(min).append("-").append(max);
		}
	}


	/** Removes all groups below the search results; false if one could not be removed */
	public final boolean clearSearchResults() {
		boolean success = true;
		for (Object group : getChildGroups(SystemGroup.SEARCH_RESULTS.getId())) {
			success &= removeGroup((MediaFolder) group);
		}
		return success;
	}


	/**
	 * Creates a group below the parent holding the tracks whose criteria column contains the
	 * search string.
	 */
	public final MediaFolder addSmartGroup(MediaFolder parent, FileArchiveIntelligentGroup_DAO criteria, String searchString) {
		if (searchString == null) {
			return null;
		}
		MediaFolder group = new TextLabel(searchString, criteria, searchString);
		addGroup(parent != null ? parent : getRootGroup(), group);
		fillSmartGroup(group, criteria, searchString);
		return group;
	}


	/** Replaces the tracks of the group by those whose criteria column contains the search string */
	public final void fillSmartGroup(MediaFolder group, FileArchiveIntelligentGroup_DAO criteria, String searchString) {
		String column = criteria.getColumn().toLowerCase();
		if (!SORT_FIELDS.contains(column)) {
			return;
		}
		removeAllFiles(group);
		for (Object track : readTracks("SELECT * FROM FA_FILE WHERE LOWER(CAST(" + column + " AS VARCHAR(4096))) LIKE ? ORDER BY ID",
				"%" + searchString.toLowerCase() + "%")) {
			addTrack(group, (AudioTrack) track);
		}
	}

// ------------------------------ MAINTENANCE ------------------------------

	/** Writes the database to disk */
	public final void saveChanges() {
		update("CHECKPOINT");
	}


	/** Removes the archive's entries for files that no longer exist */
	public final void checkConsistency() {
		ArrayList missing = new ArrayList();
		for (Object track : getAllTracks()) {
			if (!((AudioTrack) track).checkExists()) {
				missing.add(track);
			}
		}
		deleteTracks((AudioTrack[]) missing.toArray(new AudioTrack[missing.size()]));
	}


	/** Resets the play counts of all tracks */
	public final void reload() {
		update("UPDATE FA_FILE SET HITS = 0");
	}


	/** Removes all tracks and all groups except the system groups */
	public final void clear() {
		update("DELETE FROM FA_GROUP_FILE");
		update("DELETE FROM FA_CUEPOINT");
		update("DELETE FROM FA_LOOP");
		update("DELETE FROM FA_FILE");
		ArrayList systemKeys = new ArrayList();
		for (SystemGroup systemGroup : SystemGroup.copyValues()) {
			systemKeys.add(systemGroup.getId());
		}
		for (Object group : readGroupsAll()) {
			if (!systemKeys.contains(((MediaFolder) group).getKey())) {
				update("DELETE FROM FA_GROUP WHERE ID = ?", ((MediaFolder) group).getKey());
			}
		}
	}


	private ArrayList readGroupsAll() {
		try {
			return readGroups(connection().prepareStatement("SELECT * FROM FA_GROUP"));
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return new ArrayList();
		}
	}


	/**
	 * Writes a copy of the archive database into a backup file (.ufa, a zip of the database
	 * files).
	 */
	public final void exportArchive(File ufaFile) throws IOException {
		File dir = Files.createTempDirectory("ufa").toFile();
		try {
			try {
				Statement st = connection().createStatement();
				try {
					st.execute("BACKUP DATABASE TO '" + dir.getAbsolutePath() + File.separator + "' BLOCKING AS FILES");
				} finally {
					st.close();
				}
			} catch (SQLException e) {
				throw new IOException(e);
			}
			ZipUtils.zip(dir.listFiles(), ufaFile);
		} finally {
			FileUtils.deleteQuietly(dir);
		}
	}


	/**
	 * Adds the groups, tracks, cue points and loops of a backup file (.ufa) to the archive.
	 *
	 * @param replaceTracks tracks stored already take the data of the backup
	 */
	public final void importArchive(File ufaFile, boolean replaceTracks) throws IOException, SQLException {
		File dir = Files.createTempDirectory("ufa").toFile();
		Connection backup = null;
		try {
			ZipUtils.unzip(ufaFile, dir);
			backup = DriverManager.getConnection("jdbc:hsqldb:file:" + new File(dir, "default").getAbsolutePath()
					+ ";readonly=true", "sa", "");
			for (Object item : readGroups(backup.prepareStatement("SELECT * FROM FA_GROUP"))) {
				MediaFolder group = (MediaFolder) item;
				if (loadGroup(group.getKey()) == null) {
					Timestamp time = group instanceof ArchiveFolderNode ? ((ArchiveFolderNode) group).getTimestamp() : null;
					insertGroup(group, time != null ? KIND_SESSION : KIND_GROUP, time != null ? time.getTime() : null);
				}
			}
			HashMap<Long, AudioTrack> tracks = new HashMap<Long, AudioTrack>();
			for (Object item : readTracks(backup, "SELECT * FROM FA_FILE")) {
				AudioTrack track = (AudioTrack) item;
				Long backupId = track.getId();
				track.setId(null);
				boolean stored = findId(track) != null;
				store(track);
				if (stored && replaceTracks) {
					updateTrack(track);
				}
				tracks.put(backupId, track);
			}
			PreparedStatement ps = backup.prepareStatement("SELECT GROUP_ID, FILE_ID, ADDED FROM FA_GROUP_FILE ORDER BY GROUP_ID, POS");
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				AudioTrack track = tracks.get(rs.getLong(2));
				String groupKey = rs.getString(1);
				if (track != null && count("SELECT COUNT(*) FROM FA_GROUP_FILE WHERE GROUP_ID = ? AND FILE_ID = ?", groupKey, track.getId()) == 0) {
					update("INSERT INTO FA_GROUP_FILE (GROUP_ID, FILE_ID, POS, ADDED) VALUES (?, ?, ?, ?)", groupKey, track.getId(),
							count("SELECT COUNT(*) FROM FA_GROUP_FILE WHERE GROUP_ID = ?", groupKey), rs.getLong(3));
				}
			}
			rs.close();
			ps.close();
			ps = backup.prepareStatement("SELECT FILE_ID, NR, POS FROM FA_CUEPOINT");
			rs = ps.executeQuery();
			while (rs.next()) {
				if (tracks.get(rs.getLong(1)) != null) {
					setCuePoint(tracks.get(rs.getLong(1)), rs.getInt(2), rs.getLong(3));
				}
			}
			rs.close();
			ps.close();
			ps = backup.prepareStatement("SELECT FILE_ID, NR, START_POS, END_POS FROM FA_LOOP");
			rs = ps.executeQuery();
			while (rs.next()) {
				if (tracks.get(rs.getLong(1)) != null) {
					setLoopRange(tracks.get(rs.getLong(1)), rs.getInt(2), rs.getLong(3), rs.getLong(4));
				}
			}
			rs.close();
			ps.close();
		} finally {
			if (backup != null) {
				backup.createStatement().execute("SHUTDOWN");
				backup.close();
			}
			FileUtils.deleteQuietly(dir);
		}
	}


	/** The object holding the archive's groups and files: the registry itself */
	public final CueRegistry getIndex() {
		return this;
	}


	public final CueRegistry getTrackStore() {
		return this;
	}


	public final CueRegistry getSongStore() {
		return this;
	}


	/** Closes the archive database */
	public final void shutdown() {
		connectionManager.shutdown();
		instance = null;
	}

// ------------------------------ JDBC HELPERS ------------------------------

	private int update(String sql, Object... values) {
		try {
			PreparedStatement ps = connection().prepareStatement(sql);
			try {
				setValues(ps, values);
				return ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return 0;
		}
	}


	private int count(String sql, Object... values) {
		try {
			PreparedStatement ps = connection().prepareStatement(sql);
			setValues(ps, values);
			return count(ps);
		} catch (SQLException e) {
			logger.log(Level.WARNING, "", e);
			return 0;
		}
	}


	private static int count(PreparedStatement ps) throws SQLException {
		ResultSet rs = ps.executeQuery();
		int count = rs.next() ? rs.getInt(1) : 0;
		rs.close();
		ps.close();
		return count;
	}


	private static void setValues(PreparedStatement ps, Object[] values) throws SQLException {
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
	}


	private static void setLong(PreparedStatement ps, int index, Long value) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.BIGINT);
		} else {
			ps.setLong(index, value);
		}
	}
}
