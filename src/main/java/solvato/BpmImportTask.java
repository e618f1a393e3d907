/*
 * Imports a DJ database from the GPS files under baseDir into the CueRegistry library, running as
 * a SwingWorker whose doInBackground calls importAll. importAll picks a cue directory, imports
 * GROUPS.GPS and then PLAYLIST.GPS, and restores two preferences afterwards. Group files become a
 * HierarchyGroup tree whose tracks pass through parseTrack and addTrack, which also reads cue
 * points from matching .CUE files. Playlist files become folders under a playlist archive, and one
 * recognised played-songs playlist fills the play history. Progress and log lines reach listeners
 * as property change events named task.logging, progress_max, progress_value, precalc_done and
 * task_done.
 */
package solvato;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;
import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingWorker;

import model.PlayerNative;

public final class BpmImportTask extends SwingWorker {

    /**
     * Reads registry values under HKEY_CURRENT_USER: a non-empty LastApp value replaces the
     * default application key, then that key's General DataPath is used, or else its AppPath with
     * DATA appended, so an AppPath of C:\BPM yields C:\BPM\DATA. Returns null when neither value
     * is set or the resulting path is not an existing directory.
     */
    public static File findDataDir() {
        String app = "Software\\ALCATech\\BPM Profi";
        String product = null;

        // -2147483647 is HKEY_CURRENT_USER
        if ((product = PlayerNative.getReg(-2147483647, "Software\\ALCATech\\BPM", "LastApp")) != null) if (product.length() > 0) app = product;

        String path = null;

        if ((path = PlayerNative.getReg(-2147483647, app + "\\General", "DataPath")) == null || path.length() <= 0) {
            path = PlayerNative.getReg(-2147483647, app + "\\General", "AppPath");
            if (path != null) {
                // The separator is added only when missing, so AppPath values with or without a
                // trailing one give the same result.
                if (!path.endsWith(File.separator)) path += File.separator;
                path += "DATA";
            }
        }

        File dataDir = null;

        if (path != null && path.length() > 0) if ((dataDir = new File(path)).isDirectory()) return dataDir;

        return null;
    }

    /**
     * Matches a section header such as [House], capturing the text between the brackets, with
     * whitespace allowed around it.
     */
    private static final Pattern SECTION_PATTERN = Pattern.compile("\\s*\\[(.+)\\]\\s*");
    /**
     * Case-insensitive track line of a group file: a key starting with Track, and everything after
     * the first equals sign is the pipe-separated field list.
     */
    private static final Pattern TRACK_PATTERN = Pattern.compile("(?i)\\s*Track[^=]*=(.*)");
    private static final Pattern PIPE_PATTERN = Pattern.compile("\\|");
    /**
     * Strips a trailing extension; used for playlist names and for deriving cue file names.
     */
    private static final Pattern EXTENSION_PATTERN = Pattern.compile("(?i)\\.\\w+$");
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private File baseDir;
    /**
     * Parses the day.month.year date in played-songs playlist names; one instance shared by all
     * tasks.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    private File cueDir;
    /**
     * Filled in importAll from CueRegistry.getInstance, and only when importToLibrary is set and
     * no registry was set before.
     */
    private CueRegistry library;
    private int filesImported = 0;
    private int historyEntries = 0;
    private int groupsAdded = 0;
    private int groupsFound = 0;
    /**
     * Zero or negative means no limit; otherwise group import stops once filesImported reaches it,
     * and playlist import once historyEntries reaches it.
     */
    private int importLimit = 0;

    private SystemPreferences preferences;
    private boolean importToLibrary = true;

    public BpmImportTask(int aImportLimit) {
        importLimit = aImportLimit;
        preferences = SystemPreferences.getInstance();
    }

    public final int getFilesImported() {
        return filesImported;
    }

    public final void setBaseDir(File baseDir) {
        this.baseDir = baseDir;
    }

    @Override
    protected final Object doInBackground() {
        // Counters are reset per run, though groupsFound is not. Any throwable from the import is
        // logged and the result is still true, so failures show only in the log.
        filesImported = 0;
        historyEntries = 0;
        groupsAdded = 0;
        try {
            importAll();
        } catch (Throwable e) {
            logger.log(Level.WARNING, "", e);
        }
        return true;
    }

