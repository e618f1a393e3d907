/*
 * Lists the twelve screen layouts. Each pairs either the wait list or two playlists with a file
 * archive, mixer, master effects, one of two external views, or nothing at all.
 */
package solvato;

public enum CombinationMode {
    COMBINATIONMODE_WAITLIST_FILEARCHIVE(0, "waitlist_filearchive"),
    COMBINATIONMODE_WAITLIST_MIXER(1, "waitlist_mixer"),
    COMBINATIONMODE_WAITLIST_MASTER_EFFECTS(2, "waitlist_master_effects"),
    COMBINATIONMODE_WAITLIST_EXTERNAL_ITUNES(3, "waitlist_external_itunes"),
    COMBINATIONMODE_WAITLIST_EXTERNAL_VST(4, "waitlist_external_vst"),
    COMBINATIONMODE_WAITLIST_ONLY(5, "waitlist_only"),
    COMBINATIONMODE_2PLAYLIST_FILEARCHIVE(6, "playlists_filearchive"),
    COMBINATIONMODE_2PLAYLIST_MIXER(7, "playlists_mixer"),
    COMBINATIONMODE_2PLAYLIST_MASTER_EFFECTS(8, "playlists_master_effects"),
    COMBINATIONMODE_2PLAYLIST_EXTERNAL_ITUNES(9, "playlists_external_itunes"),
    COMBINATIONMODE_2PLAYLIST_EXTERNAL_VST(10, "playlists_external_vst"),
    COMBINATIONMODE_2PLAYLIST_ONLY(11, "playlists_only");
    
    public String label;

    CombinationMode(int id, String label) {
        this.label = label;
    }

    /**
     * Returns the label, not the constant name. For example, COMBINATIONMODE_2PLAYLIST_MIXER
     * prints as "playlists_mixer".
     */
    public final String toString() {
        return label;
    }
}
