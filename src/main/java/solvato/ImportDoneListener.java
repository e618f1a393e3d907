/*
 * Refreshes the target group through the importer's controller once DialogFrameHelper reports the
 * observed worker done; other property changes are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ImportDoneListener implements PropertyChangeListener {

	private MediaFolder target;
	private FileImportRunnable importer;

	ImportDoneListener(FileImportRunnable importer, MediaFolder target) {
		
		this.importer = importer;
		this.target = target;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent e) {

		if (DialogFrameHelper.isWorkerDone(e)) {
			
			importer.controller.refreshGroup(target);
		}
	}
}
