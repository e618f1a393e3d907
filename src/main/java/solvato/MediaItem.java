/*
 * A library entry with public tag fields and a URI, plus helpers that turn the URI into a local
 * file path and test the entry's kind.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public final class MediaItem {

    public String id;
    public String artist = "";
    public String title = "";
    public String uri;
    String kind; // z.B. File
    public String album = "";
    public int rating;

    public String source;
    public int sortIndex = 0; // Reihenfolge des Titels

    @Override
	public final String toString() {
        return this.title + " - " + this.artist + " - " + this.rating + " - " + this.album;
    }

    public final String getFilePath() throws URISyntaxException {
        final URI uri = new URI(this.uri);
        try {
			// The canonical form resolves "." and ".." segments and links; if that lookup fails
			// with IOException, the plain absolute path is returned instead.
			return new File(uri.getPath()).getCanonicalPath();
		} catch (IOException e) {
			return new File(uri.getPath()).getAbsolutePath();
		}
    }

    public final boolean isFile(){
        // Case-sensitive match against "File"; a null kind throws NullPointerException.
        return this.kind.equals("File");
    }
    
}
