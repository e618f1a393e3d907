/*
 * Holds the program's settings behind one shared instance. Most accessors read or write one key of
 * the inherited userPrefs node and pass a default that applies while the key is unset. Deck,
 * player and input accessors append a number to the key, so each keeps its own value. Layout
 * strings are kept apart in an XML Properties file, which load() reads when the instance is made
 * and only save() writes back. Folder getters all derive from one application folder under the
 * user directory, so changing that base moves every derived path. Renaming a key string makes
 * previously stored values unreachable.
 */
package com.solvato.preferences;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Level;

import solvato.AppDirectories;
import solvato.AppInfo;
import solvato.BpmAnalysisPrecision;
import solvato.BpmMode;
import solvato.BpmRange;
import solvato.ClockType;
import solvato.ContainerPair;
import solvato.FeatureFlags;
import solvato.LocaleItem;
import solvato.MainMode;
import solvato.SearchType;
import solvato.TrackAction;
import solvato.TrackItem;

/**
 * The program's settings, one accessor per setting, grouped by the prefix of their names: sp_
 * (sound players), fa_ (file archive), mixer_, gui_, audio_ and so on. Settings live in the user
 * Preferences node of the application; layouts, which can be too long for a Preferences value,
 * live in the additional prefs file.
 */
public class SystemPreferences extends SolvaToPreferences {

    /**
     * The single instance, made on the first getInstance() call. The constructor is
     * package-private, so code in other packages reaches the settings only through getInstance().
     */
    private static SystemPreferences instance;
    /**
     * Static and not backed by the preferences node, so it is shared by the whole program, starts
     * false on every run and is not remembered across restarts.
     */
    private static boolean refreshShortcuts = false;

    /** Layout strings, kept in the additional prefs file. */
    private final Properties additionalPrefs = new Properties();

