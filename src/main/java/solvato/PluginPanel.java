/*
 * Lays out a black canvas above the load and enable buttons, and exposes the canvas and system
 * preferences to the action classes through the panel reference.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Canvas;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel with a canvas for a VST master effect plugin and buttons to load and enable it.
 */
public final class PluginPanel extends JPanel {
	
	/**
	 * Package-visible so LoadPluginAction can get the canvas's native component ID for the player.
	 */
	Canvas canvas;
	SystemPreferences prefs;
	
	public PluginPanel() {
		super();
		setOpaque(true);
		prefs = SystemPreferences.getInstance();
		canvas = new Canvas();
		canvas.setBackground(new Color(0,0,0));
		// Uses one growing column with a filling, growing canvas row above a button row, and sets
		// the panel height to 300 pixels minimum and preferred.
		setLayout(new MigLayout("h 300:300:,fill", "[fill,grow]", "[fill,grow][]"));
		add(canvas, "cell 0 0, grow, hmin 0, wmin 0,w 0:200:,h 0:200:");
		JButton load = new JButton("Load Plugin");
		load.addActionListener(new LoadPluginAction(this));
		add(load, "cell 0 1");
		JButton enable = new JButton("Enable");
		enable.addActionListener(new EnablePluginAction(this));
		add(enable, "cell 0 2");
	}	
}
