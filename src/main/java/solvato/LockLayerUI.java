/*
 * Extends the JXLayer lockable UI: after the normal layer painting, a locked layer gets its whole
 * area filled with backgroundColor at alpha opacity. The setters take effect at the next paint.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.ext.LockableUI;

/**
 * Locks a layer's view while busy and veils it with a translucent color.
 */
public class LockLayerUI extends LockableUI {

	private Color backgroundColor = Color.black;
	private float alpha = 0.3f;

	public void setBackgroundColor(Color color) {
		backgroundColor = color;
	}

	/**
	 * Must lie in 0.0 to 1.0, or AlphaComposite.getInstance throws at the next locked paint.
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	@Override
	protected void paintLayer(Graphics2D g, JXLayer<? extends JComponent> layer) {
		super.paintLayer(g, layer);
		if (isLocked()) {
			// A copy of the graphics keeps the composite and color changes out of later painting.
			Graphics2D veil = (Graphics2D) g.create();
			veil.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
			veil.setColor(backgroundColor);
			veil.fillRect(0, 0, layer.getWidth(), layer.getHeight());
			veil.dispose();
		}
	}
}
