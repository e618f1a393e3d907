/*
 * Describes a named group of tracks: a name, a raw track list and a separately stored track count,
 * each set through plain accessors. A class-wide table, filled once when the class loads, maps the
 * German labels of the five library sections to CategoryEntry pairs, all filed under
 * CATEGORY_MEDIATHEK.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaCategory {
    private String name;
    /**
     * Kept apart from tracks: setTracks does not change it, and toString reports tracks.size()
     * rather than this value.
     */
    private int trackCount;
    private ArrayList tracks;

    /**
     * Shared by all instances; its keys repeat the labels given to the first five MediaType
     * constants, e.g. "Filme" for TYPE_MOVIES.
     */
    private static HashMap categories = new HashMap();

    static {
        categories.put("Musik", new CategoryEntry(Category.CATEGORY_MEDIATHEK, MediaType.TYPE_MUSIC));
        categories.put("Filme", new CategoryEntry(Category.CATEGORY_MEDIATHEK, MediaType.TYPE_MOVIES));
        categories.put("Fernsehsendungen", new CategoryEntry(Category.CATEGORY_MEDIATHEK, MediaType.TYPE_TV));
        categories.put("Podcasts", new CategoryEntry(Category.CATEGORY_MEDIATHEK, MediaType.TYPE_PODCASTS));
        categories.put("Radio", new CategoryEntry(Category.CATEGORY_MEDIATHEK, MediaType.TYPE_RADIO));
    }

    @Override
	public final String toString() {
        // A null list prints a dash instead of a count, e.g. "Musik - Tracks: -", while a list of
        // three tracks gives "Musik - Tracks: 3".
        if (this.tracks != null)
            return this.name + " - Tracks: " + tracks.size();
        else
            return this.name + " - Tracks: -";
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final ArrayList getTracks() {
        return tracks;
    }

    public final void setTracks(ArrayList tracks) {
        this.tracks = tracks;
    }

    public final int getTrackCount() {
        return trackCount;
    }

    public final void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }
}
