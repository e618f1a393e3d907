/*
 * Places the owning panel's sections in a two-column MigLayout, where each "newline" starts a row
 * and "spanx 2" rows fill both columns. General comes first, then fps with memory, and lock last.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

final class LayoutPanelsTask implements Runnable {
	private JPanel generalPanel;
	private JPanel fpsPanel;
	private JPanel memoryPanel;
	private JPanel lockPanel;
	private VideoMixPanel owner;
	LayoutPanelsTask( VideoMixPanel panel, JPanel general, JPanel fps, JPanel memory, JPanel lock ) {
			owner = panel;
			generalPanel = general;
			fpsPanel = fps;
			memoryPanel = memory;
			lockPanel = lock;
	}
	/**
	 * Runs this operation.
	 */
	  public final void run( ) {
        owner.setLayout( new MigLayout( "fillx, insets 0 0 0 0, flowx", "[fill,grow][fill, grow]", "[]" ) );
        owner.add( generalPanel, "newline,spanx 2" );
        // The visual and blurb panels are added only when the split-layout flag is on, and they
        // must be built before run.
        if ( FeatureFlags.isSplitLayoutEnabled( ) ) {
        	owner.add( owner.visualPanel, "newline" );
        }
        if ( FeatureFlags.isSplitLayoutEnabled( ) ) {
        	owner.add( owner.blurbPanel );
        }
        owner.add( fpsPanel, "newline" );
        owner.add( memoryPanel );
        owner.add( lockPanel, "newline,spanx 2" );
	}
}
