package solvato;

import java.awt.Container;

import javax.swing.JPanel;

/**
 * Transparent content card of a settings page; the page shows one card at a time.
 */
public class CardPanel extends JPanel {

	/** The page or panel that shows this card. */
	protected final Container owner;

	public CardPanel(Container owner) {
		super();
		this.owner = owner;
		setOpaque(false);
	}
}