    /**
     * FA caching and CDDB lookups are switched off while importing. The saved values are written
     * back once the import steps have finished, even if one of them throws.
     */
    private boolean importAll() {
        final boolean faCaching = preferences.isUseFACaching();
        final boolean readCDDB = preferences.isReadFromCDDB();

        preferences.setUseFACaching(false);
        preferences.setReadFromCDDB(false);

        if (library == null && importToLibrary) library = CueRegistry.getInstance();

        // Candidate cue directories in priority order: the registry CuePath, the registry DataPath
        // plus CUES, then two locations under baseDir. The first existing directory wins; with
        // none, cueDir stays null and applyCuePoints skips cue reading. Registry reads happen only
        // on Windows, and a missing value just drops that candidate.
        if (cueDir == null ) {
            final List dirs = new ArrayList();
            if (PlatformCheck.isWindows()) {
                try {
                    dirs.add(new File(Advapi32Util.registryGetStringValue(WinReg.HKEY_CURRENT_USER, "Software\\ALCATech\\BPM Profi\\General",
                            "CuePath")));
                } catch (final Throwable e) {
                }
                try {
                    dirs.add(new File(Advapi32Util.registryGetStringValue(WinReg.HKEY_CURRENT_USER, "Software\\ALCATech\\BPM Profi\\General",
                            "DataPath"), "CUES"));
                } catch (final Throwable e) {
                }
            }
            dirs.add(new File(baseDir, "CUES"));
            dirs.add(new File(baseDir, "libs" + File.separator + File.separator + "CUES"));

            for (final Iterator i = dirs.iterator(); i.hasNext();) {
                final File f = (File)i.next();
                if (f.isDirectory()) {
                    cueDir = f;
                    break;
                }
            }
        }

        final boolean result;
        try {
            // Short-circuits, so when GROUPS.GPS cannot be read no playlists are imported either.
            // If a step throws, the finally block still restores both preferences, but task_done
            // is then not fired.
            result = importGroups() && importPlaylists();
        } finally {
            preferences.setUseFACaching(faCaching);
            preferences.setReadFromCDDB(readCDDB);
        }

        firePropertyChange("task_done", false, true);

        return result;
    }

    /**
     * Reads GROUPS.GPS as a properties file, announces the totals and the progress maximum, then
     * imports Group1, Group2 and so on until the first missing or empty key. A listed file that
     * does not exist is skipped without ending the loop. Returns false only when GROUPS.GPS cannot
     * be read.
     */
    private boolean importGroups() {
        final Properties playlistDesc = new Properties();
        try (FileInputStream descIn = new FileInputStream(new File(baseDir, "GROUPS.GPS"))) {
            playlistDesc.load(descIn);
        } catch (final IOException e) {
            firePropertyChange("task.logging", null, e.getLocalizedMessage());
            logger.log(Level.WARNING, "", e);
            return false;
        }

        // Missing counts default to Integer.MAX_VALUE; a non-numeric value throws
        // NumberFormatException, which ends the whole import in doInBackground.
        int numGroups = Integer.valueOf(playlistDesc.getProperty("NumGroups", "" + Integer.MAX_VALUE)).intValue();
        logger.info("numberOfGroups = " + numGroups);
        int numFiles = Integer.valueOf(playlistDesc.getProperty("NumFiles", "" + Integer.MAX_VALUE)).intValue();
        logger.info("numberOfFiles = " + numFiles);

        firePropertyChange("task.logging", null, "Nr of groups to import: " + numGroups);
        firePropertyChange("task.logging", null, "Nr of files to import: " + numFiles);

        firePropertyChange("precalc_done", false, true);

        // The range is the declared file count, matched by the progress_value events
        // importGroupFile fires for each added track.
        firePropertyChange("progress_max", 0, numFiles);

        for (int i = 1; ; i++) {
            final String groupFilename = playlistDesc.getProperty("Group" + i);
            if (groupFilename == null || groupFilename.length() <= 0) break;
            logger.info("> groupFilename = " + groupFilename);
            final File groupFile = new File(baseDir, groupFilename);
            if (groupFile.exists()) {
                firePropertyChange("task.logging", null, "parseGroupFile " + i + "/" + numGroups + ": " + groupFile.getName());
                importGroupFile(groupFile);
            }
        }
        firePropertyChange("task.logging", null, "----------------------");
        firePropertyChange("task.logging", null, "Nr of files to import: " + numFiles);
        firePropertyChange("task.logging", null, "Nr of files imported: " + filesImported);
        firePropertyChange("task.logging", null, "----------------------");

        return true;
    }

