/*
 * Fixed set of system folders forming a small tree: each constant names its parent by id, with
 * ROOT at the top and STANDARD ("7") holding most of the others. sortOrder orders siblings; under
 * STANDARD, for example, PLAY_HISTORY is 0, RECENTLY_ADDED 1 and STRUCTURED 2. Display names are
 * read from IconCache when the enum class initializes.
 */
package solvato;

import java.util.Arrays;
import java.util.Iterator;

/**
 * SystemGroup.java
 * First entry is root node
 */


public enum SystemGroup {

	ROOT (     "root",            "root",            null,   0, true),
    UNSORTED (     "0",           "unsorted",        "root", 2, true),
    SEARCH_RESULTS (    "1",      "searchresults",   "root",  0, true),
    PLAY_HISTORY  ("2" ,         "playhistory",     "7", 0, true),
    STRUCTURED ("3",            "structured",      "7", 2, false),
    RECORDINGS ("4",            "records",         "7", 5, true),
    YOUTUBE(    "5",            "youtube",         "7", 4, true),
    IOS("6",                    "ios",             "7", 3, true),
    STANDARD ("7",              "standard",        "root", 1, true),
    RECENTLY_ADDED ("8",        "recentlyadded",   "7", 1, false);

// ------------------------------ FIELDS ------------------------------

	private String id;
	private String displayName;
	private int sortOrder = -1;
	private String parentId;


	public static SystemGroup[] copyValues() {
		SystemGroup[] val = SystemGroup.values();
		return val.clone();
	}


	public final String getId() {
		return id;
	}


	public final String getDisplayName() {
		return displayName;
	}

// ------------------------ CANONICAL METHODS ------------------------

	SystemGroup(String id, String label, String parentId, int sortOrder, boolean canBeNodeEntry) {
		this.id = id;
		IconCache iconCache = IconCache.getInstance();
		// The label selects the text entry; "unsorted", for example, gives the path
		// filearchive/tree/systemgroups/jlabel[@id='unsorted']/text.
		displayName = iconCache.getText(String.format("filearchive/tree/systemgroups/jlabel[@id='%s']/text", label));
		this.sortOrder = sortOrder;
		this.parentId = parentId;
	}


// -------------------------- STATIC METHODS --------------------------

	public static boolean existsWithId(String id) {
		for (SystemGroup entry : copyValues()) {
			// id must not be null; "root" matches ROOT, and "9" matches none.
			if (id.equals(entry.id)) {
				return true;
			}
		}
		return false;
	}


	/** Format entries as a SQL matching list */
	public static String formatIdList() {
		String idList = " ";
		for (Iterator iterator = Arrays.asList(copyValues()).iterator(); iterator.hasNext();) {
			SystemGroup entry = (SystemGroup) iterator.next();
			// ROOT is skipped and must stay the first constant, because a comma is added whenever
			// another entry follows, so skipping a last entry would leave a trailing comma. The
			// result is " '0','1','2','3','4','5','6','7','8'".
			if (ROOT.equals(entry)) {
				continue;
			}
			String idString = "'" + entry.id + "'";
			idList += idString;
			if (iterator.hasNext()) {
				idList += ",";
			}
		}
		return idList;
	}


	public final int getSortOrder() {
		return sortOrder;
	}


	public final String getParentId() {
		return parentId;
	}


}
