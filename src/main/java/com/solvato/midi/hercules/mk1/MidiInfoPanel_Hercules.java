/*
 * Builds the console's side panel: the constructor stacks the inherited panels from
 * createFXEqSwitchPanel and createConsoleModeButtonsPanel in one vertical column. A separate
 * factory builds a captioned two-button playlist selector whose buttons stay in fields, so
 * setPlayListFocus and the three-button mode selectors can mark the current state from outside.
 */
package com.solvato.midi.hercules.mk1;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import solvato.TableLayout;
import solvato.UiColors;
import solvato.Button;
import solvato.GroupRadioButton;
import solvato.MidiConsolePanel;
import solvato.CaptionBorder;
import solvato.TextLookup;

public class MidiInfoPanel_Hercules extends MidiConsolePanel {

	private TextLookup labelResolver = TextLookup.getInstance();
	private Button b_player1;
	private GroupRadioButton b_player2;

	public MidiInfoPanel_Hercules() {
		super();
		setupUI();
	}

	private void setupUI() {
		setOpaque(false);
		setLayout(new MigLayout("ins 0, flowy, gap 2", "[fill,grow]", "[]"));
		add(createFXEqSwitchPanel(), "");
		add(createConsoleModeButtonsPanel(), "");
	}

	public JPanel createPlaylistFocusPanel() {
		JPanel panel = new JPanel() {
			// Reapplies the panel colour each time the look and feel is refreshed, because
			// updateUI resets the background to its default.
			public void updateUI() {
				super.updateUI();
				setBackground(UiColors.panelBackground);
			}
		};
		panel.setOpaque(true);
		double[][] ds = { { -1, -1 }, { -2 } };
		panel.setLayout(new TableLayout(ds));
		String s = labelResolver
				.getText("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label")
				.toUpperCase();
		panel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(),
				s, 2, 2, UiColors.getInstance().borderTitleFont,
				UiColors.borderTitleColor));
		// Both buttons share one group, so selecting either one deselects the other.
		ButtonGroup group = new ButtonGroup();
		b_player1 = new Button("Playlist 1".toUpperCase());
		b_player1.setSelected(true);
		b_player2 = new GroupRadioButton("Playlist 2".toUpperCase());
		group.add(b_player1);
		group.add(b_player2);
		panel.add(b_player1, "0,0");
		panel.add(b_player2, "1,0");
		return panel;
	}

	/**
	 * Needs createPlaylistFocusPanel to have run first, since both buttons are null until then;
	 * any value other than 1 or 2 leaves the selection as it is.
	 */
	public void setPlayListFocus(int player) {
		if (player == 1) {
			b_player1.setSelected(true);
		} else if (player == 2) {
			b_player2.setSelected(true);
		}
	}

	public void selectThreeButtonsModeFX() {
		buttonFXMode.setSelected(true);
	}

	public void selectThreeButtonsModeEQ() {
		buttonEQMode.setSelected(true);
	}

	/**
	 * Opens the panel on its own in a 500 by 500 frame that ends the program when closed.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setBackground(Color.red);
		MidiInfoPanel_Hercules dataVisualizer = new MidiInfoPanel_Hercules();
		frame.add(dataVisualizer);
		frame.setVisible(true);
		frame.setSize(500, 500);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
