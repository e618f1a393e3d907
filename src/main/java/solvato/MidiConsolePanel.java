/*
 * Builds the parts of a MIDI controller's info panel: a console-mode combo box, an EQ/FX segmented
 * switch and a three-way jogwheel selector, each in a transparent box with a titled border. Every
 * builder reads its starting state from MidiPreferences and attaches listeners that handle later
 * changes. The builders store the controls they create in fields, so the select methods and the
 * jogwheel listeners work only after the matching create method has run.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * The Midi Console Panel represents a widget having
 * the following functions:
 * - Switch console modes: Player, Filearchiv and Playlist mode 
 * - Switch Mixer mode: EQ or FX mode
 * - Switch jogwheel mode: Scratch, Search or Pitch
 */
public class MidiConsolePanel extends JPanel {

    protected GroupRadioButton buttonPlayerMode;
    protected GroupRadioButton buttonFileArchiveMode;
    protected GroupRadioButton buttonPlaylistMode;
    /**
     * Assigned by createFXEqSwitchPanel; the two share one ButtonGroup, so selecting one deselects
     * the other.
     */
    protected GroupRadioButton buttonEQMode;
    protected GroupRadioButton buttonFXMode;
    /**
     * Package-private so PitchModeListener and SearchModeListener can read the selection; assigned
     * in createJogwheelModePanel and null before it runs.
     */
    MidiRadioButton buttonScratchMode;
    MidiRadioButton buttonSearchMode;
    MidiRadioButton buttonPitchMode;
    ChoiceBox cb_consoleMode;
    /**
     * The three combo entries, kept so the selectConsoleMode methods can select them by identity;
     * they carry indexes 0, 1 and 2, matching their positions in the combo list.
     */
    private ConsoleModeItem playerMode;
    private ConsoleModeItem fileArchiveMode;
    private ConsoleModeItem playlistMode;

    /**
     * The component the focus order moves to for this panel: the panel itself.
     */
    public Component getFocusComponent() {
        return this;
    }

    /**
     * The entries are added in index order, so the stored console MIDI mode is used directly as
     * the list position. For example, a stored 2 selects the playlist entry, and a value outside 0
     * to 2 makes Vector.get throw.
     */
    protected JPanel createConsoleModeButtonsPanel() {
        IconCache ic = IconCache.getInstance();
        MidiPreferences pref = MidiPreferences.getInstance();
        JPanel consoleModePanel = new RefreshablePanel(this);

        playerMode = new ConsoleModeItem(this, ic.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='player_mode']/label"), 0);
        fileArchiveMode = new ConsoleModeItem(this, ic.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='fa_mode']/label"), 1);
        playlistMode = new ConsoleModeItem(this, ic.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='playlist_mode']/label"), 2);
        Vector<ConsoleModeItem> modeList = new Vector<ConsoleModeItem>();

        modeList.add(playerMode);
        modeList.add(fileArchiveMode);
        modeList.add(playlistMode);

        cb_consoleMode = new SmallComboBox(this, modeList);
        cb_consoleMode.addItemListener(new ConsoleModeListener(this));

        // The item listener is already attached at this point, so this initial selection is made
        // with the listener in place.
        cb_consoleMode.setSelectedItem(modeList.get(MidiPreferences.getInstance().getConsoleMidiMode()));

        // INFO BOX
        consoleModePanel.setBorder(PanelBorders.createTitledBorder(ic.getString("middleconsole/midipanel/device[@id='general']/jlabel[@id='midi_mode']/label"), consoleModePanel, Color.white, 9f));
        consoleModePanel.setOpaque(false);

        // A single cell for the combo box, which is added at 0,0 with the gap set to zero.
        double[][] cLayoutSize = {
            {
                -1.0
            },
            {
                -2.0,}
        };

        TableLayout layout = new TableLayout(cLayoutSize);
        layout.setGap(0);

        consoleModePanel.setLayout(layout);
        consoleModePanel.add(cb_consoleMode, "0,0");
        return consoleModePanel;
    }

