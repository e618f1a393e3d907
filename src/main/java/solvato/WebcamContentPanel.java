package solvato;

import net.miginfocom.swing.MigLayout;

final class WebcamContentPanel extends BaseGuiPanel {
	private WebcamSettingsPanel owner;
	WebcamContentPanel( WebcamSettingsPanel panel ) {
			owner = panel;
	}
	/**
	 * Builds the user interface for the webcam preferences.
	 */
	protected final void setupUI( ) {
	        // Both columns share a size group, so they stay equal in width. With hidemode 2,
	        // hidden panels shrink to zero size but keep their gaps.
	        this.setLayout( new MigLayout( "ins 0, hidemode 2, flowx", "[fill,grow, sg1][fill,grow, sg1]", "[][][]push" ) );
	        
	    // The preview fills column 0 across all three rows; the other panels stack in column 1.
	    this.add( this.owner.previewPanel, "cell 0 0, wmin 10, spany 3" );
	    this.add( this.owner.logoSizePanel, "cell 1 0, grow, wmin 10" );
	    this.add( this.owner.logoAlignPanel, "grow, cell 1 1, wmin 10" );
	    this.add( this.owner.chromaPanel, "cell 1 2,grow, wmin 10" );
	}

	/**
	 * Shows or hides all content besides the loading pane.
	 * 
	 * @param visible
	 *            set {@code true} to make visible
	 */
	public final void setContentsVisible( final boolean visible ) {
	        this.owner.previewPanel.setVisible( visible );
	        this.owner.logoSizePanel.setVisible( visible );
	        this.owner.chromaPanel.setVisible( visible );
	        this.owner.logoAlignPanel.setVisible( visible );
	}

	/**
	 * Shows or hides the loading pane; the content is hidden while it is shown.
	 * 
	 * @param visible
	 *            set {@code true} to display it
	 */
	public final void showLoadingPane( final boolean visible ) {
	        // The contents are hidden exactly while the loading pane shows, so the two are never
	        // visible together.
	        super.showLoadingPane( visible );
	        this.setContentsVisible( !visible );
	}
}
