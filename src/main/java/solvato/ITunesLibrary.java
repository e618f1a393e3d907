/*
 * Lazily created singleton that reads an iTunes library plist with the JDK's DOM parser and keeps
 * its playlists in memory. load first maps each track id to a MediaItem from the Tracks dict, then
 * walks the Playlists array and resolves each item's Track ID against that map, keeping only
 * tracks with a location that isFile accepts. The new list replaces the old one only after the
 * whole file has parsed, so a failed load keeps the previous playlists. Readers get copies taken
 * under the same lock as load.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The playlists of an iTunes library, read from its XML file ("iTunes Music Library.xml").
 * A playlist's id is its position in getPlaylists().
 */
public final class ITunesLibrary {

	private static ITunesLibrary instance;

	private ArrayList<MediaCategory> playlists = new ArrayList<MediaCategory>();
	private Logger logger = Logger.getLogger(getClass().getName());

	public static synchronized ITunesLibrary getInstance() {
		if (instance == null) {
			instance = new ITunesLibrary();
		}
		return instance;
	}

	private ITunesLibrary() {
	}

	/** Reads the library at the location set in the preferences */
	public final boolean load() {
		return load(SystemPreferences.getInstance().fa_getITunesLocation());
	}

	/**
	 * Reads the library file.
	 *
	 * @return false if the file cannot be read as an iTunes library
	 */
	public final synchronized boolean load(File libraryFile) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			// the plist DTD is not fetched
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The plist root is the plist element; its first child element is the top-level dict
			// holding Tracks and Playlists.
			Element root = firstElement(builder.parse(libraryFile).getDocumentElement());
			HashMap<String, Element> library = dict(root);
			HashMap<String, MediaItem> tracks = new HashMap<String, MediaItem>();
			HashMap<String, Element> trackDicts = dict(library.get("Tracks"));
			for (String id : trackDicts.keySet()) {
				HashMap<String, Element> t = dict(trackDicts.get(id));
				MediaItem item = new MediaItem();
				item.id = id;
				item.title = text(t.get("Name"));
				item.artist = text(t.get("Artist"));
				item.album = text(t.get("Album"));
				item.uri = text(t.get("Location"));
				item.kind = text(t.get("Track Type"));
				// A missing Rating gives 0; a Rating that is not an integer makes parseInt throw,
				// and the whole load returns false.
				item.rating = t.get("Rating") != null ? Integer.parseInt(text(t.get("Rating"))) : 0;
				item.source = libraryFile.getAbsolutePath();
				tracks.put(id, item);
			}
			ArrayList<MediaCategory> lists = new ArrayList<MediaCategory>();
			Element playlistArray = library.get("Playlists");
			// A missing Playlists entry leaves the loop empty, so the library ends up with no
			// playlists; whitespace text nodes between elements are skipped.
			for (Node n = playlistArray != null ? playlistArray.getFirstChild() : null; n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element)) {
					continue;
				}
				HashMap<String, Element> p = dict((Element) n);
				MediaCategory category = new MediaCategory();
				category.setName(text(p.get("Name")));
				ArrayList<MediaItem> items = new ArrayList<MediaItem>();
				Element itemArray = p.get("Playlist Items");
				for (Node i = itemArray != null ? itemArray.getFirstChild() : null; i != null; i = i.getNextSibling()) {
					if (i instanceof Element) {
						// An unknown Track ID yields null and is dropped; the same MediaItem
						// object can end up in several playlists.
						MediaItem item = tracks.get(text(dict((Element) i).get("Track ID")));
						if (item != null && item.uri != null && item.isFile()) {
							items.add(item);
						}
					}
				}
				category.setTracks(items);
				// The count is of the tracks kept, not of the entries listed in the file.
				category.setTrackCount(items.size());
				lists.add(category);
			}
			playlists = lists;
			return true;
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}

	/** The playlists of the library last read */
	public final synchronized ArrayList getPlaylists() {
		// A new list each call, but it holds the same MediaCategory objects as the library.
		return new ArrayList(playlists);
	}

	/** The tracks (MediaItem) of the playlist with that id; empty for an unknown id */
	public final synchronized ArrayList getPlaylistTracks(int playlistId) {
		// The id is the list index: with 3 playlists, ids 0 to 2 are valid and 3 or -1 gives an
		// empty list.
		if (playlistId < 0 || playlistId >= playlists.size()) {
			return new ArrayList();
		}
		return new ArrayList(playlists.get(playlistId).getTracks());
	}

	/** The entries of a plist dict by their key */
	private static HashMap<String, Element> dict(Element dict) {
		HashMap<String, Element> entries = new HashMap<String, Element>();
		String key = null;
		// A null dict yields an empty map, so a missing section reads as having no entries.
		for (Node n = dict != null ? dict.getFirstChild() : null; n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			// Each key element pairs with the next element: key Name followed by string A maps
			// "Name" to that string element; a value with no key before it is ignored, and a
			// repeated key keeps the later value.
			if ("key".equals(n.getNodeName())) {
				key = n.getTextContent();
			} else if (key != null) {
				entries.put(key, (Element) n);
				key = null;
			}
		}
		return entries;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element element) {
		return element == null ? null : element.getTextContent();
	}
}
