/*
 * UI delegate that replaces an ExpandablePanel's contents with one small round button that toggles
 * the panel, and sizes the panel to its text.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

public final class ExpandButtonUI extends ComponentUIBase {
	ExpandablePanel target;
	Color grayColor = new Color(6710886);
	private JButton button;

	static {
		// Sets the accent color shared through ComponentUIBase when this class loads.
		ComponentUIBase.accentColor = new Color(15449088);
	}

	public ExpandButtonUI() {
		JButton button = new ExpandButton(this);
		button.setBorderPainted(false);
		button.setRolloverEnabled(true);
		button.setSize(12, 8);
		button.setPreferredSize(button.getSize());
		button.addActionListener(new ButtonClickListener(this));
		this.button = button;
	}

	public final void installUI(JComponent c) {
		super.installUI(c);
		// The component must be an ExpandablePanel, or this cast throws ClassCastException.
		this.target = ((ExpandablePanel) c);
		this.target.setBorder(null);
		// Earlier children are removed so that only the button remains.
		this.target.removeAll();
		this.target.setLayout(new MigLayout("ins 0, hidemode 2",
				"5:push[min!]5!", "push[]push"));
		this.target.add(this.button, "");

		this.target.revalidate();
	}

	public final Dimension getPreferredSize(JComponent c) {
		// Before installUI has run there is no target, so the size is 0 by 0.
		if (this.target == null) {
			return new Dimension(0, 0);
		}
		String label = this.target.getText();
		int width = javax.swing.SwingUtilities.computeStringWidth(this.target
				.getFontMetrics(this.target.getFont()), label) + 20;

		// Width is the label's pixel width plus 20 and height is fixed; an 80 px label gives 100
		// by 23.
		return new Dimension(width, 23);
	}
}