    /**
     * Reads PLAYLIST.GPS, makes sure a playlist archive folder keyed BPMPL exists under the root,
     * and imports each GroupN file into a child folder keyed BPMPL/name. Folders are created only
     * when their key is unknown, so repeated imports reuse them. The first file whose name matches
     * a known played-songs title is held back and imported last into the history group. Returns
     * false only when PLAYLIST.GPS cannot be read.
     */
    private boolean importPlaylists() {
        final Properties playlistDesc = new Properties();
        try (FileInputStream descIn = new FileInputStream(new File(baseDir, "PLAYLIST.GPS"))) {
            playlistDesc.load(descIn);
        } catch (final IOException e) {
            logger.log(Level.WARNING, "", e);
            return false;
        }

        MediaFolder playlistArchive = library.getGroup("BPMPL");
        if (playlistArchive == null) {
            final Map names = new HashMap();
            names.put("de", "Playlisten Archiv");
            names.put("en", "Playlist Archive");
            names.put("es", "Archivo de Playlist");
            names.put("fr", "Playliste Archive");
            names.put("nl", "Playlist Archief");
            names.put("se", "Spelliste Arkiv");
            // The folder title follows the preferred locale's language, with English for any
            // language not in the table.
            String name = (String)names.get(preferences.getLocale().getLanguage());
            if (name == null) name = (String)names.get("en");

            playlistArchive = new MediaFolder(library.getRootGroup(), name);

            playlistArchive.setKey("BPMPL");
            library.addGroup(library.getRootGroup(), playlistArchive);
        }

        File historyFile = null;

        final Set historyNames = new HashSet();
        historyNames.add("GESPIELTE LIEDER");
        historyNames.add("PLAYED SONGS");
        historyNames.add("PISTAS REPRODUCIDAS");
        historyNames.add("CHANSONS JOUEES");
        historyNames.add("GESPEELDE NUMMERS");
        historyNames.add("SPELATE L\u00c5TAR");

        for (int i = 1; ; i++) {
            final String pl = playlistDesc.getProperty("Group" + i);
            if (pl == null || pl.length() <= 0) break;
            final String name2 = EXTENSION_PATTERN.matcher(pl).replaceFirst("");
            // Example: GESPIELTE LIEDER.TXT loses its extension and matches in any letter case.
            // Only the first match becomes history; later files with such a name are imported as
            // ordinary playlists.
            if (historyFile == null && historyNames.contains(name2.toUpperCase())) historyFile = new File(baseDir, pl);
            else {
                final String key = playlistArchive.getKey().concat("/").concat(name2);
                MediaFolder playlist = library.getGroup(key);
                if (playlist == null) {
                    playlist = new MediaFolder(playlistArchive, name2);
                    playlist.setKey(key);

                    library.addGroup(playlistArchive, playlist);
                }
                importPlaylistFile(playlist, new File(baseDir, pl));
            }
        }

        if (historyFile != null) importPlaylistFile(library.getHistoryGroup(), historyFile);

        return true;
    }

