/*
 * Works out the sample, the target and the screen location for a popup in one of two ways. A
 * sample slot places the popup just below the sample bank, centred under the sample player. A
 * table row places it just below that row. In any case that returns early or has a target other
 * than a PlaylistImporter, location stays null.
 */
package solvato;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Window;

import javax.swing.SwingUtilities;

public final class PopupPosition {
	
	public AudioTrack sample;
	public Object target;
	public Point location;

	public PopupPosition(SampleSlot sampleSlot) {
		
		// With no slot or no sample file every field stays null, so callers must check for null
		// before using them.
		if (sampleSlot==null) return;
		
		String resource = sampleSlot.getSampleFile();
		if (resource==null) return;
		
		WidgetRegistry registry = WidgetRegistry.getInstance();
		SamplePlayerPanel bank = registry.mixerWidget;
		SampleSlot[] slots = bank.getSamplePlayer().getSlots();

		// The target is the bank's own slot with the same slot number, not the slot that was
		// passed in.
		target = slots[sampleSlot.getSlotNr()];
		sample = new AudioTrack(resource);

		int y = (int)bank.getLocationOnScreen().getY() + bank.getHeight();
		// Centres a switcher-wide popup under the sample player: a player at x 50 and width 400
		// with a 200-wide switcher gives 50 + (400 - 200) / 2 = 150.
		int x = (int)bank.getSamplePlayer().getLocationOnScreen().getX() + (bank.getSamplePlayer().getWidth()-MixerPanelSwitcher.getInstance().getWidth())/2;
		location = new Point(x,y);
	}

	
	/**
	 * @param track
	 * @param targetObj
	 * @param val the table row below which the popup is placed
	 */
	public PopupPosition(AudioTrack track, Object targetObj, int val) {
		sample = track;
		target = targetObj;
		
		if (target instanceof PlaylistImporter) {

			int  rowHeight =  ((PlaylistImporter)target).getRowHeight();
			((TrackTable)target).convertRowIndexToModel(val); 
			
			Point tableLocation = new Point(0,0);
			try {
				tableLocation = ((PlaylistImporter)target).getLocationOnScreen();
			} catch(IllegalComponentStateException ice) {
				// not showing on screen: keep (0,0)
			}
			
			int x = (int)tableLocation.getX(); 
			// Rows start at the table top, so row val ends at (val + 1) rows down: a table at y
			// 300 with 20-pixel rows and val 4 gives 300 + 5 * 20 = 400.
			int y = (int)tableLocation.getY() + (val+1) * rowHeight;

			// make sure x is visible, check for out-of-bounds screen
		    Window w = SwingUtilities.getWindowAncestor((Component)target);
		    if (w!=null) {
		    	int maxWinX = (int)(w.getLocationOnScreen().getX() + w.getWidth());
		    	if (maxWinX - ((PlaylistImporter)target).getWidth()< x )
		    			x = Math.max( (int)tableLocation.getX(), maxWinX - ((PlaylistImporter)target).getWidth() );
		    }
			
			location = new Point(x,y);
		}
	}
	
}
