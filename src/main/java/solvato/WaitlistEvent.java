package solvato;

import java.util.ArrayList;

import javax.swing.table.TableModel;
import javax.swing.event.TableModelEvent;

/**
 * A change of the wait list, with the tracks it concerns.
 */
public final class WaitlistEvent extends TableModelEvent {

	private final ArrayList sources;

	/**
	 * @param type    TableModelEvent.INSERT, DELETE or UPDATE
	 * @param sources the tracks inserted, removed or changed
	 */
	public WaitlistEvent(TableModel model, int firstRow, int lastRow, int type, ArrayList sources) {
		super(model, firstRow, lastRow, ALL_COLUMNS, type);
		this.sources = sources;
	}

	public final ArrayList getSources() {
		return sources;
	}

	public final ArrayList getTracks() {
		return sources;
	}
}
