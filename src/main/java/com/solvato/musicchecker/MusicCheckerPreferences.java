/*
 * Keeps the music checker's settings in one user preferences node, reached through a lazily
 * created shared instance. Each getter reads its key on every call with a fixed default, and each
 * setter writes the same key back, so a value set here is what the next get on that key returns.
 */
package com.solvato.musicchecker;

import java.util.prefs.Preferences;

import solvato.AppDirectories;

public class MusicCheckerPreferences {

    private static MusicCheckerPreferences instance;
    /**
     * Bound once in the private constructor; each accessor below reads or writes this node
     * directly and keeps no cached copy of any value.
     */
    private Preferences preferences;

    public static MusicCheckerPreferences getInstance() {
        if (instance == null) {
            instance = new MusicCheckerPreferences();
        }
        return instance;
    }

    private MusicCheckerPreferences() {
        // This is a relative path, so the node is resolved under the user root; node creates it if
        // it does not exist yet.
        preferences = Preferences.userRoot().node("com/solvato/um3/filechecker");
    }

    public String getMusicDir() {
        // The default is computed on each call from the platform music directory, so it follows
        // that directory until a value is stored.
        return preferences.get("music_dir", AppDirectories.getMusicDirectory().getAbsolutePath());
    }

    public boolean isIgnoreAlreadyPlayedFiles() {
        return preferences.getBoolean("ignore", true);
    }

    public boolean isTestBPM() {
        return preferences.getBoolean("test.bpm", false);
    }

    public boolean isTestLoad() {
        // The load and song-length checks default to on; the BPM, RG, ID3 tag and silence checks
        // default to off.
        return preferences.getBoolean("test.load", true);
    }

    public boolean isTestRG() {
        return preferences.getBoolean("test.rg", false);
    }

    public boolean isTestReadID3Tags() {
        return preferences.getBoolean("test.readid3tags", false);
    }

    public boolean isTestSilence() {
        return preferences.getBoolean("test.silence", false);
    }

    public boolean isTestSongLength() {
        return preferences.getBoolean("test.songlength", true);
    }

    public void setIgnoreAlreadyPlayedFiles(boolean ignore) {
        preferences.putBoolean("ignore", ignore);
    }

    public void setMusicDir(String musicDir) {
        preferences.put("music_dir", musicDir);
    }

    public void setTestBPM(boolean test) {
        preferences.putBoolean("test.bpm", test);
    }

    public void setTestLoad(boolean test) {
        preferences.putBoolean("test.load", test);
    }

    public void setTestRG(boolean test) {
        preferences.putBoolean("test.rg", test);
    }

    public void setTestReadID3Tags(boolean test) {
        preferences.putBoolean("test.readid3tags", test);
    }

    public void setTestSilence(boolean test) {
        preferences.putBoolean("test.silence", test);
    }

    public void setTestSongLength(boolean test) {
        preferences.putBoolean("test.songlength", test);
    }

    public void setUseMultithreading(boolean useMultithreading) {
        preferences.putBoolean("use_multithreading", useMultithreading);
    }

    public boolean isUseMultithreading() {
        // With nothing stored, multithreading counts as enabled.
        return preferences.getBoolean("use_multithreading", true);
    }
}
