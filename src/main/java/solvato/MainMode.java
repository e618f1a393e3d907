/*
 * Lists the seven main views. Each has a numeric id equal to its ordinal and a lowercase label
 * that toString returns.
 */
package solvato;

public enum MainMode {
    MAINMODE_MIXER(0, "mixer"),
    MAINMODE_FILEARCHIVE(1, "filearchive"),
    MAINMODE_MASTER_EFFECTS(2, "master_effects"),
    MAINMODE_EXTERNAL_ITUNES(3, "external_itunes"),
    MAINMODE_EXTERNAL_VST(4, "external_vst"),
    MAINMODE_2PLAYLIST_ONLY(5, "2playlist_only"),
    MAINMODE_WAITLIST_ONLY(6, "waitlist_only");
    public int id;
    public String label;

    /**
     * Hands out a copy, so callers can change the array without affecting the enum's own order.
     */
    public static MainMode[] getModes() {
        return values().clone();
    }

    MainMode(int id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
