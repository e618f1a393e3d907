package solvato;

import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.painter.Painter;

/**
 * Paints a vertical gradient: one pair of colors while the component's window is active, another
 * while it is not.
 */
public final class GradientPainter implements Painter<JComponent> {

	private final GradientPair active;
	private final GradientPair focused;
	private final GradientPair inactive;

	/**
	 * @param active colors while the window is active
	 * @param focused colors while the component has the focus
	 * @param inactive colors while the window is not active
	 */
	public GradientPainter(GradientPair active, GradientPair focused, GradientPair inactive) {
		this.active = active;
		this.focused = focused;
		this.inactive = inactive;
	}

	public void paint(Graphics2D g, JComponent component, int width, int height) {
		Window window = SwingUtilities.getWindowAncestor(component);
		GradientPair pair = component.hasFocus() ? focused : window != null && window.isActive() ? active : inactive;
		g.setPaint(new GradientPaint(0, 0, pair.top, 0, height, pair.bottom));
		g.fillRect(0, 0, width, height);
	}
}
