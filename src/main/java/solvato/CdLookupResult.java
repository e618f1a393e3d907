/*
 * Holds the data of one CD lookup in public mutable fields that callers fill and read directly;
 * its only behavior is a one-line summary.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Result of a CD lookup
 */
public final class CdLookupResult {
	public String cdId;
	public String cddbQuery;
	public long discLength;
	public int[] trackOffsets;
	public String title;
    public String artist;
    public String album;
    public String genre;
	public ArrayList tracks;

	public Logger logger = Logger.getLogger(getClass().getName());

    @Override
	public final String toString() {
		return String.format("Title:%s (CD-ID:%s / CDDBQuery:%s)", title, cdId, cddbQuery);
	}
}
