package solvato;

import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;

/**
 * 
 * drop target listener for the waveform panel
 *
 */
public final class WaveformDropHandler extends DropHandlerBase implements DropTargetListener {
	
	private WaveformPanel target;

	public WaveformDropHandler(JComponent lcdPanel) {
		super(null);
		
		if (lcdPanel instanceof WaveformPanel) {
			this.target = (WaveformPanel) lcdPanel;
		} else {
			log.warning("No WaveformDropTarget!");
		}
	}
	
	
    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
     */
    @Override
	public final void drop(DropTargetDropEvent dtde) {
		// Without a WaveformPanel from the constructor, every drop is rejected.
		if (target == null) {
			dtde.rejectDrop();
			return;
		}
		
		int y = (int) dtde.getLocation().getY();
		
		// The drop's y coordinate selects the beat grid. soundPlayer is set to the deck of its player
		// before super.drop runs.
		BeatGrid beatGrid = target.getWaveform().getView().getBeatAt(y);

		Player track = beatGrid.getTrack();
		soundPlayer = DeckManager.getInstance().getDeck(track.getId());
		
		System.out.println("lcdSoundPlayerPanel = " + soundPlayer);
		
		super.drop(dtde);
	}
}
