package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Shows a component locked under a message, e.g. for a function the edition does not include. The
 * wrapper (component) is added to the user interface instead of the wrapped component.
 */
public class PanelWrapper {

	/** The locked component with the message over it. */
	public final JComponent component;

	public PanelWrapper(Component wrapped, String message) {
		JPanel view = new JPanel(new MigLayout("insets 0", "[grow,fill]", "[grow,fill]"));
		view.setOpaque(false);
		view.add(wrapped);
		LockLayerUI lock = new LockLayerUI();
		JXLayer<JComponent> layer = new JXLayer<JComponent>(view, lock);
		JPanel messagePanel = new JPanel(new MigLayout("", "push[]push", "push[]push"));
		messagePanel.setOpaque(false);
		JLabel label = new JLabel(message, SwingConstants.CENTER);
		label.setForeground(Color.white);
		messagePanel.add(label);
		layer.setGlassPane(messagePanel);
		messagePanel.setVisible(true);
		lock.setLocked(true);
		component = layer;
	}
}
