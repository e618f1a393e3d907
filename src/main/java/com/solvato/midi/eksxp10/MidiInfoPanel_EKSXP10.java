/*
 * Builds a transparent panel that stacks a titled player focus selector above the console-mode
 * buttons panel. The constructor builds everything through setupUI, which fills the two radio
 * button fields. setPlayListFocus relies on those fields, so it works only after construction. The
 * shared ButtonGroup keeps exactly one player selected.
 */
package com.solvato.midi.eksxp10;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import solvato.TextLookup;
import solvato.GroupRadioButton;
import solvato.MidiConsolePanel;
import solvato.PanelBorders;
import solvato.UiColors;

/**
 * Info-Panel für das EKS XP-10 mit einem Focus-Selektor für die Player
 * und den Buttons für den Konsolenmodus.
 */
public class MidiInfoPanel_EKSXP10 extends MidiConsolePanel {

	private TextLookup skinManager = TextLookup.getInstance();
   
	/**
	 * Set in createPlayerFocusPanel and null until then; setPlayListFocus selects one of these.
	 */
	private GroupRadioButton b_player1 ; 
	private GroupRadioButton b_player2 ; 
	
	public MidiInfoPanel_EKSXP10() {
		setupUI();
	}

	private void setupUI() {
		setOpaque(false);
		// "flowy" stacks the added panels vertically in one column that grows to fill the width,
		// with no insets.
		setLayout(new MigLayout("ins 0,flowy", "[grow,fill]", "[]"));
        add(createPlayerFocusPanel(), "");
        add(createConsoleModeButtonsPanel(), "");
	}
	

	

	
	public JPanel createPlayerFocusPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		// The "0!" gap forces zero space between the two columns, so the segmented buttons touch.
		panel.setLayout(new MigLayout("ins 0", "[]0![]", "[]"));
		panel.setBorder(PanelBorders.createTitledBorder(skinManager.getString("middleconsole/midipanel/device[@id='eks']/jlabel[@id='focus']/label"),
				                                               panel, 
				                                               UiColors.borderColor, 
				                                               Float.valueOf(9.0F)));
		
		ButtonGroup group = new ButtonGroup();
		
		b_player1 = new GroupRadioButton("Player 1");
		// On look-and-feels that read these keys, "first" and "last" draw the two buttons as one
		// segmented control.
		b_player1.putClientProperty("JButton.buttonType", "segmentedTextured");
		b_player1.putClientProperty("JButton.segmentPosition", "first");

		b_player2 = new GroupRadioButton("Player 2");
		b_player2.putClientProperty("JButton.buttonType", "segmentedTextured");
		b_player2.putClientProperty("JButton.segmentPosition", "last");

		// Player 1 is selected before the buttons join the group, so it starts as the group's
		// selection.
		b_player1.setSelected(true);
		group.add(b_player1);
		group.add(b_player2);
		
		panel.add(b_player1, "");
		panel.add(b_player2, "");
		
		return panel;
	}

	/**
	 * Set play list focus.
	 *
	 * @param player the 1 or 2 player
	 */
	public void setPlayListFocus(final int player) {
		// Focus auf Player 1 setzen
		if (player == 1) {
			// Selecting a grouped button deselects the other one; any value other than 1 or 2
			// leaves the selection unchanged.
			b_player1.setSelected(true);
			return;
		}
		// Focus auf Player 2 setzen
		if (player==2) {
			b_player2.setSelected(true);
			return;
		}
	}
	

}
