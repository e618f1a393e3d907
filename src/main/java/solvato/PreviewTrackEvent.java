/*
 * ActionEvent with command "previewTrack" that carries the table row to preview; its id is the
 * current time in milliseconds cast to int.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class PreviewTrackEvent extends ActionEvent {

	private int row;
	
	public PreviewTrackEvent(Object source, int row) {
		
		super(source, (int)System.currentTimeMillis(), "previewTrack");
		
		this.row = row;
	}
	
	public final int getRow() {
		
		return row;
	}
}
