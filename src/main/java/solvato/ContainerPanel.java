/*
 * Card panel filled edge to edge by a single RemoteControlPanel.
 */
package solvato;

import java.awt.Container;

import net.miginfocom.swing.MigLayout;

public final class ContainerPanel extends CardPanel {

	public RemoteControlPanel content;

	public ContainerPanel(Container parentContext) {
		super(parentContext);
		setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
		this.content = new RemoteControlPanel();
		add(this.content);
		// This layout replaces the first one, and re-adding a component already in this container
		// only moves it, so the panel holds the content once, under the "grow" constraint.
		setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
		add(this.content, "grow");
	}
}
