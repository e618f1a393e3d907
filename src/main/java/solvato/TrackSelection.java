/*
 * A public holder for an entry list, an Integer index array and a list of selected entries.
 */
package solvato;

import java.util.ArrayList;

public final class TrackSelection {

	public ArrayList entries;
	public Integer[] indices;

	public ArrayList selectedEntries;

}
