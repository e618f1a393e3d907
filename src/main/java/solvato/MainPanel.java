package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

/**
 * The bar at the top of the main window: the four panel toggles (file archive, mixer, master
 * effects, external plug-in) that pick the main mode, the archive and mixer switches, the on/off
 * overlay switches, the fullscreen and tool menu switch and the flag box.
 */
public class MainPanel extends JPanel {

	/** The modes of the four panel toggles, in their order. */
	private static final MainMode[] PANEL_MODES = { MainMode.MAINMODE_FILEARCHIVE, MainMode.MAINMODE_MIXER,
			MainMode.MAINMODE_MASTER_EFFECTS, MainMode.MAINMODE_EXTERNAL_VST };
	/** The words the four panel toggles show, in the same order. */
	private static final String[] PANEL_NAMES = { "File archive", "Decks", "Master effects", "Plug-ins" };

	public static MainPanel instance;

	/** Where the wait list mode is read. */
	public final SystemPreferences playlistPanel;
	public final SystemPreferences modeSource;

	public final CheckBox modeSwitch;
	public final IconToggleButton archiveToggle;
	public final IconToggleButton mainPanelToggle;
	public final Switch onToggle;
	public final Switch offToggle;
	public final JCheckBox toolSwitchButton;
	private final FlagCheckBox flagBox;
	private final IconToggleButton showToggle;
	private final IconToggleButton[] panelToggles = new IconToggleButton[PANEL_MODES.length];
	private final Button forwardButton;
	private final Button backButton;
	private final JSlider headerSlider;
	private final IconToggleButton deck1Button;
	private final IconToggleButton deck2Button;

	private MainMode mode;

	public static synchronized MainPanel getInstance() {
		if (instance == null) {
			instance = new MainPanel();
		}
		return instance;
	}

