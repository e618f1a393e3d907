package solvato;

import javax.swing.JPanel;

/**
 * Transparent part of a panel of the deck.
 */
public abstract class PanelComponent extends JPanel {

	public PanelComponent() {
		super();
		setOpaque(false);
	}
}
