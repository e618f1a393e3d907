/*
 * Builds the BCD2000 console panels: a playlist focus pair and an EQ/FX mode pair of radio
 * buttons, each pair in a group so that one button stays selected. The constructor adds only the
 * inherited console mode panel. createPlaylistFocusPanel and createFXEqSwitchPanel create the
 * buttons that setPlayListFocus and the selectThreeButtonsMode methods later switch, so they must
 * run first. The EQ/FX pair takes its start state from the Hercules console preferences and
 * reports changes to ActionMap_HerculesDJConsole as mixer mode 0 for EQ and 1 for FX.
 */
package com.solvato.midi.behringer.bcd2000;

import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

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
 * MidiInfoPanel for the Behringer BCD2000.
 */

public class MidiInfoPanel_BCD2000 extends MidiConsolePanel {

	private TextLookup localizer = TextLookup.getInstance();

	private GroupRadioButton b_player1;
	private GroupRadioButton b_player2;

	// buttons showing the EQ / FX console mode
	private GroupRadioButton buttonFXMode;
	private GroupRadioButton buttonEQMode;

	public MidiInfoPanel_BCD2000() {
		super();
		setupUI();
	}

	private void setupUI() {
		setOpaque(false);
		double size[][] = { { -1.0 }, { -2.0 } };
		setLayout(new TableLayout(size));

		add(createConsoleModeButtonsPanel(), "0,0");
	}

	/**
	 * create the playlist focus panel
	 */
	public JPanel createPlaylistFocusPanel() {
		// Setting the background again after super.updateUI means the panel color is applied
		// afresh whenever the look and feel is reinstalled.
		JPanel playlistFocus = new JPanel() {
			@Override
			public void updateUI() {
				super.updateUI();
				setBackground(UiColors.background);
			}
		};
		playlistFocus.setBackground(UiColors.background);
		playlistFocus.setOpaque(true);
		double size[][] = { { -1.0, -1.0 }, { -2.0 } };
		playlistFocus.setLayout(new TableLayout(size));

		String borderTitle = localizer.getString("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label").toUpperCase();
		playlistFocus.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(), borderTitle, 2,
				2, UiColors.getInstance().borderColor, UiColors.borderLight));

		ButtonGroup group = new ButtonGroup();
		b_player1 = new GroupRadioButton("Playlist 1".toUpperCase());
		// Player 1 starts selected; because both buttons share one group, selecting either one
		// deselects the other.
		b_player1.setSelected(true);
		b_player2 = new GroupRadioButton("Playlist 2".toUpperCase());
		group.add(b_player1);
		group.add(b_player2);

		playlistFocus.add(b_player1, "0,0");
		playlistFocus.add(b_player2, "1,0");
		return playlistFocus;
	}

	/**
	 * this panel shows the EQ / FX console mode
	 */
	@Override
	protected JPanel createFXEqSwitchPanel() {
		MidiPreferences_HerculesConsole consolePrefs = MidiPreferences_HerculesConsole.getInstance();
		JPanel panel = new JPanel() {
			@Override
			public void updateUI() {
				super.updateUI();
				setBackground(UiColors.background);
			}
		};
		String borderTitle = localizer.getString("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='eq_fx']/label").toUpperCase();
		panel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(), borderTitle, 2,
				2, UiColors.getInstance().borderColor, UiColors.borderLight));
		panel.setBackground(UiColors.background);
		panel.setOpaque(true);

		// layout of the panel
		double size[][] = { { -1.0, -1.0 }, { -2.0 } };
		TableLayout tl = new TableLayout(size);
		tl.setHGap(0);
		panel.setLayout(tl);

		ButtonGroup group = new ButtonGroup();
		buttonEQMode = new GroupRadioButton(
				localizer.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/label"));
		buttonEQMode.setToolTipText(
				localizer.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/tt"));
		// The listener does not test the item state, so it also runs when this button is
		// deselected. Switching from EQ to FX therefore calls setMixerButtonMode(0) and then
		// setMixerButtonMode(1), which leaves mode 1.
		buttonEQMode.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent itemEvent) {
				ActionMap_HerculesDJConsole.setMixerButtonMode(0);
			}
		});
		// The listener is added before this call, so when the preference says EQ mode, building
		// the panel already sends mode 0. The FX listener is added after its setSelected call, so
		// its start state sends nothing.
		buttonEQMode.setSelected(consolePrefs.isEqMode());
		panel.add(buttonEQMode, "0,0");
		group.add(buttonEQMode);

		buttonFXMode = new GroupRadioButton(
				localizer.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/label"));
		buttonFXMode.setToolTipText(
				localizer.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='specialeffects']/tt"));
		// The two start states are opposites, so exactly one button is selected when both have
		// joined the group.
		buttonFXMode.setSelected(!consolePrefs.isEqMode());
		buttonFXMode.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent itemEvent) {
				ActionMap_HerculesDJConsole.setMixerButtonMode(1);
			}
		});
		panel.add(buttonFXMode, "1,0");
		group.add(buttonFXMode);
		return panel;
	}

	/**
	 * set the playlist focus 1 or 2
	 */
	public void setPlayListFocus(int player) {
		// Values other than 1 or 2 change nothing; b_player1 and b_player2 are null until
		// createPlaylistFocusPanel has run.
		if (player == 1) {
			b_player1.setSelected(true);
		} else if (player == 2) {
			b_player2.setSelected(true);
		}
	}

	/**
	 * Select the FX mode button
	 */
	public void selectThreeButtonsModeFX() {
		// Unless FX is already selected, this deselects EQ through the group and fires both item
		// listeners, so the mixer mode ends at 1. buttonFXMode is null until createFXEqSwitchPanel
		// has run.
		buttonFXMode.setSelected(true);
	}

	/**
	 * Select the EQ mode button
	 */
	public void selectThreeButtonsModeEQ() {
		// Works like the FX case: the mixer mode ends at 0 unless EQ was already selected, in
		// which case no listener fires.
		buttonEQMode.setSelected(true);
	}
}
