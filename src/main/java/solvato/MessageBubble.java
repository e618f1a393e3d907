/*
 * A translucent, centred bubble: a dark rounded rectangle with 10 pixel corners and 10 pixel
 * padding holds white wrapping text, and the outer panel draws it at 0.8 alpha.
 */
package solvato;

import java.awt.Color;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.RectanglePainter;

public final class MessageBubble extends JXPanel
{
	private JXPanel panel;
	private WrappingLabel label;

	public MessageBubble(String text)
	{
		RectanglePainter mp = new RectanglePainter(new Color(0x333333), new Color(0x222222));
		mp.setRounded(true);
		mp.setRoundWidth(10);
		mp.setRoundHeight(10);
		mp.setAntialiasing(true);

		panel = new JXPanel();
		panel.setOpaque(false);
		panel.setBackgroundPainter(mp);

		label = new WrappingLabel();
		label.setForeground(new Color(0xffffff));
		label.setText(text);

		panel.setLayout(new MigLayout("ins 10", "[]", "[]"));
		panel.add(label, "");

		// Push on both sides of the single cell centres the inner panel in whatever space this
		// panel gets.
		this.setLayout(new MigLayout("ins 0", "push[]push", "push[]push"));
		this.add(panel, "");
		this.setOpaque(false);
		this.setAlpha(0.8f);
	}

}
