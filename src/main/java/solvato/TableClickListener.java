/*
 * Handles left mouse presses on a TrackTable: a single press on the preview column triggers the
 * table's "previewTrack" action, a double press there is consumed, and a double press elsewhere
 * refreshes the table.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

public final class TableClickListener extends MouseAdapter {

	private TrackTable table;

	public TableClickListener(TrackTable table) {

		this.table = table;
	}

	@Override
	public final void mousePressed(MouseEvent me) {

		if (SwingUtilities.isLeftMouseButton(me)) {

			final int vCol = table.columnAtPoint(me.getPoint());
			final int mCol = table.convertColumnIndexToModel(vCol);
			final int row = table.rowAtPoint(me.getPoint());

			// The preview column is model column 0, or 2 in a DeckContents table; the model index
			// is compared so reordered columns still match.
			int previewIndex = 0;

			if (table instanceof DeckContents) {

				previewIndex = 2;
			}

			if (mCol == previewIndex) {

				if (me.getClickCount() > 1) {

					me.consume();
					
					return;				
				}
				
				TableCellRenderer tcr = table.getCellRenderer(row, vCol);
			
					if(tcr instanceof PreviewCellRenderer) {
						
						// Pressing another row while the selected track is not loaded sends a
						// PreviewTrackEvent with that row, e.g. row 5 when row 3 is selected;
						// pressing the selected row sends a null event.
						if(row != table.getSelectedRow()) {
							
							if(!MixerPanelSwitcher.getInstance().isTrackLoaded(table.getSelectedTrack())) {
								
								PreviewTrackEvent ae = new PreviewTrackEvent(table, row);
								table.getKeyActions().get("previewTrack").actionPerformed(ae);
							}
						
						} else {
							
							table.getKeyActions().get("previewTrack").actionPerformed(null);
						}
					}

			} else if (me.getClickCount() > 1) {

				table.refresh();
			}
		}
	}
}
