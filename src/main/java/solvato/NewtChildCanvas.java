/*
 * AWT host canvas for a NEWT window that reports itself as showing and displayable exactly when
 * the owning view's GLWindow is visible, whatever AWT's own state is.
 */
package solvato;

import com.jogamp.newt.awt.NewtCanvasAWT;

final class NewtChildCanvas extends NewtCanvasAWT {
	
	private NewtGlView owner;

	NewtChildCanvas(NewtGlView newtGlView) {
		super();
		this.owner = newtGlView;
	}
	
	@Override
	public final boolean isShowing() {
		return owner.window.isVisible();
	}
	
	@Override
	public final boolean isDisplayable() {
		return owner.window.isVisible();
	}
}
