package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Glass pane that darkens the main window with a hint while a change (a new skin, shutting down)
 * is prepared; the given tasks run on the event thread once the delay has passed.
 */
public final class TransitionPanel extends JPanel {

	private final JXLayer layer;
	private final JLabel hintLabel = new JLabel("", SwingConstants.CENTER);

	public TransitionPanel(JXLayer layer) {
		this.layer = layer;
		setOpaque(false);
		setLayout(new MigLayout("", "push[]push", "push[]push"));
		hintLabel.setForeground(Color.white);
		add(hintLabel);
	}

	public void runAfter(int delayMs, Runnable... tasks) {
		runAfter(delayMs, "", tasks);
	}

	/**
	 * Shows the panel with the hint, then after the delay runs the tasks (nulls are skipped) and
	 * hides the panel.
	 */
	public void runAfter(int delayMs, String hint, final Runnable... tasks) {
		hintLabel.setText(hint);
		setVisible(true);
		layer.repaint();
		Timer timer = new Timer(delayMs, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (Runnable task : tasks) {
					if (task != null) {
						task.run();
					}
				}
				setVisible(false);
				layer.repaint();
			}
		});
		timer.setRepeats(false);
		timer.start();
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics.create();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
		g.setColor(Color.black);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.dispose();
	}
}
