package solvato;

import com.solvato.model.pn.BeatEvent;

import java.util.Comparator;

/**
 * Sorts a list of beats ascending on key down time.
 */
final class BeatKeyComparator implements Comparator {

	public final int compare(Object o1, Object o2) {
		return (int) Math.signum(((BeatEvent) o1).getKeyDown() - ((BeatEvent) o2).getKeyDown());
	}
}