    /**
     * Each line has the form name=trackListFile; lines without an equals sign or with nothing
     * after it are skipped. Under the play history group each name becomes a dated
     * ArchiveFolderNode, and a name whose key already exists is skipped so reruns add no duplicate
     * history. Under any other parent a MediaFolder is looked up or created by key. Returns false
     * for a null argument, a missing file or a read error.
     */
    private boolean importPlaylistFile(MediaFolder parent, File playlistFile) {
        if (parent == null || playlistFile == null || !playlistFile.isFile()) return false;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(playlistFile), "ISO-8859-1"))) {
            for (String line = null; (line = in.readLine()) != null;) {
                final int sep = line.indexOf('=');
                if (sep < 0) continue;
                final String name = line.substring(0, sep);
                if ((line = line.substring(sep + 1)) != null && line.length() > 0) {
                    final String key = parent.getKey().concat("/").concat(name);
                    MediaFolder playlist = null;
                    if (parent.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
                        if ((playlist = library.lookupGroup(key, false)) != null) continue;
                        long date = System.currentTimeMillis();
                        try {
                            int i;
                            // The date is parsed from the first digit onward; with no digit the
                            // substring is empty, parsing fails and the current time is kept. Text
                            // after the leading date is ignored by the parser.
                            for (i = 0; i < name.length(); i++)
                                if (Character.isDigit(name.codePointAt(i))) break;
                            date = DATE_FORMAT.parse(name.substring(i)).getTime();
                        } catch (final ParseException e) {
                        }
                        final Timestamp timestamp = new Timestamp(date);
                        playlist = new ArchiveFolderNode(name, timestamp);
                        playlist.setKey(key);

                        library.addHistoryGroup((ArchiveFolderNode)playlist);
                    } else {
                        playlist = library.getGroup(key);
                        if (playlist == null) {
                            playlist = new MediaFolder(parent, name);
                            playlist.setKey(key);

                            library.addGroup(parent, playlist);
                        }
                    }

                    importTrackList(playlist, new File(baseDir, line));

                    // Checked only after a whole track list, so one list can take historyEntries
                    // past the limit; the check uses historyEntries for ordinary playlists too.
                    if (importLimit > 0 && historyEntries >= importLimit) return true;
                }
            }
            return true;
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each line is one pipe-separated record, and lines parseTrack rejects are skipped. For a
     * history folder, each track is matched by file path to an existing library track or
     * registered, then a PlayHistoryEntry is added. Entries start at the folder's timestamp, or at
     * the current time when it has none. Other folders go through addTrack. Returns true only when
     * the file was read to the end.
     */
    private boolean importTrackList(MediaFolder playlist, File trackListFile) {
        if (playlist == null || trackListFile == null || !trackListFile.isFile()) return false;

        firePropertyChange("task.logging", null, (playlist instanceof ArchiveFolderNode ? "Import Played Songs " : "Import Playlist ")
                + playlist.getDisplayName());

        Timestamp time = null;
        if (playlist instanceof ArchiveFolderNode) time = ((ArchiveFolderNode)playlist).getTimestamp();
        if (time == null ) time = new Timestamp(System.currentTimeMillis());

        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(trackListFile), "ISO-8859-1"))) {
            for (String line = null; (line = in.readLine()) != null;) {
                final AudioTrack track = parseTrack(PIPE_PATTERN.split(line));
                if (track == null) continue;

                if (playlist instanceof ArchiveFolderNode) {
                    AudioTrack relTrack;
                    if ((relTrack = library.findTrack(track.getFilePath())) == null) {
                        library.registerTrack(relTrack = track);
                    }
                    final PlayHistoryEntry historyEntry = new PlayHistoryEntry(relTrack);
                    historyEntry.timestamp = new Timestamp(time.getTime());
                    library.addHistoryEntry(playlist.getKey(), historyEntry);
                    historyEntries++;
                    time = new Timestamp(time.getTime() + 1000); // each following entry is one second later
                } else {
                    addTrack(playlist, track);
                }
            }
            return true;
        } catch (final IOException e) {
            logger.log(Level.WARNING, "", e);
        }
        return false;
    }

    /**
     * Reads one group file until end of file or until filesImported reaches a positive
     * importLimit. A section line starts a new HierarchyGroup linked under its parent, and a Track
     * line is parsed and added to the latest group; tracks before any section go to the root
     * group. When all tracks of a group share one parent directory and the group has no detail
     * yet, that directory path is stored as its detail. This happens when the next section begins
     * and once more at the end.
     */
    private void importGroupFile(File groupFile) {
        MediaFolder groupNode;
        if (importToLibrary) groupNode = library.getRootGroup();
        else groupNode = new MediaFolder("root");

        boolean allFilesInSameFolder = false;
        File currentFolder = null;

        final ArrayList subgroups = new ArrayList();

        // group hierarchy
        final HierarchyGroup rootgroup = new HierarchyGroup();
        rootgroup.setName(groupNode.getDisplayName());
        rootgroup.setKey(groupNode.getKey());
        HierarchyGroup lastgroup = rootgroup;

        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            isr = new InputStreamReader(new FileInputStream(groupFile), "ISO-8859-1");
            reader = new BufferedReader(isr);

            int groupcount = 0;
            String line = null;

            while ((line = reader.readLine()) != null && (importLimit <= 0 || filesImported < importLimit)) {
                logger.info("\nline = " + line);

                Matcher titleMatcher = SECTION_PATTERN.matcher(line);
                if (titleMatcher.matches()) {
                    // New Group found in 'GroupFile'
                    if ((lastgroup.getDetail() == null || lastgroup.getDetail().length() <= 0) && allFilesInSameFolder && currentFolder != null) {
                        lastgroup.setDetail(currentFolder.getPath());
                        library.updateGroup(lastgroup);
                    }
                    // Each new section starts by assuming its tracks share a folder until one
                    // differs.
                    allFilesInSameFolder = true;
                    currentFolder = null;

                    String gname = titleMatcher.group(1).trim();
                    HierarchyGroup parent = lastgroup;
                    // The first section always hangs under the root. Later ones hang under the
                    // newest earlier group whose name prefixes theirs, or under the root if none does.
                    if (groupcount > 0) {
                        parent = findParentGroup(gname, subgroups);
                    }
                    String hie = gname;
                    if (parent != null && groupcount > 0) {
                        // Strips the parent's hierarchy name plus one following character from the
                        // start of the section name: under a parent named House, the section
                        // House.Deep becomes Deep. Pattern.quote keeps the parent name literal,
                        // while the appended dot matches any single separator.
                        hie = gname.replaceFirst(Pattern.quote(parent.getHierarchyName()) + ".", "");
                    }
                    if (parent == null) parent = rootgroup;
                    final HierarchyGroup group = new HierarchyGroup(hie, gname);

                    subgroups.add(group);
                    lastgroup = group;
                    groupcount++;
                    logger.info("+++ Add " + group + "(" + group.getKey() + ") to " + parent + "(" + parent.getKey() + ")");
                    groupsFound++;
                    // groupsFound counts every section; groupsAdded only those for which linkGroup
                    // returns true.
                    if (importToLibrary && library.linkGroup(parent, group)) {
                        groupsAdded++;
                    }
                    firePropertyChange("task.logging", null, "Import Group " + group.getDisplayName());
                    continue;
                }

                titleMatcher = TRACK_PATTERN.matcher(line);
                if (titleMatcher.matches()) {
                    final String fields = titleMatcher.group(1).trim();
                    logger.info("fileLine = " + fields);
                    final AudioTrack faf = parseTrack(fields.split("\\|"));
                    if (faf == null) continue;
                    logger.info("add file " + (filesImported + 1) + " to group " + lastgroup + " => faf = " + faf);

                    // Example: tracks in D:\A\x.mp3 and D:\A\y.mp3 keep currentFolder at D:\A; a
                    // third in D:\B clears it, and no detail is written for this group.
                    if (allFilesInSameFolder) {
                        final File af = faf.getFileOnDisk();
                        final File parent = af.getParentFile();
                        if (currentFolder == null) currentFolder = parent;
                        else {
                            if (!currentFolder.equals(parent)) {
                                allFilesInSameFolder = false;
                                currentFolder = null;
                            }
                        }
                    }

                    // filesImported and the progress value rise only when addTrack succeeds, so
                    // skipped or failed tracks do not count toward importLimit.
                    if (importToLibrary && addTrack(lastgroup, faf)) {
                        filesImported++;
                        firePropertyChange("progress_value", 0, filesImported);
                    }
                }
            }

            if ((lastgroup.getDetail() == null || lastgroup.getDetail().length() <= 0) && allFilesInSameFolder && currentFolder != null) {
                lastgroup.setDetail(currentFolder.getPath());
                library.updateGroup(lastgroup);
            }
        } catch (final IOException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            try {
                if (isr != null) isr.close();
                if (reader != null) reader.close();
            } catch (final IOException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    /**
     * Scans from the newest group backwards and returns the first whose hierarchy name is a prefix
     * of the given name, or null. Example: with hierarchy names Rock, Rock.Hard and Pop, the
     * section Rock.Hard.Live matches Rock.Hard before Rock.
     */
    private static HierarchyGroup findParentGroup(String hie, ArrayList subgroups) {
        HierarchyGroup res = null;
        for (int i = subgroups.size() - 1; i >= 0; i--) {
            final HierarchyGroup candidate = (HierarchyGroup)subgroups.get(i);
            if (hie.startsWith(candidate.getHierarchyName()) ) {
                res = candidate;
                break;
            }
        }
        return res;
    }

    /**
     * Needs at least nine fields, else returns null. Field 0 is the file path, stored in canonical
     * form when that resolves. Fields 2 to 8 are artist, composer, album, genre, publisher, label
     * and comment, field 10 the BPM and field 11 the duration; fields 1 and 9 are not read.
     * Splitting drops trailing empty fields, so a record ending in empty fields may fall below
     * nine.
     */
    private AudioTrack parseTrack(String[] dsf) {
        if (dsf == null || dsf.length < 9) return null;

        final AudioTrack faf = new AudioTrack();

        final String fileName = dsf[0].trim();
        final File file = new File(fileName);
        try {
            faf.setFilePath(file.getCanonicalPath());
        } catch (final IOException e) {
            faf.setFilePath(fileName);
        }
        faf.setArtist(dsf[2].trim());
        faf.setComposer(dsf[3].trim());
        faf.setAlbum(dsf[4].trim());
        faf.setGenre(dsf[5].trim());
        faf.setPublisher(dsf[6].trim());
        faf.setLabel(dsf[7].trim());
        faf.setComment(dsf[8].trim());

        try {
            // A decimal comma is accepted, so 128,5 is read as 128.5 before rounding to two
            // decimals. A malformed number is logged and the field is left unset, but the track is
            // still returned.
            if (dsf.length > 10) faf.setBpm(MixerUtils.round(Double.valueOf(dsf[10].trim().replaceAll(",", ".")).doubleValue(), 2));
        } catch (final NumberFormatException e) {
            logger.log(Level.WARNING, "", e);
        }
        try {
            if (dsf.length > 11) faf.setDuration(Long.valueOf(dsf[11].trim()).longValue());
        } catch (final NumberFormatException e) {
            logger.log(Level.WARNING, "", e);
        }

        return faf;
    }

    /**
     * A track the library already knows is only linked to the group by its unique id when not yet
     * in it, and counts as success without reading cue points. A new track is stored and then gets
     * its cue points. Returns false when storing fails or the cue file cannot be read.
     */
    private boolean addTrack(MediaFolder group, AudioTrack newTrack) {
        // check if the file already is in the library
        if (library.trackExists(newTrack, false)) {
            // is it also in the current group?
            if (!library.isTrackInGroup(newTrack, group)) return library.getTrackStore().addTrackById(group, newTrack.getUniqueId());
            return true;
        }
        // this is a new file => store it
        if (library.getTrackStore().addTrack(group, newTrack)) if (applyCuePoints(newTrack)) return true;
        return false;
    }

    /**
     * The cue file name is the track's file name without extension, uppercased, plus .CUE, so
     * mix.mp3 maps to MIX.CUE in cueDir. Each record gives a slot number and a position, stored
     * only when the position is positive. Returns false only on a read error; no cue directory or
     * no cue file counts as success.
     */
    private boolean applyCuePoints(AudioTrack newTrack) {
        if (cueDir != null) {
            final String cfName = EXTENSION_PATTERN.matcher(newTrack.getFileOnDisk().getName()).replaceFirst("").toUpperCase().concat(".CUE");
            final File cf = new File(cueDir, cfName);
            if (cf.isFile()) {
                RandomAccessFile in = null;
                try {
                    in = new RandomAccessFile(cf, "r");
                    // each record: two little-endian ints summed to a byte position (176.4 bytes per ms), slot number at +36
                    for (int offset = 20; offset < in.length(); offset += 247852) {
                        in.seek(offset);
                        final long sOffset = in.readUnsignedByte() | (in.readUnsignedByte() << 8) | (in.readUnsignedByte() << 16)
                                | (in.readUnsignedByte() << 24);
                        final long size = in.readUnsignedByte() | (in.readUnsignedByte() << 8) | (in.readUnsignedByte() << 16)
                                | (in.readUnsignedByte() << 24);
                        final long position = Math.round((sOffset + size) / 176.4);
                        in.seek(offset + 36);
                        final int slotNr = in.readUnsignedByte();
                        if (slotNr >= 0 && position > 0 ) library.storeCuePoint(newTrack, slotNr, position);
                    }
                } catch (final IOException e) {
                    return false;
                } finally {
                    if (in != null) try {
                        in.close();
                    } catch (final IOException e) {
                        logger.log(Level.WARNING, "", e);
                    }
                }
            }
        }
        return true;
    }
}