    /**
     * The stored isEqMode flag decides which button starts selected and which mixer button mode
     * goes to AbstractConsoleController: 0 for EQ, 1 for FX.
     */
    protected JPanel createFXEqSwitchPanel() {



        MidiPreferences pref = MidiPreferences.getInstance();
        IconCache ic = IconCache.getInstance();

        ButtonGroup btngroup_1 = new ButtonGroup();

        buttonEQMode = new FirstSegmentButton(this, ic.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='eq']/label"));
        buttonEQMode.setToolTipText(ic.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='eq']/tt"));
        buttonEQMode.addItemListener(new EqModeListener(MidiConsolePanel.this));
        // The selection is set here and set again in the block below, which runs after both
        // listeners are attached.
        buttonEQMode.setSelected(pref.isEqMode());
        btngroup_1.add(buttonEQMode);


        buttonFXMode = new LastSegmentButton(this, ic.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='fx']/label"));
        buttonFXMode.setToolTipText(ic.getString("middleconsole/midipanel/device[@id='general']/jbutton[@id='specialeffects']/tt"));
        buttonFXMode.setSelected(!pref.isEqMode());
        buttonFXMode.addItemListener(new FxModeListener(MidiConsolePanel.this));
        btngroup_1.add(buttonFXMode);

        // Reads the preference again and sets both the button and the controller's mixer mode, so
        // the controller matches the initial button without relying on a listener event.
        if (MidiPreferences.getInstance().isEqMode()) {
            buttonEQMode.setSelected(true);
            AbstractConsoleController.setMixerButtonMode(0);
        } else {
            buttonFXMode.setSelected(true);
            AbstractConsoleController.setMixerButtonMode(1);
        }

        JXPanel infoBox = getMidiInfoBox(ic.getString("middleconsole/midipanel/device[@id='general']/jlabel[@id='eq_fx']/label"));
        // Two columns with a fixed zero gap between them and push space on both sides, so the two
        // segment buttons sit touching and centred in one row.
        infoBox.setLayout(new MigLayout("insets 0", "push[]" + // Column 1
                "0!" + // Column 1-2
                "[]" + //Ccolumn 2
                "push", "[]")); //Row 1

        infoBox.add(buttonEQMode, "");
        infoBox.add(buttonFXMode, "");

        return infoBox;
    }

    /**
     * The caller attaches listeners and the ButtonGroup; this only creates a transparent
     * SmallToggleButton with white text.
     */
    protected MidiRadioButton getMidiInfoPanelRadioButton(String buttonName) {
        MidiRadioButton button = new SmallToggleButton(this, buttonName);
        button.setOpaque(false);
        button.setForeground(Color.white);

        return button;
    }

    /**
     * The title font is 9, or 10 when PlatformCheck.useLargeFont() is true. Callers set the layout
     * and add the content.
     */
    protected JXPanel getMidiInfoBox(String label) {
        JXPanel infoBox = new JXPanel();

        infoBox.setOpaque(false);
        float fontSize = 9;
        if (PlatformCheck.useLargeFont()) {
            fontSize = 10;
        }

        infoBox.setBorder(PanelBorders.createTitledBorder(label, infoBox, Color.white, fontSize));
        return infoBox;
    }

    /**
     * Creates the panel for selecting the jogwheel mode
     */
    protected JPanel createJogwheelModePanel() {
        IconCache ic = IconCache.getInstance();

        ButtonGroup group = new ButtonGroup();
        // Each listener is attached before the preference selects a button, and all three buttons
        // share one ButtonGroup so only one mode is active at a time.
        this.buttonScratchMode = getMidiInfoPanelRadioButton("Scratch");
        this.buttonScratchMode.addItemListener(new ScratchModeListener(this));
        this.buttonSearchMode = getMidiInfoPanelRadioButton("Search");
        this.buttonSearchMode.addItemListener(new SearchModeListener(this));
        this.buttonPitchMode = getMidiInfoPanelRadioButton("Pitch");
        this.buttonPitchMode.addItemListener(new PitchModeListener(this));

        group.add(this.buttonScratchMode);
        group.add(this.buttonSearchMode);
        group.add(this.buttonPitchMode);

        // Only deck 1's stored jog mode picks the initial button, although the listeners write the
        // mode for both decks. The mapping is 0 Pitch, 1 Search, 2 Scratch, matching the values
        // PitchModeListener and SearchModeListener store; any other value leaves no button
        // selected.
        int selectActiveJwModeDeck1 = MidiPreferences.getInstance().getJogMode(1);

        switch (selectActiveJwModeDeck1) {
            case 0:
                this.buttonPitchMode.setSelected(true);
                break;
            case 1:
                this.buttonSearchMode.setSelected(true);
                break;
            case 2:
                this.buttonScratchMode.setSelected(true);
                break;
        }

        JXPanel infoBox = getMidiInfoBox("Jogwheel-Modus");
        // One column and three rows with a fixed gap of 2. The buttons stack as Scratch, Pitch,
        // Search, which is not their creation order.
        MigLayout mlInfoPanel = new MigLayout("insets 0, gap 2!, fill", "[]", "[][][]");
        infoBox.setLayout(mlInfoPanel); //Layout Manager

        infoBox.add(this.buttonScratchMode, "grow");
        infoBox.add(this.buttonPitchMode, " newline, growx");
        infoBox.add(this.buttonSearchMode, "newline,growx");


        return infoBox;
    }

    /**
     * This method will select the "Player" Console Mode and
     * display it within the middle console
     */
    public void selectConsoleModePlayer() {
        // Requires createConsoleModeButtonsPanel to have run, since cb_consoleMode and the mode
        // items are null before that; the other two select methods share this precondition.
        this.cb_consoleMode.setSelectedItem(this.playerMode);
    }

    /**
     * This method will select the "Playlist" Console Mode and
     * display it within the middle console
     */
    public void selectConsoleModePlaylist() {
        this.cb_consoleMode.setSelectedItem(this.playlistMode);
    }

    /**
     * This method will select the "Filearchive" Console Mode and
     * display it within the middle console
     */
    public void selectConsoleModeFileArchive() {
        this.cb_consoleMode.setSelectedItem(this.fileArchiveMode);
    }
}
