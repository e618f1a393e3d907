/*
 * Shared layer UI that paints the layer as usual and then lightens all of it; the private
 * constructor makes INSTANCE the only instance.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;

/**
 * Lightens a layer while the mouse is over it.
 */
public final class HoverUI extends AbstractLayerUI<JComponent> {

	public static final HoverUI INSTANCE = new HoverUI();

	private HoverUI() {
	}

	@Override
	protected void paintLayer(Graphics2D g2, JXLayer<? extends JComponent> layer) {
		super.paintLayer(g2, layer);
		// SRC_OVER at 0.2 blends 20% white over each pixel: black 0 becomes about 51, mid grey 128
		// about 153.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
		g2.setColor(Color.white);
		g2.fillRect(0, 0, layer.getWidth(), layer.getHeight());
	}
}
