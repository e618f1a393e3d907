package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows the new BPM values in the archive table once the BPM calculation of a group is done.
 */
public final class BpmCalculatorListener implements PropertyChangeListener {

	private final FileArchivePanel owner;

	public BpmCalculatorListener(FileArchivePanel owner, GroupBpmCalculator calculator) {
		this.owner = owner;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		if (DialogFrameHelper.isWorkerDone(event)) {
			owner.refreshTable(new Runnable[0]);
		}
	}
}
