package solvato;

import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXBusyLabel;

/**
 * Kapselt component mit einem JXLayer und laesst sich mit einer bewegenden busy
 * icon ueberlagern und sperren.
 * 
 */
public final class BusyOverlay
{

	private JPanel glassPane;

	private JXBusyLabel busyLabel;

	public JComponent component;

	public JXLayer layer;

	public LockLayerUI lockUI;

	/**
	 * 
	 * @param component
	 *            die zu kapselnde komponente
	 */
	public BusyOverlay(JComponent component)
	{
		Logger.getLogger(this.getClass().getName());

		this.component = component;

		this.lockUI = new LockLayerUI();
		// Callers must add layer to the UI, not component, because the lock and glass pane live on
		// the layer.
		this.layer = new JXLayer(this.component, this.lockUI);

		this.glassPane = new JPanel(new MigLayout("", "5:push[]5:push", "5:push[]5:push"));
		this.glassPane.setOpaque(false);

		this.busyLabel = new JXBusyLabel();
		this.glassPane.add(busyLabel, "");

		// Hidden until setBusy(true).
		this.glassPane.setVisible(false);

		this.layer.setGlassPane(this.glassPane);
	}

	/**
	 * Setzt den flag fuer busyLabel und lockUI
	 * 
	 * @param b
	 *            flag
	 */
	public final void setBusy(boolean b, String text)
	{
		// Null clears the label, so an earlier message does not stay visible.
		if (text != null)
		{
			busyLabel.setText(text);
		} else
		{
			busyLabel.setText("");
		}

		this.glassPane.setVisible(b);

		this.busyLabel.setBusy(b);
		// Locking is applied only while the layer has a view.
		if (this.layer.getView() != null)
		{
			this.lockUI.setLocked(b);
		}
	}
}
