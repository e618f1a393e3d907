/*
 * Middle console panel for the Hercules RMX that stacks the inherited FX/EQ switch panel above the
 * console-mode buttons. It also offers a separate playlist-focus panel with two mutually exclusive
 * buttons, and methods that move the selection among the buttons.
 */
package com.solvato.midi.djconsolermx;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import solvato.TextLookup;
import solvato.CaptionBorder;
import solvato.GroupRadioButton;
import solvato.MidiConsolePanel;
import solvato.TableLayout;
import solvato.UiColors;

public class MidiInfoPanel_HerculesRmx extends MidiConsolePanel {

	private TextLookup layoutSource = TextLookup.getInstance();

	private GroupRadioButton b_player1;

	private GroupRadioButton b_player2;

	private GroupRadioButton buttonFXMode;

	private GroupRadioButton buttonEQMode;
	
	public MidiInfoPanel_HerculesRmx() {
		setupUI();
	}

	private void setupUI() {
		setOpaque(false);
		// middle panel
		double[][] size = {{ -1 }, { -2, 2, -2 }};
		TableLayout layout = new TableLayout(size);
		setLayout(layout);

		add(createFXEqSwitchPanel(), "0,0");
		add(createConsoleModeButtonsPanel(), "0,2");

	}

	/**
	 * Builds a new pair of playlist buttons on every call and stores them in the fields, so
	 * setPlayListFocus acts on the most recently built pair and needs this method to have run
	 * first.
	 */
	public JPanel createPlaylistFocusPanel() {
		JPanel contentPanel = new JPanel() {
			// Resets the background to black whenever the look and feel is refreshed, so the
			// panelBackground set below holds only until the next updateUI.
			@Override
			public void updateUI() {
				super.updateUI();
				setBackground(Color.BLACK);
			}
		};
		contentPanel.setBackground(UiColors.panelBackground);
		contentPanel.setOpaque(true);

		double[][] size = {{ -1, -1 }, { -2 }};
		contentPanel.setLayout(new TableLayout(size));

		String title = layoutSource.getString("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label").toUpperCase();
		contentPanel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(), title, 2, 2, UiColors.getInstance().captionForeground, UiColors.captionBackground));

		ButtonGroup group = new ButtonGroup();

		b_player1 = new GroupRadioButton("Playlist 1".toUpperCase());
		b_player1.setSelected(true);

		b_player2 = new GroupRadioButton("Playlist 2".toUpperCase());
		
		group.add(b_player1);
		group.add(b_player2);

		contentPanel.add(b_player1, "0,0");
		contentPanel.add(b_player2, "1,0");

		return contentPanel;
	}
	
	/**
	 * @param index 1 for Player 1, 2 for Player 2
	 */
	public void setPlayListFocus(int index) {
		// Because of the ButtonGroup, selecting one button clears the other. Any index other than
		// 1 or 2 is ignored.
		if (index == 1) {
			b_player1.setSelected(true);
		} else if (index == 2) {
			b_player2.setSelected(true);
		}
	}
	
	public void selectThreeButtonsModeFX() {
		super.buttonFXMode.setSelected(true);
	}
	
	public void selectThreeButtonsModeEQ() {
		super.buttonEQMode.setSelected(true);
	}
}