    SystemPreferences() {
        super(AppInfo.getInstance());
        // The layout file is read during construction, so layout getters answer correctly from the
        // first call without an explicit load().
        load();
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance, which would run
     * load() twice and leave callers holding different objects.
     */
    public static synchronized SystemPreferences getInstance() {
        if (instance == null) {
            instance = new SystemPreferences();
        }
        return instance;
    }

    /**
     * Set while key mappings change, so buttons and overlays read their shortcut texts again.
     */
    public static void refreshShortcuts(boolean refresh) {
        // Only stores the value. Nothing in this class resets it, so it stays as last set until
        // the next call.
        refreshShortcuts = refresh;
    }

    public static boolean isRefreshShortcuts() {
        return refreshShortcuts;
    }

    // additional prefs file ------------------------------------------------------------------

    public File getAdditionalPrefsFile() {
        // Resolves to the user directory, then the app name, then data/prefs.xml, through
        // getUMDataDirectory() and getAppDataDirectory(). A new File is built on each call, so the
        // path always follows the current app name.
        return new File(getUMDataDirectory(), "prefs.xml");
    }

    /**
     * Reads the additional prefs file again. A missing or broken file leaves no layouts.
     */
    public void load() {
        // Clearing first makes a reload drop keys that are no longer in the file. A missing file
        // then leaves no layouts, instead of keeping the previous ones in memory.
        additionalPrefs.clear();
        File file = getAdditionalPrefsFile();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                // loadFromXML expects the Properties XML format that storeToXML writes. A
                // malformed file raises InvalidPropertiesFormatException, which is an IOException
                // and so lands in the catch below.
                additionalPrefs.loadFromXML(in);
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
                // Cleared again so that entries read before the failure do not survive as a
                // partial set of layouts.
                additionalPrefs.clear();
            }
        }
    }

    public void save() {
        File file = getAdditionalPrefsFile();
        // The data folder may not exist yet on a first run. mkdirs makes the whole chain of
        // folders and does nothing when they already exist.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The complete set is written each time and replaces the old file. A null comment
            // means no comment element is written.
            additionalPrefs.storeToXML(out, null);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
        // flush() is called whether or not the file write succeeded, so the node-backed settings
        // are pushed out even when prefs.xml could not be written.
        flush();
    }

    public String getLayoutSettings(boolean waitlistMode, MainMode mainMode) {
        // Key example: waitlist mode true and a main mode whose label is L give fa.layout.true.L.
        // Returns null when no layout was stored for that pair.
        return additionalPrefs.getProperty("fa.layout." + waitlistMode + "." + mainMode.label);
    }

    /** Stores the layout of the current waitlist and main mode. */
    public void setLayoutSettings(String layout) {
        // The key uses the waitlist and main mode current at call time, so a layout stored after a
        // mode switch is filed under the new mode. The change stays in memory until save() writes
        // the file.
        additionalPrefs.setProperty("fa.layout." + isWaitlistMode() + "." + gui_getMainMode().label, layout);
    }

    public String mc_getMultiSplitPaneState(boolean waitlistMode, MainMode mainMode) {
        // Uses the same key scheme as the fa.layout entries but with an mc.layout prefix, so both
        // layouts of one mode pair sit side by side in the same file.
        return additionalPrefs.getProperty("mc.layout." + waitlistMode + "." + mainMode.label);
    }

    public void mc_setMultiSplitPaneState(String layout) {
        // Like setLayoutSettings, this changes only the in-memory set. Nothing reaches the disk
        // until save() runs.
        additionalPrefs.setProperty("mc.layout." + isWaitlistMode() + "." + gui_getMainMode().label, layout);
    }

    // application, directories ---------------------------------------------------------------

    public String getAppNameAndVersion() {
        // Joins the two parts with a single space: a name N and a version V give "N V".
        return getAppName() + " " + getAppVersion();
    }

    public boolean isUM25() {
        // True only when the major version is exactly 2. Any other number, higher or lower, gives
        // false.
        return getAppMajorVersion() == 2;
    }

    public File getAppDataDirectory() {
        // Every user folder below derives from this one: the user directory plus a subfolder named
        // after the app.
        return new File(AppDirectories.getUserDirectory(), getAppName());
    }

    public File getUMDataDirectory() {
        return new File(getAppDataDirectory(), "data");
    }

    public String getLicenceKeyDirectory() {
        // Licence keys sit directly in the app folder, not in its data subfolder, and the path is
        // returned as an absolute string.
        return getAppDataDirectory().getAbsolutePath();
    }

    /** The user's licence key file; see StartupController for how it is replaced. */
    public File getCurrentUserKey() {
        return new File(getLicenceKeyDirectory(), "user.um4key");
    }

    /** The folder of log.txt; it is made when missing, as logging starts before the data folders. */
    public String getLogfilesDirectory() {
        // Creates the folder on every request. If mkdirs fails, nothing happens here and the path
        // is returned anyway.
        getAppDataDirectory().mkdirs();
        return getAppDataDirectory().getAbsolutePath();
    }

    /**
     * The folder or jar the program's /res resources are read from.
     */
    public File getResJarFile() {
        try {
            // The conversion goes through toURI, so escaped characters in the code source
            // location, such as %20, are decoded; a plain getPath() would keep them.
            return new File(SystemPreferences.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            logger.log(Level.WARNING, "", e);
            // The fallback is the working directory, so resource lookups then resolve against
            // wherever the program was started.
            return new File(".");
        }
    }

    public File getApplicationExecutableFile() {
        // Returns null when app.executable was never stored, so callers must handle a null File.
        String path = userPrefs.get("app.executable", null);
        return path == null ? null : new File(path);
    }

    public String getMidiMapSystemDirectory() {
        // System folders are relative path strings, while the matching user folders are absolute
        // File objects under the data folder. Midimaps, visuals and blurbs each have one of both
        // kinds.
        return "res/midi/midimaps";
    }

    public File getMidiMapUserDirectory() {
        return new File(getUMDataDirectory(), "midimaps");
    }

    public String getVideoVisualsSystemDirectory() {
        return "res/visuals";
    }

    public File getVideoVisualsUserDirectory() {
        return new File(getUMDataDirectory(), "visuals");
    }

    public String getVideoBlurbsSystemDirectory() {
        return "res/blurbs";
    }

    public File getVideoBlurbsUserDirectory() {
        return new File(getUMDataDirectory(), "blurbs");
    }

    public File getYoutubeDownloadsDirectory() {
        return new File(getUMDataDirectory(), "youtube");
    }

    public File getDefaultUserMusicDir() {
        return AppDirectories.getMusicDirectory();
    }

    public File getLastDirectory() {
        // Falls back to the user directory while no load folder has been stored.
        return new File(userPrefs.get("gui.last_load_dir", AppDirectories.getUserDirectory().getAbsolutePath()));
    }

    public void setLastLoadDirectory(File file) {
        // A file stores its parent folder, so loading /m/x/a.mp3 stores /m/x. A folder is stored
        // as given.
        userPrefs.put("gui.last_load_dir", (file.isDirectory() ? file : file.getParentFile()).getAbsolutePath());
    }

    public File getLastSaveDirectory() {
        return new File(userPrefs.get("gui.last_save_dir", AppDirectories.getUserDirectory().getAbsolutePath()));
    }

    public void setLastSaveDirectory(File file) {
        // Mirrors setLastLoadDirectory under its own key, so loading and saving remember separate
        // last folders.
        userPrefs.put("gui.last_save_dir", (file.isDirectory() ? file : file.getParentFile()).getAbsolutePath());
    }

    /** Recently opened folders, newest first, kept as one string separated by the path separator. */
    public List getLastOpenDirectories() {
        String dirs = userPrefs.get("gui.last_open_dirs", "");
        // The empty check matters because splitting an empty string yields one empty element; with
        // the check, an unset key gives an empty list. On Unix, "/a:/b" gives [/a, /b]. A new
        // ArrayList is returned, so callers may change it.
        return dirs.isEmpty() ? new ArrayList() : new ArrayList(Arrays.asList(dirs.split(File.pathSeparator)));
    }

    public void setLastOpenDirectories(List dirs) {
        StringBuilder s = new StringBuilder();
        for (Object dir : dirs) {
            // The separator is written only before the second and later entries, so [/a, /b]
            // becomes "/a:/b" with no trailing separator, which is the form getLastOpenDirectories
            // splits. Each entry is written through its toString().
            s.append(s.length() > 0 ? File.pathSeparator : "").append(dir);
        }
        userPrefs.put("gui.last_open_dirs", s.toString());
    }

    public void setLastUserKeyMapping(File file) {
        userPrefs.put("keymap.last_user_mapping", file.getAbsolutePath());
    }

    public void automation_setLastPatternFile(File file) {
        userPrefs.put("automation.last_pattern_file", file.getAbsolutePath());
    }

    public String getSetupMainNaviItemID() {
        // Returns null while no setup navigation item has been stored.
        return userPrefs.get("gui.setup_navi_item", null);
    }

    public void setSetupMainNaviItemID(String id) {
        userPrefs.put("gui.setup_navi_item", id);
    }

    // installation, licence, usage -----------------------------------------------------------

    public long getLastInstallationTime() {
        // 0 means no installation time has been recorded yet.
        return userPrefs.getLong("app.installation_time", 0L);
    }

    public void setLastInstallationTime(long time) {
        userPrefs.putLong("app.installation_time", time);
    }

    public long getPurchaseID() {
        // 0 when no purchase id has been stored.
        return userPrefs.getLong("app.purchase_id", 0L);
    }

    public void setPurchaseID(long id) {
        userPrefs.putLong("app.purchase_id", id);
    }

    public void setUserEmail(String email) {
        userPrefs.put("app.user_email", email);
    }

    /** A random id made on the first call and kept from then on. */
    public String getUserID() {
        String id = userPrefs.get("app.user_id", null);
        if (id == null) {
            // The assignment inside put both stores the new id and keeps it for the return, so the
            // first caller and every later one see the same value.
            userPrefs.put("app.user_id", id = UUID.randomUUID().toString());
        }
        return id;
    }

    public Integer getNoAppStarts() {
        // The int read is boxed into an Integer. Because of the default 0 it is never null.
        return userPrefs.getInt("app.no_starts", 0);
    }

    public void increaseNoAppStarts() {
        // Adds one to the stored count, which starts at 0 while unset, so the first call stores 1.
        userPrefs.putInt("app.no_starts", getNoAppStarts() + 1);
    }

    public void resetNoAppStarts() {
        userPrefs.putInt("app.no_starts", 0);
    }

    public long getPID() {
        // -1 is returned while no pid has been stored.
        return userPrefs.getLong("app.pid", -1L);
    }

    public void setPID(long pid) {
        userPrefs.putLong("app.pid", pid);
    }

    public boolean isCheckForUpdatesOnStartup() {
        // Defaults to true, so the startup update check stays on until the user turns it off.
        return userPrefs.getBoolean("app.check_updates", true);
    }

    public void setCheckForUpdatesOnStartup(boolean check) {
        userPrefs.putBoolean("app.check_updates", check);
    }

    public boolean isShowErrorReportDialog() {
        return userPrefs.getBoolean("app.show_error_report", true);
    }

    public void setShowErrorReportDialog(boolean show) {
        userPrefs.putBoolean("app.show_error_report", show);
    }

    public String getControllerWebsite() {
        // Returns the same value as the app website from the superclass; there is no separate
        // stored key.
        return getAppWebsite();
    }

    // edition --------------------------------------------------------------------------------

    /** The video edition, as the licence says. */
    public boolean isSolvaToProEntertain() {
        // Reads a feature flag, not a stored preference, which is why there is no matching setter.
        return FeatureFlags.isVideoEnabled();
    }

    // locale ---------------------------------------------------------------------------------

    public Locale getLocale() {
        // Only the language is stored, so a locale such as de_AT comes back as plain de. While
        // unset, the JVM default language is used.
        return new Locale(userPrefs.get("gui.locale", Locale.getDefault().getLanguage()));
    }

    public void setLocale(Locale locale) {
        // Only getLanguage() is written; the country and the variant are dropped.
        userPrefs.put("gui.locale", locale.getLanguage());
    }

    /**
     * The languages that have a language file under /res/lang which the locale loader accepts.
     */
    public LocaleItem[] getAvailableLocales() {
        List<LocaleItem> locales = new ArrayList<LocaleItem>();
        // Tries every ISO 639 language code, so the result follows that list's order. It has one
        // entry per language whose file exists and passes isLocaleSupported, and it is an empty
        // array when none does.
        for (String language : Locale.getISOLanguages()) {
            URL url = SystemPreferences.class.getResource("/res/lang/" + language + ".xml");
            if (url != null && isLocaleSupported(url)) {
                locales.add(new LocaleItem(new Locale(language)));
            }
        }
        return locales.toArray(new LocaleItem[0]);
    }

    // skins ----------------------------------------------------------------------------------

    public String getSkinDefaultDirectory() {
        // Returns the skins folder under the data folder as an absolute path string.
        return new File(getUMDataDirectory(), "skins").getAbsolutePath();
    }

    public File getDefaultSkinAsFile() {
        // The default skin is the file default.jar inside that skins folder.
        return new File(getSkinDefaultDirectory(), "default.jar");
    }

    public URL getDefaultSkin() {
        return toUrl(getDefaultSkinAsFile());
    }

    public URL getSkin() {
        return getSkin(true);
    }

    /**
     * The chosen skin. With checkExists, a skin whose file is gone gives the default skin.
     */
    public URL getSkin(boolean checkExists) {
        // Holds the URL string that setSkin wrote. While it is unset, the default skin is returned
        // at once.
        String skin = userPrefs.get("gui.skin", null);
        if (skin == null) {
            return getDefaultSkin();
        }
        try {
            URL url = new URL(skin);
            // Only file URLs are checked on disk. A skin at another protocol is returned
            // unchecked, and with checkExists false even a missing file is returned.
            if (checkExists && "file".equals(url.getProtocol()) && !new File(url.toURI()).exists()) {
                return getDefaultSkin();
            }
            return url;
        } catch (MalformedURLException | URISyntaxException e) {
            // A stored string that is not a valid URL or URI falls back to the default skin after
            // a warning.
            logger.log(Level.WARNING, "", e);
            return getDefaultSkin();
        }
    }

    public void setSkin(File skin) {
        // Stores the URL form of the file, such as file:/x/skins/a.jar, which getSkin parses back
        // with new URL.
        userPrefs.put("gui.skin", toUrl(skin).toString());
    }

    public void chooseDefaultSkin() {
        // Stores the default skin explicitly, so later getSkin calls no longer rely on the key
        // being unset.
        setSkin(getDefaultSkinAsFile());
    }

    public String getSkinColorScheme() {
        return userPrefs.get("gui.skin.colorscheme", null);
    }

    public void setSkinColorScheme(String colorScheme) {
        userPrefs.put("gui.skin.colorscheme", colorScheme);
    }

    private URL toUrl(File file) {
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            // toURL's checked exception is wrapped in IllegalArgumentException, so the skin
            // getters and setters need no throws clause.
            throw new IllegalArgumentException(e);
        }
    }

    // gui ------------------------------------------------------------------------------------

    public MainMode gui_getMainMode() {
        // The mode is stored by its id. The loop maps that id back to a constant, and an id that
        // matches no MainMode yields the mixer mode.
        int id = userPrefs.getInt("gui.main_mode", MainMode.MAINMODE_MIXER.id);
        for (MainMode mode : MainMode.values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        return MainMode.MAINMODE_MIXER;
    }

    public void gui_setMainMode(MainMode mode) {
        userPrefs.putInt("gui.main_mode", mode.id);
    }

    public ClockType getGeneralClocktype() {
        // Matched by toString() against ClockType.getAll(). Unlike gui_getMainMode, this returns
        // null when the key is unset or nothing matches, so callers must handle null.
        String name = userPrefs.get("gui.clocktype", null);
        for (ClockType type : ClockType.getAll()) {
            if (type.toString().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public void setGeneralClocktype(ClockType type) {
        userPrefs.put("gui.clocktype", type.toString());
    }

    public boolean isWaitlistMode() {
        return userPrefs.getBoolean("gui.waitlist_mode", false);
    }

    public boolean isVinylMode() {
        // The controller's vinyl/CD switch writes this setting through setVinylMode, then reads it
        // back and sends the result to both decks over MIDI out.
        return userPrefs.getBoolean("sp.change_vinyl_mode", false);
    }

    public void setVinylMode(boolean vinylMode) {
        userPrefs.putBoolean("sp.change_vinyl_mode", vinylMode);
    }

    public int getPitchSliderMode() {
        return userPrefs.getInt("gui.pitchslidermode", 0);
    }

    public void setPitchSliderMode(int mode) {
        userPrefs.putInt("gui.pitchslidermode", mode);
    }

    public int getKnobMode() {
        return userPrefs.getInt("gui.knob_mode", 0);
    }

    public void setKnobMode(int mode) {
        userPrefs.putInt("gui.knob_mode", mode);
    }

    public boolean isUse3WidgetsInMiddleConsole() {
        return userPrefs.getBoolean("gui.use_3_widgets_in_mc", false);
    }

    public void setUse3WidgetsInMiddleConsole(boolean use) {
        userPrefs.putBoolean("gui.use_3_widgets_in_mc", use);
    }

    public boolean isUseLiveSearch() {
        return userPrefs.getBoolean("gui.use_quick_search", true);
    }

    public void setUseLiveSearch(boolean use) {
        userPrefs.putBoolean("gui.use_quick_search", use);
    }

    public Font gui_getTableFont() {
        // Font.decode parses the name-STYLE-size form. While unset, this gives a plain Dialog font
        // at size 12.
        return Font.decode(userPrefs.get("gui.table.font", "Dialog-PLAIN-12"));
    }

    public void gui_setTableFont(Font font) {
        // Builds the style word that Font.decode understands. Bold and italic together give
        // BOLDITALIC, so a bold italic Dialog font at size 14 is stored as Dialog-BOLDITALIC-14.
        String style = font.isBold() ? (font.isItalic() ? "BOLDITALIC" : "BOLD") : (font.isItalic() ? "ITALIC" : "PLAIN");
        userPrefs.put("gui.table.font", font.getName() + "-" + style + "-" + font.getSize());
    }

    public boolean gui_useUpperCaseFontInTable() {
        return userPrefs.getBoolean("gui.table.uppercase", false);
    }

    public void gui_setUseUpperCaseFontInTable(boolean use) {
        userPrefs.putBoolean("gui.table.uppercase", use);
    }

    public boolean gui_isUseMultiColumnSort() {
        return userPrefs.getBoolean("gui.table.multi_column_sort", false);
    }

    public void gui_setUseMultiColumnSort(boolean use) {
        userPrefs.putBoolean("gui.table.multi_column_sort", use);
    }

    public int gui_getID3TrackDisplayFormatIndex() {
        return userPrefs.getInt("gui.id3_display_format", 0);
    }

    public void gui_setID3TrackDisplayFormatIndex(int index) {
        userPrefs.putInt("gui.id3_display_format", index);
    }

    public String gui_getID3TrackCustomDisplayFormat() {
        return userPrefs.get("gui.id3_custom_display_format", "");
    }

    public void gui_setID3TrackCustomDisplayFormat(String format) {
        userPrefs.put("gui.id3_custom_display_format", format);
    }

    public boolean isShowPlayTimeInsteadOfPlayDuration() {
        // The key contains {pid} literally and nothing here replaces it, so a single value is read
        // and written for all playlists.
        return userPrefs.getBoolean("playlist_{pid}.table.playtime_instead_playduration", false);
    }

    public void setShowPlayTimeInsteadOfPlayDuration(boolean show) {
        userPrefs.putBoolean("playlist_{pid}.table.playtime_instead_playduration", show);
    }

    public boolean isAntialiased() {
        return userPrefs.getBoolean("gui.antialiased", true);
    }

    public void setIsAntialiased(boolean antialiased) {
        userPrefs.putBoolean("gui.antialiased", antialiased);
    }

    public boolean isToolTipEnabled() {
        return userPrefs.getBoolean("gui.tooltips", true);
    }

    public void setToolTipEnabled(boolean enabled) {
        userPrefs.putBoolean("gui.tooltips", enabled);
    }

    public boolean isAskOnFrameClosing() {
        return userPrefs.getBoolean("gui.ask_on_frame_closing", true);
    }

    public void setAskOnFrameClosing(boolean ask) {
        userPrefs.putBoolean("gui.ask_on_frame_closing", ask);
    }

    public boolean isShowConfirmationOnQuit() {
        return userPrefs.getBoolean("gui.confirm_quit", true);
    }

    public void setShowConfirmationOnQuit(boolean show) {
        userPrefs.putBoolean("gui.confirm_quit", show);
    }

    public boolean isShowInfoPanel() {
        return userPrefs.getBoolean("gui.show_info_panel", true);
    }

    public void setShowInfoPanel(boolean show) {
        userPrefs.putBoolean("gui.show_info_panel", show);
    }

    public boolean isShowEmptyFileArchiveDialog() {
        return userPrefs.getBoolean("gui.show_empty_fa_dialog", true);
    }

    public void setShowEmptyFileArchiveDialog(boolean show) {
        userPrefs.putBoolean("gui.show_empty_fa_dialog", show);
    }

    public boolean isNumericVisualization() {
        return userPrefs.getBoolean("gui.numeric_visualization", false);
    }

    public boolean g_getFullscreen() {
        return userPrefs.getBoolean("gui.fullscreen", false);
    }

    public void g_setFullscreen(boolean fullscreen) {
        userPrefs.putBoolean("gui.fullscreen", fullscreen);
    }

    public boolean gui_isBPMTapperUseAutoSave() {
        return userPrefs.getBoolean("gui.bpmtapper.autosave", false);
    }

    public void gui_setBPMTapperUseAutoSave(boolean autoSave) {
        userPrefs.putBoolean("gui.bpmtapper.autosave", autoSave);
    }

    public float gui_getMidiMapEditorFontSize() {
        return userPrefs.getFloat("gui.midimap_editor.font_size", 12f);
    }

    public void gui_setMidiMapEditorFontSize(float size) {
        userPrefs.putFloat("gui.midimap_editor.font_size", size);
    }

    public int gui_getWaveformZoomLevel() {
        // The waveform zoom level defaults to 2 while unset.
        return userPrefs.getInt("gui.waveform.zoom", 2);
    }

    public void gui_setWaveformZoomLevel(int zoom) {
        userPrefs.putInt("gui.waveform.zoom", zoom);
    }

    public boolean gui_isWaveformEnabled() {
        return userPrefs.getBoolean("gui.waveform.enabled", true);
    }

    public void gui_showFALeftPanel(boolean show) {
        userPrefs.putBoolean("gui.fa.left_panel", show);
    }

    public void gui_showFARightPanel(boolean show) {
        userPrefs.putBoolean("gui.fa.right_panel", show);
    }

    public boolean gui_isWidgetChooserExpanded(MainMode mode, ContainerPair pair) {
        // The key combines the main mode label and the widget set name, so each pair remembers its
        // own expanded state. A pair never set reads as collapsed.
        return userPrefs.getBoolean("gui.widget_chooser." + mode.label + "." + pair.widgetSetName, false);
    }

    public void gui_setWidgetChooserExpanded(MainMode mode, ContainerPair pair, boolean expanded) {
        userPrefs.putBoolean("gui.widget_chooser." + mode.label + "." + pair.widgetSetName, expanded);
    }

    public boolean isButtonSelected(String key) {
        // The caller's key is appended to gui.button., so the key play is stored as
        // gui.button.play. A key never set reads as false.
        return userPrefs.getBoolean("gui.button." + key, false);
    }

    public void setButtonSelected(String key, boolean selected) {
        userPrefs.putBoolean("gui.button." + key, selected);
    }

    public TrackItem getLightController() {
        String name = userPrefs.get("gui.light_controller", null);
        // TrackItem.getAll() returns untyped items, which is why each one is cast. A null stored
        // name never equals a real name, so an unset key yields null.
        for (Object item : TrackItem.getAll()) {
            if (((TrackItem) item).getName().equals(name)) {
                return (TrackItem) item;
            }
        }
        return null;
    }

    public void setLightController(TrackItem controller) {
        // The item is stored by its name, so an item whose name changes is no longer found and
        // getLightController returns null.
        userPrefs.put("gui.light_controller", controller.getName());
    }

    public boolean isRemoteControlEnabled() {
        return userPrefs.getBoolean("remotecontrol.enabled", false);
    }

    public void setRemoteControlEnabled(boolean enabled) {
        userPrefs.putBoolean("remotecontrol.enabled", enabled);
    }

    public String getRemoteControlName() {
        // While unset, the remote control name is the app name.
        return userPrefs.get("remotecontrol.name", getAppName());
    }

    public void setRemoteControlName(String name) {
        userPrefs.put("remotecontrol.name", name);
    }

    public String getRemoteControlPassword() {
        return userPrefs.get("remotecontrol.psw", "");
    }

    public void setRemoteControlPassword(String password) {
        userPrefs.put("remotecontrol.psw", password);
    }

    // sound players (sp_) --------------------------------------------------------------------

    public int sp_getPitchSliderMode(int deck) {
        // Deck keys append the deck number, so deck 1 uses soundplayerpitchslider_mode.1. This key
        // lacks the sp. prefix of the other deck keys, and changing it would lose values already
        // stored.
        return userPrefs.getInt("soundplayerpitchslider_mode." + deck, 0);
    }

    public void sp_setPitchSliderMode(int deck, int mode) {
        userPrefs.putInt("soundplayerpitchslider_mode." + deck, mode);
    }

    public int sp_getPitchBPMMode(int deck) {
        return userPrefs.getInt("sp.pitch_bpm_mode." + deck, 0);
    }

    public boolean sp_isCueSaveModeEnabled(int deck) {
        // Stored per deck, for example sp.cue_save_mode.2 for deck 2, and off by default.
        return userPrefs.getBoolean("sp.cue_save_mode." + deck, false);
    }

    public void sp_setCueSaveModeEnabled(int deck, boolean enabled) {
        userPrefs.putBoolean("sp.cue_save_mode." + deck, enabled);
    }

    public boolean sp_isTracksModeOn(int deck) {
        return userPrefs.getBoolean("soundplayer.tracks_mode_on." + deck, false);
    }

    public void sp_setTracksModeOn(int deck, boolean on) {
        userPrefs.putBoolean("soundplayer.tracks_mode_on." + deck, on);
    }

    /** The waveform colour of a deck; unset, the waveform's own colour (WaveformColors'). */
    public Color sp_getWaveformColor(int deck) {
        return new Color(userPrefs.getInt("soundplayer.wf.color." + deck, 0xF9C20F));
    }

    public void sp_setWaveformColor(int deck, Color color) {
        // Masking with 0xffffff drops the alpha byte that getRGB puts on top, so opaque 0xFFFF0000
        // is stored as 0xFF0000. The getter builds an opaque Color from those 24 bits, so alpha is
        // never kept.
        userPrefs.putInt("soundplayer.wf.color." + deck, color.getRGB() & 0xffffff);
    }

    public Color sp_getWaveformBeatColor(int deck) {
        return new Color(userPrefs.getInt("soundplayer.wf.beatcolor." + deck, 0xFF0000));
    }

    public void sp_setWaveformBeatColor(int deck, Color color) {
        userPrefs.putInt("soundplayer.wf.beatcolor." + deck, color.getRGB() & 0xffffff);
    }

    public boolean sp_isOverrideWaveformSkinColors() {
        return userPrefs.getBoolean("soundplayer.wf.override_skin", false);
    }

    public void sp_setOverrideWaveformSkinColors(boolean override) {
        userPrefs.putBoolean("soundplayer.wf.override_skin", override);
    }

    public File sp_getWaveformCacheDirectory() {
        // A fixed folder under the data folder, not a stored setting.
        return new File(getUMDataDirectory(), "waveforms");
    }

    public boolean sp_isEnableTicker() {
        return userPrefs.getBoolean("sp.ticker", true);
    }

    public void sp_setEnableTicker(boolean enable) {
        userPrefs.putBoolean("sp.ticker", enable);
    }

    public boolean sp_isShowTPMInLCD() {
        return userPrefs.getBoolean("sp.show_tpm", false);
    }

    public void sp_setShowTPMInLCD(boolean show) {
        userPrefs.putBoolean("sp.show_tpm", show);
    }

    public boolean sp_isRestorePositionAfterLoop() {
        return userPrefs.getBoolean("sp.restore_position_after_loop", false);
    }

    public void sp_setRestorePositionAfterLoop(boolean restore) {
        userPrefs.putBoolean("sp.restore_position_after_loop", restore);
    }

    public boolean sp_isAutoSyncEnabled() {
        return userPrefs.getBoolean("sp.auto_sync", false);
    }

    public boolean sp_isLoadTracksOnlyIfPlayerIsStopped() {
        return userPrefs.getBoolean("sp.load_only_if_stopped", true);
    }

    public void sp_setLoadTracksOnlyIfPlayerIsStopped(boolean only) {
        userPrefs.putBoolean("sp.load_only_if_stopped", only);
    }

    public boolean sp_isStartPlayerOnDoubleClick() {
        return userPrefs.getBoolean("sp.start_on_double_click", false);
    }

    public void sp_setStartPlayerOnDoubleClick(boolean start) {
        userPrefs.putBoolean("sp.start_on_double_click", start);
    }

    public boolean sp_isBrakePlayersOnQuit() {
        return userPrefs.getBoolean("sp.brake_on_quit", false);
    }

    public void sp_setBrakePlayersOnQuit(boolean brake) {
        userPrefs.putBoolean("sp.brake_on_quit", brake);
    }

    public boolean sp_isLoadFirstCuePoint() {
        return userPrefs.getBoolean("sp.load_first_cue", false);
    }

    public void sp_setIsLoadFirstCuePoint(boolean load) {
        userPrefs.putBoolean("sp.load_first_cue", load);
    }

    public boolean sp_isLoadFirstBeat() {
        return userPrefs.getBoolean("sp.load_first_beat", false);
    }

    public void sp_setIsLoadFirstBeat(boolean load) {
        userPrefs.putBoolean("sp.load_first_beat", load);
    }

    public boolean sp_isLoadNextTrackWhenSongHasFinished() {
        return userPrefs.getBoolean("sp.load_next_when_finished", true);
    }

    public void sp_setLoadNextTrackWhenSongHasFinished(boolean load) {
        userPrefs.putBoolean("sp.load_next_when_finished", load);
    }

    public boolean sp_isSnapLoops() {
        return userPrefs.getBoolean("sp.snap_loops", true);
    }

    public void sp_setSnapLoops(boolean snap) {
        userPrefs.putBoolean("sp.snap_loops", snap);
    }

    public boolean sp_isSnapCuePoints() {
        return userPrefs.getBoolean("sp.snap_cuepoints", false);
    }

    public void sp_setSnapCuePoints(boolean snap) {
        userPrefs.putBoolean("sp.snap_cuepoints", snap);
    }

    public boolean isResetPitchOnLoad() {
        return userPrefs.getBoolean("sp.reset_pitch_on_load", false);
    }

    public void setResetPitchOnLoad(boolean reset) {
        userPrefs.putBoolean("sp.reset_pitch_on_load", reset);
    }

    public boolean isResetEQOnLoad() {
        return userPrefs.getBoolean("sp.reset_eq_on_load", false);
    }

    public void setResetEQOnLoad(boolean reset) {
        userPrefs.putBoolean("sp.reset_eq_on_load", reset);
    }

    public boolean isShowPlayerInterruptConfirmation() {
        return userPrefs.getBoolean("sp.confirm_interrupt", true);
    }

    public void setShowPlayerInterruptConfirmation(boolean show) {
        userPrefs.putBoolean("sp.confirm_interrupt", show);
    }

    public boolean isSoundPlayerSongFinishWarningEnabled() {
        return userPrefs.getBoolean("sp.finish_warning", true);
    }

    public void setSoundPlayerSongFinishWarningEnabled(boolean enabled) {
        userPrefs.putBoolean("sp.finish_warning", enabled);
    }

    public int getSoundPlayerSongFinishWarningTime() {
        return userPrefs.getInt("sp.finish_warning_time", 30);
    }

    public void setSoundPlayerSongFinishWarningTime(int seconds) {
        userPrefs.putInt("sp.finish_warning_time", seconds);
    }

    public int getFrameSearchLength() {
        return userPrefs.getInt("sp.frame_search_length", 10);
    }

    public void setFrameSearchLength(int length) {
        userPrefs.putInt("sp.frame_search_length", length);
    }

    public boolean getPreviewPlayerLoadTrackOnChange() {
        return userPrefs.getBoolean("sp.preview_load_on_change", false);
    }

    // audio ----------------------------------------------------------------------------------

    public int getPitchRange(int deck) {
        // Each deck has its own pitch range, and an unset deck reads as 8.
        return userPrefs.getInt("audio.pitch_range." + deck, 8);
    }

    public void setPitchRange(int deck, int range) {
        userPrefs.putInt("audio.pitch_range." + deck, range);
    }

    public int getPlayerMainSoundcard(int deck) {
        // The main and monitor sound cards are stored per deck. Both default to card index 0.
        return userPrefs.getInt("audio.main_soundcard." + deck, 0);
    }

    public void setPlayerMainSoundcard(int deck, int soundcard) {
        userPrefs.putInt("audio.main_soundcard." + deck, soundcard);
    }

    public int getPlayerMonitorSoundcard(int deck) {
        return userPrefs.getInt("audio.monitor_soundcard." + deck, 0);
    }

    public void setPlayerMonitorSoundcard(int deck, int soundcard) {
        userPrefs.putInt("audio.monitor_soundcard." + deck, soundcard);
    }

    /** Step of the pitch buttons, in tenths of a percent. */
    public int getPitchMajorIncrement() {
        return userPrefs.getInt("audio.pitch_majorincrement", 10);
    }

    public int getPitchMinorIncrement() {
        return userPrefs.getInt("audio.pitch_minorincrement", 1);
    }

    public boolean audio_isUseSilenceDetection() {
        return userPrefs.getBoolean("audio.sd.enabled", false);
    }

    public void audio_setUseSilenceDetection(boolean use) {
        userPrefs.putBoolean("audio.sd.enabled", use);
    }

    public double audio_getSilenceDetectionThreshold() {
        return userPrefs.getDouble("audio.sd.threshold", -60.0);
    }

    public void audio_setSilenceDetectionThreshold(double threshold) {
        userPrefs.putDouble("audio.sd.threshold", threshold);
    }

    public int audio_getSoundSystem() {
        return userPrefs.getInt("audio.sound_system", 0);
    }

    public int audio_getMixerQuality() {
        return userPrefs.getInt("audio.mixer_quality", 1);
    }

    public int audio_getTimeStretchingQuality() {
        return userPrefs.getInt("audio.timestretching_quality", 1);
    }

    public int audio_getFrequency() {
        // Defaults to 44100 while unset.
        return userPrefs.getInt("audio.frequency", 44100);
    }

    public String audio_getPreferredASIODriver() {
        return userPrefs.get("audio.asio_driver", "");
    }

    public int audio_getLatencyDefault() {
        // Not stored: a fixed 100 that serves as the default of both the output and the input
        // latency while those keys are unset.
        return 100;
    }

    public int audio_getOutputLatency() {
        return userPrefs.getInt("audio.output_latency", audio_getLatencyDefault());
    }

    public void audio_setOutputLatency(int latency) {
        userPrefs.putInt("audio.output_latency", latency);
    }

    public int audio_getInputLatency() {
        return userPrefs.getInt("audio.input_latency", audio_getLatencyDefault());
    }

    public void audio_setInputLatency(int latency) {
        userPrefs.putInt("audio.input_latency", latency);
    }

    public boolean isVolumeNormalization() {
        return userPrefs.getBoolean("audio.rg.enabled", false);
    }

    public void setVolumeNormalization(boolean enabled) {
        userPrefs.putBoolean("audio.rg.enabled", enabled);
    }

    public double getRGReferenceVolume() {
        // Defaults to 89.0 while unset.
        return userPrefs.getDouble("audio.rg.reference", 89.0);
    }

    public void setRGReferenceVolume(double volume) {
        userPrefs.putDouble("audio.rg.reference", volume);
    }

    public double getGainOffsetWithRG() {
        // Two offsets are kept separately, one named for use with normalization and one without,
        // and each defaults to 0.0.
        return userPrefs.getDouble("audio.rg.offset_with", 0.0);
    }

    public void setGainOffsetWithRG(double offset) {
        userPrefs.putDouble("audio.rg.offset_with", offset);
    }

    public double getGainOffsetWithoutRG() {
        return userPrefs.getDouble("audio.rg.offset_without", 0.0);
    }

    public void setGainOffsetWithoutRG(double offset) {
        userPrefs.putDouble("audio.rg.offset_without", offset);
    }

    public boolean isRGSkipAnalysedTracks() {
        return userPrefs.getBoolean("audio.rg.skip_analysed", true);
    }

    public void setRGSkipAnalysedTracks(boolean skip) {
        userPrefs.putBoolean("audio.rg.skip_analysed", skip);
    }

    // mixer ----------------------------------------------------------------------------------

    public double mixer_getFadingDurationDouble() {
        return userPrefs.getDouble("mixer.fading_duration", 10.0);
    }

    public long mixer_getFadingDurationAsMS() {
        // The stored value is in seconds and is multiplied by 1000, then rounded to the nearest
        // millisecond: the default 10.0 gives 10000 and 2.5 gives 2500. Math.round on a double
        // returns a long.
        return Math.round(mixer_getFadingDurationDouble() * 1000.0);
    }

    public int mixer_getAutoDJPauseInMS() {
        return userPrefs.getInt("mixer.autodj.pause", 0);
    }

    public void mixer_setAutoDJPauseInMS(int pause) {
        userPrefs.putInt("mixer.autodj.pause", pause);
    }

    public boolean mixer_isSyncMode() {
        return userPrefs.getBoolean("mixer.sync_mode", false);
    }

    public void mixer_setSyncMode(boolean sync) {
        userPrefs.putBoolean("mixer.sync_mode", sync);
    }

    public boolean mixer_isMoveCrossfaderOnAutoMixStartStop() {
        return userPrefs.getBoolean("mixer.autodj.move_crossfader", true);
    }

    public void mixer_setMoveCrossfaderOnAutoDJ(boolean move) {
        userPrefs.putBoolean("mixer.autodj.move_crossfader", move);
    }

    public boolean mixer_isAutoMixEndlessLoop() {
        return userPrefs.getBoolean("mixer.autodj.endless_loop", false);
    }

    public void mixer_setAutoDJEndlessLoop(boolean loop) {
        userPrefs.putBoolean("mixer.autodj.endless_loop", loop);
    }

    public boolean mixer_isUseAsynchroniousFadingOnAutoDJ() {
        return userPrefs.getBoolean("mixer.autodj.async_fading", false);
    }

    public void mixer_setUseAsynchroniousFadingOnAutoDJ(boolean async) {
        userPrefs.putBoolean("mixer.autodj.async_fading", async);
    }

    public int mixer_getAutoDJSyncBPMLimit() {
        return userPrefs.getInt("mixer.autodj.sync_bpm_limit", 10);
    }

    public void mixer_setAutoDJSyncBPMLimit(int limit) {
        userPrefs.putInt("mixer.autodj.sync_bpm_limit", limit);
    }

    public boolean mixer_isResetTempoAfterFadingOnAutoDJ() {
        return userPrefs.getBoolean("mixer.autodj.reset_tempo", false);
    }

    public void mixer_setResetTempoAfterFadingOnAutoDJ(boolean reset) {
        userPrefs.putBoolean("mixer.autodj.reset_tempo", reset);
    }

    public boolean mixer_isUseFaderStart() {
        return userPrefs.getBoolean("mixer.fader_start", false);
    }

    public void mixer_setUseFaderStart(boolean use) {
        userPrefs.putBoolean("mixer.fader_start", use);
    }

    public boolean mixer_isBPMCalculationRealtime() {
        return userPrefs.getBoolean("mixer.bpm.realtime", true);
    }

    public void mixer_setBPMCalculationRealtime(boolean realtime) {
        userPrefs.putBoolean("mixer.bpm.realtime", realtime);
    }

    public boolean mixer_isBPMCalculationRealtimeWriteToID3() {
        return userPrefs.getBoolean("mixer.bpm.realtime_id3", false);
    }

    public void mixer_setBPMCalculationRealtimeWriteToID3(boolean write) {
        userPrefs.putBoolean("mixer.bpm.realtime_id3", write);
    }

    public boolean mixer_isBPMCalculationSkipAnalysedTracks() {
        return userPrefs.getBoolean("mixer.bpm.skip_analysed", true);
    }

    public void mixer_setBPMCalculationSkipAnalysedTracks(boolean skip) {
        userPrefs.putBoolean("mixer.bpm.skip_analysed", skip);
    }

    public BpmAnalysisPrecision mixer_getBPMAnalysisPrecision() {
        // valueOf parses the stored name. A name that is no longer a constant throws
        // IllegalArgumentException instead of falling back to HIGH.
        return BpmAnalysisPrecision.valueOf(userPrefs.get("mixer.bpm.precision", BpmAnalysisPrecision.HIGH.name()));
    }

    public void mixer_setBPMAnalysisPrecision(BpmAnalysisPrecision precision) {
        userPrefs.put("mixer.bpm.precision", precision.name());
    }

    public BpmMode getBPMCalculationMethod() {
        // Parsed the same way, so an unknown stored name throws rather than giving BPM_STANDARD.
        return BpmMode.valueOf(userPrefs.get("mixer.bpm.method", BpmMode.BPM_STANDARD.name()));
    }

    public void setBPMCalculationMethod(BpmMode mode) {
        userPrefs.put("mixer.bpm.method", mode.name());
    }

    public BpmRange getBPMRange() {
        // Same rule: only names of existing BpmRange constants can be read back.
        return BpmRange.valueOf(userPrefs.get("mixer.bpm.range", BpmRange.BPM_STANDARD.name()));
    }

    public void setBPMRange(BpmRange range) {
        userPrefs.put("mixer.bpm.range", range.name());
    }

    public void setCrossfaderCurveMode(int mode) {
        userPrefs.putInt("mixer.crossfader_curve", mode);
    }

    public void setMixerFadingMode(int mode) {
        userPrefs.putInt("mixer.fading_mode", mode);
    }

    public int getMixerFadingMode() {
        // The fading mode defaults to 0 while unset.
        return userPrefs.getInt("mixer.fading_mode", 0);
    }

    /** Points x1, y1, x2, y2 of the custom fading curve's left line in the 100 x 50 field; X's line by default. */
    public byte[] getLeftCustomFadingLine() {
        // getByteArray keeps the array Base64-encoded in the node and returns the default when the
        // key is absent or cannot be decoded. Each coordinate must fit a signed byte, so values
        // above 127 cannot be stored.
        return userPrefs.getByteArray("mixer.custom_fading.left", new byte[]{0, 0, 100, 50});
    }

    public byte[] getRightCustomFadingLine() {
        // The default mirrors the left line horizontally: x runs from 100 down to 0 while y goes
        // from 0 to 50.
        return userPrefs.getByteArray("mixer.custom_fading.right", new byte[]{100, 0, 0, 50});
    }

    public boolean getMixerMonitorOn(int deck) {
        // Monitoring is stored per deck and is off for a deck that was never set.
        return userPrefs.getBoolean("mixer.monitor." + deck, false);
    }

    public void setMixerMonitorOn(int deck, boolean on) {
        userPrefs.putBoolean("mixer.monitor." + deck, on);
    }

    public void setAUTO_DJ_JustStart(boolean justStart) {
        userPrefs.putBoolean("mixer.autodj.just_start", justStart);
    }

    // talk over (TOV) of the microphone input ------------------------------------------------

    public boolean isTOVAutoMode() {
        return userPrefs.getBoolean("mixer.tov.auto", false);
    }

    public void setTOVAutoMode(boolean auto) {
        userPrefs.putBoolean("mixer.tov.auto", auto);
    }

    /** Input level, in percent of the reference level, above which the decks are turned down. */
    public int getTOVParamThreshold() {
        return userPrefs.getInt("mixer.tov.threshold", 40);
    }

    public void setTOVParamThreshold(int threshold) {
        userPrefs.putInt("mixer.tov.threshold", threshold);
    }

    public int getTOVParamReducedValue() {
        // The reduced value defaults to 30 while unset.
        return userPrefs.getInt("mixer.tov.reduced", 30);
    }

    public void setTOVParamReducedValue(int value) {
        userPrefs.putInt("mixer.tov.reduced", value);
    }

    public int getTOVParamReleaseDelay() {
        return userPrefs.getInt("mixer.tov.release_delay", 1000);
    }

    public void setTOVParamReleaseDelay(int delay) {
        userPrefs.putInt("mixer.tov.release_delay", delay);
    }

    public int getTOVParamOutputVolume() {
        return userPrefs.getInt("mixer.tov.output_volume", 100);
    }

    public void setTOVParamOutputVolume(int volume) {
        userPrefs.putInt("mixer.tov.output_volume", volume);
    }

    public int getInputMainSoundcard_in(int input) {
        return userPrefs.getInt("audio.input_soundcard_in." + input, 0);
    }

    public void setInputMainSoundcard_in(int input, int soundcard) {
        userPrefs.putInt("audio.input_soundcard_in." + input, soundcard);
    }

    public int getInputMainSoundcard_out(int input) {
        return userPrefs.getInt("audio.input_soundcard_out." + input, 0);
    }

    public boolean isResetCrossfaderOnQuit() {
        return userPrefs.getBoolean("mixer.reset_crossfader_on_quit", false);
    }

    public void setResetCrossfaderOnQuit(boolean reset) {
        userPrefs.putBoolean("mixer.reset_crossfader_on_quit", reset);
    }

    public boolean isPlayOrder_DJ_Mode() {
        return userPrefs.getBoolean("mixer.play_order_dj_mode", true);
    }

    public void setPlayOrder_DJ_Mode(boolean djMode) {
        userPrefs.putBoolean("mixer.play_order_dj_mode", djMode);
    }

    public boolean isRemovePlayedFiles() {
        return userPrefs.getBoolean("mixer.remove_played_files", false);
    }

    public void setRemovePlayedFiles(boolean remove) {
        userPrefs.putBoolean("mixer.remove_played_files", remove);
    }

    public String master_getMixRecordingOutputDirectory() {
        return userPrefs.get("master.recording_dir", new File(getUMDataDirectory(), "recordings").getAbsolutePath());
    }

    public int getUserConditionState(String id, int deck) {
        // The key combines the condition id and the deck, so id A on deck 2 uses
        // midi.user_condition.A.2. Unset states read as 0.
        return userPrefs.getInt("midi.user_condition." + id + "." + deck, 0);
    }

    public void setUserConditionState(String id, int deck, int state) {
        userPrefs.putInt("midi.user_condition." + id + "." + deck, state);
    }

    // sample player --------------------------------------------------------------------------

    public String getSamplePlayerLastSample() {
        // Returns the path string, not a File, and null while no sample has been stored.
        return userPrefs.get("sampleplayer.last_sample", null);
    }

    public void setSamplePlayerLastSample(File sample) {
        userPrefs.put("sampleplayer.last_sample", sample.getAbsolutePath());
    }

    public String getSamplePlayerLastSampleBank(int player) {
        // Each player keeps its own last bank; an unset player gives null.
        return userPrefs.get("sampleplayer.last_bank." + player, null);
    }

    public void setSamplePlayerLastSampleBank(File bank, int player) {
        userPrefs.put("sampleplayer.last_bank." + player, bank.getAbsolutePath());
    }

    public String getSamplePlayerDefaultSampleDir() {
        return new File(getUMDataDirectory(), "samples").getAbsolutePath();
    }

    // file archive (fa_) ---------------------------------------------------------------------

    public File fa_getDefaultFileArchiveDirectory() {
        return new File(getUMDataDirectory(), "filearchive");
    }

    public File fa_getCurrentFileArchiveDirectory() {
        // Falls back to the filearchive folder under the data folder while no archive folder has
        // been stored.
        return new File(userPrefs.get("fa.dir", fa_getDefaultFileArchiveDirectory().getAbsolutePath()));
    }

    public void fa_setCurrentFileArchiveDirectory(File dir) {
        userPrefs.put("fa.dir", dir.getAbsolutePath());
    }

    public File fa_getCurrentFileArchiveBackupsDirectory() {
        // Derived from the current archive folder, so after fa_setCurrentFileArchiveDirectory the
        // backups and index folders point into the new folder.
        return new File(fa_getCurrentFileArchiveDirectory(), "backups");
    }

    public File fa_getSearchIndexDirectory() {
        return new File(fa_getCurrentFileArchiveDirectory(), "index");
    }

    public long fa_getLastImportDateTime() {
        return userPrefs.getLong("fa.last_import_time", 0L);
    }

    public void fa_refreshLastImportDateTime() {
        // Stores the wall-clock time in milliseconds since the epoch. The getter's 0 means no
        // import has been recorded.
        userPrefs.putLong("fa.last_import_time", System.currentTimeMillis());
    }

    public boolean fa_isMultiInstanceMode() {
        return userPrefs.getBoolean("fa.multi_instance", false);
    }

    public void fa_setMultiInstanceMode(boolean multi) {
        userPrefs.putBoolean("fa.multi_instance", multi);
    }

    public boolean fa_isServerInstance() {
        return userPrefs.getBoolean("fa.server_instance", true);
    }

    public void fa_setServerInstance(boolean server) {
        userPrefs.putBoolean("fa.server_instance", server);
    }

    public String fa_getServerAddress() {
        return userPrefs.get("fa.server_address", "localhost");
    }

    public void fa_setServerAddress(String address) {
        userPrefs.put("fa.server_address", address);
    }

    public boolean fa_isShowGroupAndSubgroups() {
        return userPrefs.getBoolean("fa.group_and_subgroups", true);
    }

    public TrackAction fa_getTableDoubleClickAction() {
        // The stored int is an index into TrackAction.copyValues(), so an index outside that array
        // throws ArrayIndexOutOfBoundsException. The default 0 picks the first entry.
        return TrackAction.copyValues()[userPrefs.getInt("fa.double_click_action", 0)];
    }

    public void fa_setTableDoubleClickAction(TrackAction action) {
        // Stores ordinal(), so reading it back gives the same action only while copyValues() lists
        // the actions in ordinal order.
        userPrefs.putInt("fa.double_click_action", action.ordinal());
    }

    public TrackAction pl_getTableDoubleClickAction() {
        // The playlist table keeps its own key, independent of the file archive's, with the same
        // index rules.
        return TrackAction.copyValues()[userPrefs.getInt("pl.double_click_action", 0)];
    }

    public void pl_setTableDoubleClickAction(TrackAction action) {
        userPrefs.putInt("pl.double_click_action", action.ordinal());
    }

    public File fa_getITunesLocation() {
        // While unset, the path is built under the music directory with the platform's file
        // separator.
        return new File(userPrefs.get("fa.itunes_location",
                new File(AppDirectories.getMusicDirectory(), "iTunes" + File.separator + "iTunes Music Library.xml").getAbsolutePath()));
    }

    public void fa_setITunesLocation(File location) {
        userPrefs.put("fa.itunes_location", location.getAbsolutePath());
    }

    public boolean fa_isSaveOnlyLastSearchQuery() {
        return userPrefs.getBoolean("fa.save_only_last_search", false);
    }

    public void fa_saveOnlyLastSearchQuery(boolean only) {
        userPrefs.putBoolean("fa.save_only_last_search", only);
    }

    public int fa_getNumberOfMixingSessionsToSave() {
        return userPrefs.getInt("fa.mixing_sessions", 10);
    }

    public void fa_setNumberOfMixingSessionsToSave(int number) {
        userPrefs.putInt("fa.mixing_sessions", number);
    }

    public boolean fa_isDisableDnDInFATree() {
        return userPrefs.getBoolean("fa.disable_dnd_in_tree", false);
    }

    public String fa_getAutoSyncedGroups() {
        return userPrefs.get("fa.auto_synced_groups", "");
    }

    public void fa_setAutoSyncedGroups(String keys) {
        userPrefs.put("fa.auto_synced_groups", keys);
    }

    public boolean fa_getRenameFilesToArtistMinusTitle() {
        return userPrefs.getBoolean("fa.rename_artist_title", false);
    }

    public String fa_getRenamePattern() {
        // Placeholders between percent signs; the default joins artist and title with " - ".
        return userPrefs.get("fa.rename_pattern", "%artist% - %title%");
    }

    public SearchType getFileArchiveSearchType() {
        // Parsed with valueOf, so an unknown stored name throws instead of giving
        // SEARCH_TYPE_SEARCH.
        return SearchType.valueOf(userPrefs.get("fa.search_type", SearchType.SEARCH_TYPE_SEARCH.name()));
    }

    public void setFileArchiveSearchType(SearchType type) {
        userPrefs.put("fa.search_type", type.name());
    }

    public boolean fa_isIntelligentFALoading() {
        return userPrefs.getBoolean("fa.intelligent_loading", true);
    }

    public boolean isUseFACaching() {
        return userPrefs.getBoolean("fa.use_caching", true);
    }

    public void setUseFACaching(boolean use) {
        userPrefs.putBoolean("fa.use_caching", use);
    }

    public boolean isUseFAViewCaching() {
        return userPrefs.getBoolean("fa.use_view_caching", true);
    }

    public boolean isReadFromCDDB() {
        return userPrefs.getBoolean("fa.read_cddb", false);
    }

    public void setReadFromCDDB(boolean read) {
        userPrefs.putBoolean("fa.read_cddb", read);
    }

    public boolean isSaveMetaInformationToFile() {
        return userPrefs.getBoolean("fa.save_meta_to_file", false);
    }

    public void setSaveMetaInformationToFile(boolean save) {
        userPrefs.putBoolean("fa.save_meta_to_file", save);
    }

    public boolean isCheckFAConsistencyEnabled() {
        return userPrefs.getBoolean("fa.check_consistency", false);
    }

    public void setCheckFAConsistencyEnabled(boolean check) {
        userPrefs.putBoolean("fa.check_consistency", check);
    }

    public boolean isClearFASearchEnabled() {
        return userPrefs.getBoolean("fa.clear_search", false);
    }

    public void setClearFASearchEnabled(boolean clear) {
        userPrefs.putBoolean("fa.clear_search", clear);
    }

    public boolean isBackupFileArchive() {
        return userPrefs.getBoolean("fa.backup", true);
    }

    public void setBackupFileArchive(boolean backup) {
        userPrefs.putBoolean("fa.backup", backup);
    }

    public boolean isDeleteFilesToTrash() {
        return userPrefs.getBoolean("fa.delete_to_trash", true);
    }

    public void setDeleteFilesToTrash(boolean trash) {
        userPrefs.putBoolean("fa.delete_to_trash", trash);
    }

    public boolean isFCIncludeSubDirs() {
        // These keys use an fc. prefix, not fa.; subfolders are included by default.
        return userPrefs.getBoolean("fc.include_subdirs", true);
    }

    public void setFCIncludeSubDirs(boolean include) {
        userPrefs.putBoolean("fc.include_subdirs", include);
    }

    public boolean isFCCreateGroupsForDirs() {
        return userPrefs.getBoolean("fc.create_groups", false);
    }

    public void setFCCreateGroupsForDirs(boolean create) {
        userPrefs.putBoolean("fc.create_groups", create);
    }
}