	private MainPanel() {
		playlistPanel = SystemPreferences.getInstance();
		modeSource = playlistPanel;
		mode = playlistPanel.gui_getMainMode();
		setOpaque(false);
		setLayout(new MigLayout("insets 2, gap 2", "[][][][]push[][][][][][]push[][]", "[]"));

		ButtonGroup panels = new ButtonGroup();
		for (int i = 0; i < PANEL_MODES.length; i++) {
			final MainMode panelMode = PANEL_MODES[i];
			panelToggles[i] = new IconToggleButton(PANEL_NAMES[i]);
			panelToggles[i].setFocusable(false);
			panelToggles[i].setSelected(panelMode == mode);
			panelToggles[i].addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setMainMode(panelMode);
				}
			});
			panels.add(panelToggles[i]);
			add(panelToggles[i]);
		}

		archiveToggle = panelToggles[0];
		modeSwitch = new CheckBox("Archive view");
		modeSwitch.setSelected(mode == MainMode.MAINMODE_FILEARCHIVE, true);
		modeSwitch.addItemListener(new ModeSwitchListener(this));
		mainPanelToggle = new IconToggleButton("Show decks", true);
		mainPanelToggle.addItemListener(new SyncToggleListener(this));
		onToggle = new Switch("Master");
		onToggle.addItemListener(new OnToggleSyncListener(this));
		offToggle = new Switch("Jingles");
		offToggle.addItemListener(new OffToggleSyncListener(this));
		showToggle = new IconToggleButton("Archive tools");
		showToggle.addActionListener(new ShowMenuListener(this));
		flagBox = new FlagCheckBox("Set flag");
		backButton = new Button("<");
		backButton.addActionListener(new PreviousModeListener(this));
		forwardButton = new Button(">");
		forwardButton.addActionListener(new NextModeListener(this));
		toolSwitchButton = new JCheckBox("Menu");
		toolSwitchButton.addItemListener(new PopupOpenListener(this));
		headerSlider = Crossfader.getInstance();
		deck1Button = new IconToggleButton("1");
		deck2Button = new IconToggleButton("2");

		add(backButton);
		add(forwardButton);
		add(modeSwitch);
		add(mainPanelToggle);
		add(onToggle);
		add(offToggle);
		add(showToggle);
		add(flagBox);
		add(toolSwitchButton);
		// shift + right click opens the debug console
		addMouseListener(new ContextMenuMouseListener(this));
	}

	// -- modes -----------------------------------------------------------------------------------

	public final MainMode getMainMode() {
		return mode;
	}

	/** Shows the panel of the mode in the main window and selects its toggle. */
	public final void setMainMode(MainMode mode) {
		this.mode = mode;
		playlistPanel.gui_setMainMode(mode);
		for (int i = 0; i < PANEL_MODES.length; i++) {
			if (PANEL_MODES[i] == mode && !panelToggles[i].isSelected()) {
				panelToggles[i].setSelected(true);
			}
		}
		modeSwitch.setSelected(mode == MainMode.MAINMODE_FILEARCHIVE, true);
		FocusExempt content = MainFrame.getInstance().getContentPanel();
		if (content != null) {
			content.showMode(mode);
			// the middle console's third widget, always shown in the archive view, follows the preference again
			AppContext.getInstance().getMiddleConsole().setWidget3Visible(!playlistPanel.isWaitlistMode() && playlistPanel.isUse3WidgetsInMiddleConsole());
		}
	}

	public final void setMode(MainMode mode) {
		setMainMode(mode);
	}

	/** The label of the shown mode, e.g. "mixer". */
	public final String getCurrentPanelName() {
		return mode.label;
	}

	/** Goes to the panel after the shown one, the first after the last. */
	public final void showNextPanel() {
		step(1);
	}

	public final void showPreviousPanel() {
		step(-1);
	}

	public final void nextMode() {
		showNextPanel();
	}

	public final void previousMode() {
		showPreviousPanel();
	}

	private void step(int direction) {
		int index = 0;
		for (int i = 0; i < PANEL_MODES.length; i++) {
			if (PANEL_MODES[i] == mode) {
				index = i;
			}
		}
		setMainMode(PANEL_MODES[(index + direction + PANEL_MODES.length) % PANEL_MODES.length]);
	}

	/** Shows or hides the mixer part of the window. */
	public final void toggleHc() {
		mainPanelToggle.doClick(0);
	}

	public final void showFileArchive() {
		setMainMode(MainMode.MAINMODE_FILEARCHIVE);
	}

	/** Shows the on panel, the mixer's master overlay with the record button. */
	public final void showRecorder() {
		onToggle.setSelected(true);
	}

	// -- controls --------------------------------------------------------------------------------

	public final IconToggleButton getFirstPanelToggle() {
		return panelToggles[0];
	}

	public final IconToggleButton getSecondPanelToggle() {
		return panelToggles[1];
	}

	public final IconToggleButton getThirdPanelToggle() {
		return panelToggles[2];
	}

	public final IconToggleButton getFourthPanelToggle() {
		return panelToggles[3];
	}

	public final JCheckBox getToolSwitchButton() {
		return toolSwitchButton;
	}

	public final Switch getOnSwitch() {
		return onToggle;
	}

	public final Switch getOffSwitch() {
		return offToggle;
	}

	public final IconToggleButton getShowToggle() {
		return showToggle;
	}

	public final FlagCheckBox getFlagBox() {
		return flagBox;
	}

	public final Button getForwardButton() {
		return forwardButton;
	}

	public final Button getBackButton() {
		return backButton;
	}

	/** The deck selection switches of a controller with one set of deck keys. */
	public final IconToggleButton getDeck1Button() {
		return deck1Button;
	}

	public final IconToggleButton getDeck2Button() {
		return deck2Button;
	}

	public final JSlider getHeaderSlider() {
		return headerSlider;
	}

	/** An on/off switch of the main window's overlays. */
	public static final class Switch extends CheckBox {

		Switch(String text) {
			super(text);
		}

		/** Shows the state without telling the listeners. */
		public void setState(CheckboxState state) {
			setSelected(state == CheckboxState.STATE_ON, true);
		}
	}
}
