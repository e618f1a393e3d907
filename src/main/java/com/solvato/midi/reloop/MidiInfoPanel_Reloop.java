/*
 * Builds the Reloop console panel from a captioned EQ/FX radio pair and the inherited console mode
 * buttons. Selecting EQ or FX pushes the choice to ActionMap_Reloop.setMixerButtonMode. Each
 * button panel is an anonymous JPanel that re-applies UiColors.panelBackground in updateUI, and
 * its labels come from TextLookup. A separate playlist-focus panel holds two radio buttons that
 * setPlayListFocus selects. The FX/EQ buttons are kept in fields so selectThreeButtonsModeFX/EQ
 * can switch them from outside.
 */
package com.solvato.midi.reloop;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import solvato.TableLayout;
import solvato.UiColors;
import solvato.GroupRadioButton;
import solvato.MidiConsolePanel;
import solvato.CaptionBorder;
import solvato.TextLookup;

/**
 * Console panel for the Reloop device.
 *
 */
@SuppressWarnings("serial")
public class MidiInfoPanel_Reloop extends MidiConsolePanel {
	
	// ========================================
	// Fields
	// ========================================
	
	private TextLookup labelProvider = TextLookup.getInstance();

	/**
	 * Set only by createPlaylistFocusPanel, which setupUI does not call, so setPlayListFocus needs
	 * that panel to have been built first.
	 */
	private GroupRadioButton b_player1;
	private GroupRadioButton b_player2;
	
	private GroupRadioButton buttonFXMode;
	private GroupRadioButton buttonEQMode;


	// ========================================
	// Constructors
	// ========================================

	public MidiInfoPanel_Reloop()
	{
		setupUI();
	}


	// ========================================
	// Methods
	// ========================================

	private void setupUI()
	{
		setOpaque(false);
		
		double[][] tl_pattern = {
				// COLUMNS
				/* 0 */ { -1.0 },
				// definitions for rows
		        /* 0 */ { -2.0, 2.0, -2.0 },
			};
		setLayout( new TableLayout(tl_pattern) );
		
		// Rows 0 and 2 take the two panels, while row 1 gets no component and only separates them.
		add( createFXEqSwitchPanel(), "0,0");
		add( createConsoleModeButtonsPanel(), "0,2");
	}
	
	
	/**
	 * Create a radio button group panel to which playlist is in focus.
	 * @return button group panel.
	 */
	public JPanel createPlaylistFocusPanel()
	{
		JPanel buttonPanel = new JPanel()
		{
			// Swing calls updateUI when the look and feel changes, which resets the background, so
			// the panel colour is set again afterwards.
			@Override 
			public void updateUI() {
				super.updateUI();
				setBackground( UiColors.panelBackground );
			}
		};
		
		buttonPanel.setBackground( UiColors.panelBackground );
		buttonPanel.setOpaque(true);
		double[][] tl_pattern1 = {
				// COLUMNS
				/* 0 */ { -1.0, -1.0 },
				// definitions for rows
				/* 0 */ { -2.0 }
		};
		
		buttonPanel.setLayout(new TableLayout(tl_pattern1));
		
		String caption = labelProvider.getText("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label").toUpperCase();
		buttonPanel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(), caption, 2, 2, UiColors.getInstance().captionFont, UiColors.captionColor));
		
		ButtonGroup group = new ButtonGroup();
		
		// Player 1 starts selected, and the ButtonGroup then keeps one of the two selected at a
		// time.
		b_player1 = new GroupRadioButton("Playlist 1".toUpperCase());
		b_player1.setSelected(true);
		b_player2 = new GroupRadioButton("Playlist 2".toUpperCase());
		
		group.add(b_player1);
		group.add(b_player2);
		buttonPanel.add(b_player1, "0,0");
		buttonPanel.add(b_player2, "1,0");
		return buttonPanel;
	}
	
	
	@Override
	protected JPanel createFXEqSwitchPanel()
	{
		MidiPreferences_Reloop mc_prefs = MidiPreferences_Reloop.getInstance();
		
		// Define Layout, Border, etc.
		JPanel buttonPanel = new JPanel()
				{
					@Override 
					public void updateUI() {
						super.updateUI();
						setBackground( UiColors.panelBackground );
					}
				};
		String caption = labelProvider.getText("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='eq_fx']/label").toUpperCase();
		buttonPanel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(), caption, 2, 2, UiColors.getInstance().captionFont, UiColors.captionColor));
		buttonPanel.setBackground( UiColors.panelBackground );
		buttonPanel.setOpaque(true);
		
		TableLayout layout = null;
		double[][] tl_pattern1 = {
					// COLUMNS
					/* 0 */ { -1.0, -1.0 },
					// definitions for rows
					/* 0 */ { -2.0 }
				};
		
		layout = new TableLayout( tl_pattern1 );
		layout.setHGap(0);
		buttonPanel.setLayout(layout);
		
		ButtonGroup group = new ButtonGroup();

		// Add all Buttons
		buttonEQMode = new GroupRadioButton(labelProvider.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/label"));
		buttonEQMode.setToolTipText(labelProvider.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/tt"));
		// The listener ignores the event state, so it also fires on deselection. On a switch to FX
		// the group deselects EQ first (mode 0) and then selects FX (mode 1), leaving mode 1 in
		// place.
		buttonEQMode.addItemListener( new ItemListener()
				{
					@Override 
					public void itemStateChanged(ItemEvent e) {
						ActionMap_Reloop.setMixerButtonMode(0);
					}
				});
		// This runs after the listener is attached, so an initial EQ selection already calls
		// setMixerButtonMode(0).
		buttonEQMode.setSelected(mc_prefs.isEqMode());
		buttonPanel.add(buttonEQMode, "0,0");		
		group.add(buttonEQMode);
		
		// Add all Buttons
		buttonFXMode = new GroupRadioButton(labelProvider.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/label"));
		buttonFXMode.setToolTipText(labelProvider.getText("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/tt"));
		// Set before its listener is attached, so an initial FX selection does not call
		// setMixerButtonMode(1). The two initial states are complementary, so adding both to the
		// group keeps one selected.
		buttonFXMode.setSelected(!mc_prefs.isEqMode());
		buttonFXMode.addItemListener( new ItemListener()
				{
					@Override 
					public void itemStateChanged(ItemEvent e) {
						ActionMap_Reloop.setMixerButtonMode(1); 
					}
				});
		buttonPanel.add(buttonFXMode, "1,0");		
		group.add(buttonFXMode);
		
		return buttonPanel;
	}
	
	public void setPlayListFocus(int player_id) {
		
		// Only 1 and 2 select a button; any other id leaves the selection unchanged.
		if (player_id == 1) {
			b_player1.setSelected(true);
		} else if (player_id == 2) {
			b_player2.setSelected(true);
		}
	}
	
	
	/**
	 * When this changes the selection, the item listeners fire and update the mixer button mode.
	 */
	public void selectThreeButtonsModeFX() {
		buttonFXMode.setSelected(true);
	}
	public void selectThreeButtonsModeEQ() {
		buttonEQMode.setSelected(true);
	}

}
