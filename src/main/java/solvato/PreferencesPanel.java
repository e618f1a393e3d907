/*
 * Builds the preferences page of the setup dialog and moves its settings to and from
 * SystemPreferences. The page has six sections: general, tables, player, operation and two file
 * archive sections, each a CardPanel with a navigation button made in createSubnavi. setupUI
 * builds every section once, since each build method returns early when its panel already exists,
 * and then clicks the general button. readState copies stored values into the controls and keeps a
 * copy of the locale and archive directory, and cancelChanges just calls it again. applyChanges
 * writes every control back and returns true when the locale, archive directory, multi-instance
 * mode, server address or server role differ. Both methods touch controls from every section, so
 * all build methods must run before either is called.
 */
package solvato;

import ch.randelshofer.quaqua.JSheet;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * generalSectionButton is a field because setupUI clicks it to open the first section; the other
 * navigation buttons stay local to createSubnavi.
 */
public final class PreferencesPanel extends SettingsPage { private NavButton generalSectionButton;
  private CheckBox enableTickerBox;
  private ColorChooser player1WaveformColor;
  private ColorChooser player2WaveformColor;
  private CheckBox use3WidgetsBox;
  private CheckBox overrideWaveformColorsBox;
  private ColorChooser player1BeatColor;
  private ColorChooser player2BeatColor;
  private CheckBox showPlayTimeBox;
  private ChoiceBox trackDoubleClickCombo;
  /**
   * The locale item taken in readState; applyChanges compares the combo's choice against it to
   * decide whether the locale counts as a change.
   */
  private LocaleItem originalLocale;
  /**
   * Absolute path of the archive directory as readState found it; applyChanges compares the new
   * path with it, so readState must run before applyChanges or this is still null when compared.
   */
  private String originalFileArchiveDirectory;
  /**
   * The two radios are joined in one ButtonGroup, so at most one is selected at a time; they are
   * package-private so the static helpers below can read and enable them.
   */
  MidiRadioButton serverRadio;
  MidiRadioButton clientRadio;
  private PathField serverAddressField;
  JPanel serverAddressPanel;
  /**
   * proOnlyMessage is resolved once, when the class loads, from Translator.getDefault(), so it
   * stays in the language active at that moment. Every section panel starts null and is the guard
   * that keeps its build method from running twice.
   */
  public CardPanel generalPanel; private static String proOnlyMessage = Translator.getDefault().getString("setup/audio/message[@id='pro_only']"); private ChoiceBox pitchSliderModeCombo; private ChoiceBox knobModeCombo; CardPanel operationPanel; CardPanel fileArchivePanel; CardPanel fileArchiveLocationPanel; CardPanel tablesPanel; CardPanel playerPanel; boolean suppressChanges = false; private JComboBox localeCombo; private CheckBox showConfirmationBox; private CheckBox askOnFrameClosingBox; private CheckBox showInfoPanelBox; private CheckBox backupFileArchiveBox; private CheckBox clearFASearchBox; private CheckBox saveOnlyLastSearchBox; private CheckBox deleteFilesToTrashBox; private CheckBox useFACachingBox; private CheckBox saveMetaToFileBox; private CheckBox useUppercaseFontBox; private CheckBox showEmptyArchiveHintBox; PathField iTunesLocationField; private NumberSpinner mixingSessionsSpinner;

  /**
   * Only stores the owner, translator and preferences; no controls exist until setupUI calls the
   * build methods.
   */
  public PreferencesPanel(SetupDialog owner) {
    this.owner = owner;
    this.messages = Translator.getInstance();
    this.preferences = SystemPreferences.getInstance();
  }

  @Override
  public final void showIt() {}

  @Override
  protected final ButtonGroupPanel createSubnavi() { this.generalSectionButton = new NavButton("general", this.messages.getString("setup/gui/section[@id='general']/jlabel[@id='general']/text"));
    this.generalSectionButton.addActionListener(new GeneralSectionListener(this));

    NavButton tablesButton = new NavButton("tables", this.messages.getString("setup/gui/section[@id='tables']/jlabel[@id='headline']/text"));
    tablesButton.addActionListener(new TablesSectionListener(this));

    NavButton playerButton = new NavButton("soundplayer", this.messages.getString("setup/gui/section[@id='player']/jlabel[@id='headline']/text"));
    playerButton.addActionListener(new PlayerSectionListener(this));

    NavButton operationButton = new NavButton("operation", this.messages.getString("setup/gui/section[@id='operation']/jlabel[@id='headline']/text"));
    operationButton.addActionListener(new OperationSectionListener(this));

    NavButton fileArchive1Button = new NavButton("fa1", this.messages.getString("setup/gui/section[@id='filearchive1']/jlabel[@id='headline']/text"));
    fileArchive1Button.addActionListener(new FileArchive1SectionListener(this));

    NavButton fileArchive2Button = new NavButton("fa2", this.messages.getString("setup/gui/section[@id='filearchive2']/jlabel[@id='headline']/text"));
    fileArchive2Button.addActionListener(new FileArchive2SectionListener(this));

    // The base class supplies the group; the buttons show in the order they are added below, which
    // is not the order setupUI builds the panels.
    ButtonGroupPanel subnavi = super.createSubnavi();
    subnavi.addItem(this.generalSectionButton);
    subnavi.addItem(tablesButton);
    subnavi.addItem(playerButton);
    subnavi.addItem(operationButton);
    subnavi.addItem(fileArchive1Button);
    subnavi.addItem(fileArchive2Button);
    return subnavi; }

  final void buildOperationPanel() {
    // Building twice would replace controls that readState and applyChanges already hold, so the
    // method does nothing once the panel exists.
    if (this.operationPanel != null) return;
    this.operationPanel = new CardPanel(this);

    WrappingLabel pitchSliderLabel = new WrappingLabel(this.messages.getString("setup/gui/section[@id='operation']/jlabel[@id='pitchslidermode']/text"));
    // The position in this array is the stored value: 0 is the first label and 1 the second, and
    // applyChanges writes getSelectedIndex straight back.
    String[] ppc = { this.messages.getString("setup/gui/section[@id='operation']/jlabel[@id='pitchslidermode_top_to_bottom']/text"), this.messages.getString("setup/gui/section[@id='operation']/jlabel[@id='pitchslidermode_bottom_to_top']/text") };
    this.pitchSliderModeCombo = new ChoiceBox(ppc);
    // ChoiceBox is used where a JComboBox is declared, so JComboBox rules apply: a stored index
    // outside 0..1 makes setSelectedIndex throw IllegalArgumentException.
    this.pitchSliderModeCombo.setSelectedIndex(this.preferences.getPitchSliderMode());

    WrappingLabel knobModeLabel = new WrappingLabel(this.messages.getString("setup/gui/section[@id='operation']/jlabel[@id='knobmode']/text"));
    // Three knob modes, stored by position 0, 1 or 2 in the same way as the pitch slider mode.
    String[] km = { this.messages.getString("setup/gui/section[@id='operation']/jlabel[@id='knobmode_top_to_bottom']/text"), this.messages.getString("setup/gui/section[@id='operation']/jlabel[@id='knobmode_bottom_to_top']/text"), this.messages.getString("setup/gui/section[@id='operation']/jlabel[@id='knobmode_left_to_right']/text") };
    this.knobModeCombo = new ChoiceBox(km);
    this.knobModeCombo.setSelectedIndex(this.preferences.getKnobMode());

    WrappingLabel trackDoubleClickLabel = new WrappingLabel();
    this.messages.localize(trackDoubleClickLabel, "setup/gui/section[@id='operation']/jlabel[@id='double_click_action']");

    this.trackDoubleClickCombo = new ChoiceBox();

    // The localized labels are written into the shared TrackAction constants, so every combo
    // holding those constants shows the translated text.
    TrackAction.ACTION_LOAD_TRACK.text = this.messages.getString("setup/gui/section[@id='operation']/message[@id='action_load_track']");
    TrackAction.ACTION_PREVIEWPLAYER.text = this.messages.getString("setup/gui/section[@id='operation']/message[@id='action_previewplayer']");
    TrackAction.ACTION_ID3_INLINE.text = this.messages.getString("setup/gui/section[@id='operation']/message[@id='action_id3_inline']");
    TrackAction.ACTION_ID3_DIALOG.text = this.messages.getString("setup/gui/section[@id='operation']/message[@id='action_id3_dialog']");

    // Items go in the order load, preview player, tag dialog, inline tag; applyChanges turns the
    // selected position into an action through TrackAction.copyValues().
    this.trackDoubleClickCombo.addItem(TrackAction.ACTION_LOAD_TRACK);
    this.trackDoubleClickCombo.addItem(TrackAction.ACTION_PREVIEWPLAYER);
    this.trackDoubleClickCombo.addItem(TrackAction.ACTION_ID3_DIALOG);
    this.trackDoubleClickCombo.addItem(TrackAction.ACTION_ID3_INLINE);
    // JComboBox matches the stored action by equals; if it is not among the items, a non-editable
    // combo keeps its current selection.
    this.trackDoubleClickCombo.setSelectedItem(this.preferences.pl_getTableDoubleClickAction());

    WrappingLabel fileArchiveDoubleClickLabel = new WrappingLabel();
    this.messages.localize(fileArchiveDoubleClickLabel, "setup/gui/section[@id='operation']/jlabel[@id='double_click_action_fa']");

    this.fileArchiveActionCombo = new ChoiceBox();

    TrackAction.ACTION_LOAD_TRACK.text = this.messages.getString("setup/gui/section[@id='operation']/message[@id='action_load_track']");
    TrackAction.ACTION_PREVIEWPLAYER.text = this.messages.getString("setup/gui/section[@id='operation']/message[@id='action_previewplayer']");
    TrackAction.ACTION_ID3_INLINE.text = this.messages.getString("setup/gui/section[@id='operation']/message[@id='action_id3_inline']");
    TrackAction.ACTION_ID3_DIALOG.text = this.messages.getString("setup/gui/section[@id='operation']/message[@id='action_id3_dialog']");

    this.fileArchiveActionCombo.addItem(TrackAction.ACTION_LOAD_TRACK);
    this.fileArchiveActionCombo.addItem(TrackAction.ACTION_PREVIEWPLAYER);
    this.fileArchiveActionCombo.addItem(TrackAction.ACTION_ID3_DIALOG);
    this.fileArchiveActionCombo.addItem(TrackAction.ACTION_ID3_INLINE);
    this.fileArchiveActionCombo.setSelectedItem(this.preferences.fa_getTableDoubleClickAction());

    // Two columns between push gaps: labels right-aligned, a fixed 15-pixel gap, then the combos
    // left-aligned, so each label and its combo share a row and the block stays centred.
    this.operationPanel.setLayout(new MigLayout("ins 0", "push[right]15![left]push", "[]"));
    this.operationPanel.add(pitchSliderLabel, "");
    this.operationPanel.add(this.pitchSliderModeCombo, "");
    this.operationPanel.add(knobModeLabel, "newline");
    this.operationPanel.add(this.knobModeCombo, "");
    this.operationPanel.add(trackDoubleClickLabel, "newline");
    this.operationPanel.add(this.trackDoubleClickCombo, "");
    this.operationPanel.add(fileArchiveDoubleClickLabel, "newline");
    this.operationPanel.add(this.fileArchiveActionCombo, "");
  }

  final void buildFileArchivePanel() {
    // Same guard as the other build methods: the panel field is set once, near the end of this
    // method.
    if (this.fileArchivePanel != null) return;
    JXPanel panel = new JXPanel();
    panel.setOpaque(false);

    this.checkFAConsistencyBox = new CheckBox();

    this.messages.localize(this.checkFAConsistencyBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_useFAConsistencyCheck']");
    this.checkFAConsistencyBox.setSelected(this.preferences.isCheckFAConsistencyEnabled());

    this.backupFileArchiveBox = new CheckBox();
    this.messages.localize(this.backupFileArchiveBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_backupFileArchive']");
    this.backupFileArchiveBox.setSelected(this.preferences.isBackupFileArchive());

    this.clearFASearchBox = new CheckBox();
    this.messages.localize(this.clearFASearchBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_clearFASearch']");
    this.clearFASearchBox.setSelected(this.preferences.isClearFASearchEnabled());

    this.saveOnlyLastSearchBox = new CheckBox();
    this.messages.localize(this.saveOnlyLastSearchBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_saveOnlyLastSearchQuery']");
    this.saveOnlyLastSearchBox.setSelected(this.preferences.fa_isSaveOnlyLastSearchQuery());

    this.deleteFilesToTrashBox = new CheckBox();
    this.messages.localize(this.deleteFilesToTrashBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='cb_deleteFilesToTrash']");
    this.deleteFilesToTrashBox.setSelected(this.preferences.isDeleteFilesToTrash());

    this.useFACachingBox = new CheckBox();
    this.messages.localize(this.useFACachingBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='use_caching']");
    this.useFACachingBox.setSelected(this.preferences.isUseFACaching());

    this.saveMetaToFileBox = new CheckBox();
    this.messages.localize(this.saveMetaToFileBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='save_to_file']");
    this.saveMetaToFileBox.setSelected(this.preferences.isSaveMetaInformationToFile());

    this.multiColumnSortBox = new CheckBox();
    this.messages.localize(this.multiColumnSortBox, "setup/gui/section[@id='filearchive1']/jcheckbox[@id='use_multi_column_sort']");
    this.multiColumnSortBox.setSelected(this.preferences.gui_isUseMultiColumnSort());

    double[][] size = { { -2.0D, -2.0D, -1.0D }, { -2.0D } };
    TableLayout layout = new TableLayout(size);
    layout.setGap(10);

    JPanel faSavedSessionsPanel = new JPanel(layout);
    faSavedSessionsPanel.setOpaque(false);

    WrappingLabel lastxsessions = new WrappingLabel("Save played songs for the last x Mixing Sessions:");
    // The English text passed to the constructor is only a default; localize sets the label from
    // the translator key.
    this.messages.localize(lastxsessions, "setup/gui/section[@id='filearchive1']/jlabel[@id='save_last_x_mixing_sessions']");

    // Without feature level 10 the label is greyed and gets the pro-only note appended, for
    // example "Save … sessions:" followed by a space and the translated message.
    if (!FeatureFlags.hasLevel(10)) {
      lastxsessions.setEnabled(false);
      lastxsessions.setText(lastxsessions.getText() + " " + proOnlyMessage);
    }

    faSavedSessionsPanel.add(lastxsessions, "0,0");

    this.mixingSessionsSpinner = new NumberSpinner();
    // Stored value, minimum 0, maximum 9999, step 1; SpinnerNumberModel throws
    // IllegalArgumentException when the stored count falls outside 0..9999.
    this.mixingSessionsSpinner.setModel(new SpinnerNumberModel(this.preferences.fa_getNumberOfMixingSessionsToSave(), 0, 9999, 1));

    // Only editions that are none of free, basic, trial or demo may edit the count, the same test
    // hasProFeatures makes; the label above uses a feature-level check instead.
    boolean fullEdition = (!FeatureFlags.isFreeEdition()) && (!FeatureFlags.isBasicEdition()) && (!FeatureFlags.isTrialEdition()) && (!FeatureFlags.isDemoEdition());

    this.mixingSessionsSpinner.setEnabled(fullEdition);

    faSavedSessionsPanel.add(this.mixingSessionsSpinner, "1,0");

    this.fileArchivePanel = new CardPanel(this);
    // flowy stacks each added component in one column that fills and grows, so the check boxes sit
    // one under another in the order added.
    this.fileArchivePanel.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[]"));
    this.fileArchivePanel.add(this.checkFAConsistencyBox, "");
    this.fileArchivePanel.add(this.backupFileArchiveBox, "");
    this.fileArchivePanel.add(this.clearFASearchBox, "");
    this.fileArchivePanel.add(this.saveOnlyLastSearchBox, "");
    this.fileArchivePanel.add(this.multiColumnSortBox, "");
    this.fileArchivePanel.add(this.deleteFilesToTrashBox, " ");
    this.fileArchivePanel.add(this.useFACachingBox, "");
    this.fileArchivePanel.add(this.saveMetaToFileBox, "");
    this.fileArchivePanel.add(faSavedSessionsPanel, " ");
  }

  final void buildFileArchiveLocationPanel() {
    // Guard against a second build, as in the other sections.
    if (this.fileArchiveLocationPanel != null) return;
    JXPanel panel = new JXPanel();
    panel.setOpaque(false);

    JPanel iTunesLocationPanel = new JPanel(new MigLayout("insets 0 0 0 0", "[fill,grow][][]", ""));
    iTunesLocationPanel.setBorder(PanelBorders.createTitledBorder(this.messages.getString("setup/gui/section[@id='filearchive2']/message[@id='itunes_location']"), iTunesLocationPanel));
    iTunesLocationPanel.setOpaque(false);

    this.iTunesLocationField = new PathField(10);
    this.iTunesLocationField.setSelectOnFocus(true);
    // The field shows the stored location as an absolute path; applyChanges turns the text back
    // into a File.
    this.iTunesLocationField.setText(this.preferences.fa_getITunesLocation().getAbsolutePath());
    iTunesLocationPanel.add(this.iTunesLocationField);

    ActionButton browseButton1 = new ActionButton("Browse...");
    this.messages.localizeButton(browseButton1, "general/jbutton[@id='browse']");
    browseButton1.addActionListener(new ITunesBrowseListener(this));
    iTunesLocationPanel.add(browseButton1);

    ActionButton autoDetectButton = new ActionButton("Auto Detect");
    this.messages.localizeButton(autoDetectButton, "setup/gui/section[@id='filearchive2']/jbutton[@id='autodetect']");
    autoDetectButton.addActionListener(new AutoDetectListener(this));
    iTunesLocationPanel.add(autoDetectButton);

    this.serverRadio = new MidiRadioButton(this.messages.getString("setup/gui/section[@id='filearchive2']/jcheckbox[@id='work_as_server']/label"));
    this.serverRadio.addItemListener(new ServerModeListener(this));
    this.clientRadio = new MidiRadioButton(this.messages.getString("setup/gui/section[@id='filearchive2']/jcheckbox[@id='work_as_client']/label"));
    this.clientRadio.addItemListener(new ClientModeListener(this));

    // The ButtonGroup makes server and client exclusive; readState then selects exactly one of
    // them.
    ButtonGroup group = new ButtonGroup();
    group.add(this.serverRadio);
    group.add(this.clientRadio);

    // Both radios start disabled; updateMultiInstanceControls enables them when multi-instance
    // mode is on.
    this.clientRadio.setEnabled(false);
    this.serverRadio.setEnabled(false);

    this.multiInstanceBox = new CheckBox("");

    String multiInstanceString = this.messages.getString("setup/gui/section[@id='filearchive2']/jcheckbox[@id='multi_instance']/label");

    // The translated label has a "$1" placeholder; String.replace substitutes it literally, with
    // the pro-only note or a single space.
    if (!hasProFeatures()) {
      this.multiInstanceBox.setText(multiInstanceString.replace("$1", proOnlyMessage));
    } else {
      this.multiInstanceBox.setText(multiInstanceString.replace("$1", " "));
    }

    this.multiInstanceBox.addItemListener(new MultiInstanceListener(this));

    this.fileArchiveDirectoryField = new PathField();
    this.fileArchiveDirectoryField.setSelectOnFocus(true);

    ActionButton browseButton2 = new ActionButton("Browse...");
    this.messages.localizeButton(browseButton2, "general/jbutton[@id='browse']");
    browseButton2.addActionListener(new FaBrowseListener(this));

    ActionButton resetButton = new ActionButton("Reset");
    this.messages.localizeButton(resetButton, "general/jbutton[@id='reset']");
    resetButton.addActionListener(new FaResetListener(this));

    // hidemode 2 lets a hidden component take no space, so hiding this panel or the server address
    // panel collapses the layout instead of leaving a gap.
    this.locationPanel = new JPanel(new MigLayout("insets 0 0 0 0, hidemode 2", "[fill,grow][][]", "[]"));
    // Starts hidden; readState shows it when multi-instance mode is off, and
    // updateMultiInstanceControls switches it later.
    this.locationPanel.setVisible(false);
    this.locationPanel.setOpaque(false);
    this.locationPanel.setBorder(PanelBorders.createTitledBorder(this.messages.getString("setup/gui/section[@id='filearchive2']/message[@id='fa_location']"), this.locationPanel));
    this.locationPanel.add(this.fileArchiveDirectoryField, "newline");
    this.locationPanel.add(browseButton2, "");
    this.locationPanel.add(resetButton, "");

    this.serverAddressField = new PathField();
    this.serverAddressField.setSelectOnFocus(true);

    // Also hidden at first; only updateMultiInstanceControls shows it, for a client in
    // multi-instance mode.
    this.serverAddressPanel = new JPanel(new MigLayout("insets 0 0 0 0, hidemode 2", "[fill,grow]", ""));
    this.serverAddressPanel.setVisible(false);
    this.serverAddressPanel.setOpaque(false);
    this.serverAddressPanel.setBorder(PanelBorders.createTitledBorder(this.messages.getString("setup/gui/section[@id='filearchive2']/message[@id='fa_serverAddress']"), this.serverAddressPanel));
    this.serverAddressPanel.add(this.serverAddressField, "newline");

    // Groups the multi-instance box, the indented radios, and the two panels of which
    // updateMultiInstanceControls shows one at a time.
    this.mainFileArchivePanel = new JPanel(new MigLayout("insets 0 0 0 0, hidemode 2", "", ""));
    this.mainFileArchivePanel.setOpaque(false);
    this.mainFileArchivePanel.setBorder(PanelBorders.createTitledBorder(this.messages.getString("setup/gui/section[@id='filearchive2']/message[@id='fa_location_main']"), this.mainFileArchivePanel));
    this.mainFileArchivePanel.add(this.multiInstanceBox, "");
    this.mainFileArchivePanel.add(this.serverRadio, "newline, gapleft 20, ");
    this.mainFileArchivePanel.add(this.clientRadio, "newline, gapleft 20, ");
    this.mainFileArchivePanel.add(this.locationPanel, "newline, grow");
    this.mainFileArchivePanel.add(this.serverAddressPanel, "newline,spanx 3, grow");

    this.fileArchiveLocationPanel = new CardPanel(this);
    this.fileArchiveLocationPanel.setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow]", "[]"));
    this.fileArchiveLocationPanel.add(iTunesLocationPanel, "grow");
    this.fileArchiveLocationPanel.add(this.mainFileArchivePanel, "grow");
  }

  /**
   * Puts the default archive directory from preferences into the field; nothing is stored until
   * applyChanges.
   */
  final void resetFileArchiveDirectory() {
    this.fileArchiveDirectoryField.setText(this.preferences.fa_getDefaultFileArchiveDirectory().getAbsolutePath());
  }

  /**
   * True only when none of the four edition checks holds; it decides the multi-instance label text
   * and whether that box is enabled.
   */
  private static boolean hasProFeatures() {
    return (!FeatureFlags.isFreeEdition()) && (!FeatureFlags.isBasicEdition()) && (!FeatureFlags.isTrialEdition()) && (!FeatureFlags.isDemoEdition());
  }

  /**
   * Checks the chosen directory and, if usable, puts its path into the field; it stores nothing,
   * applyChanges does.
   */
  private boolean setFileArchiveDirectory(File file)
  {
    // File.canWrite is false both for a directory without write access and for a path that does
    // not exist, so either case takes the error branch.
    if (!file.canWrite()) {
      String message = this.messages.getString("errors/jdialog[@id='directory_not_writable']/message");
      String title = this.messages.getString("errors/jdialog[@id='directory_not_writable']/title");
      // On Mac the message shows as a sheet on this panel, elsewhere as a separate message dialog
      // with the translated title.
      if (PlatformCheck.isMac()) {
        JSheet.showMessageSheet(this, message, 0);
      } else {
        Dialogs.showMessage(message, title, 0);
      }
      // After the error the field holds the default directory, and false tells callers that the
      // given file was rejected.
      resetFileArchiveDirectory();
      return false;
    }
    this.fileArchiveDirectoryField.setText(file.getAbsolutePath());
    return true;
  }

  @Override
  protected final void setupUI() {
    // The base class setup runs first, then each section is built; order matters only because
    // every build must finish before readState or applyChanges.
    super.setupUI();

    buildGeneralPanel();
    buildFileArchivePanel();
    buildFileArchiveLocationPanel();
    buildPlayerPanel();
    buildOperationPanel();
    buildTablesPanel();

    // generalSectionButton is assigned only in createSubnavi, so that must have run before this
    // line; clicking it opens the general section.
    this.generalSectionButton.doClick();
  }

  JPanel locationPanel;
  private JPanel mainFileArchivePanel;
  Translator messages;
  SystemPreferences preferences; private CheckBox showTooltipsBox; private CheckBox antialiasingBox; private CheckBox checkUpdatesBox; private CheckBox checkFAConsistencyBox; private CheckBox multiColumnSortBox; private ChoiceBox fileArchiveActionCombo;
  /**
   * Builds the tables section: table font chooser, two check boxes, and the track display format
   * combo with its custom pattern field.
   */
  final void buildTablesPanel() { if (this.tablesPanel != null) return;

    JPanel tableFontPanel = new JPanel(new MigLayout("insets 0", "[]", "[]"));
    tableFontPanel.setOpaque(false);
    tableFontPanel.setBorder(PanelBorders.createTitledBorder(this.messages.getString("setup/gui/section[@id='tables']/jlabel[@id='table_font']/text"), tableFontPanel));
    WrappingLabel tableFontNameLabel = new WrappingLabel();
    // The label shows the stored table font as name and size, formatted by formatFont.
    tableFontNameLabel.setText(formatFont(SystemPreferences.getInstance().gui_getTableFont()));
    tableFontNameLabel.setHorizontalAlignment(SwingConstants.CENTER);

    ActionButton changeTableFontButton = new ActionButton(this.messages.getString("setup/gui/section[@id='tables']/jbutton[@id='choose_font']/text"));
    // The listener gets the label as well, so a new font can be shown in it.
    changeTableFontButton.addActionListener(new TableFontChooserListener(this, tableFontNameLabel));

    tableFontPanel.add(tableFontNameLabel);
    tableFontPanel.add(changeTableFontButton);

    this.useUppercaseFontBox = new CheckBox();
    this.messages.localize(this.useUppercaseFontBox, "setup/gui/section[@id='tables']/jcheckbox[@id='cb_useUppercaseFont']");
    this.useUppercaseFontBox.setSelected(this.preferences.gui_useUpperCaseFontInTable());

    this.showPlayTimeBox = new CheckBox();
    this.messages.localize(this.showPlayTimeBox, "setup/gui/section[@id='tables']/jcheckbox[@id='cb_showPlayTimeInsteadOfPlayDuration']");
    this.showPlayTimeBox.setSelected(this.preferences.isShowPlayTimeInsteadOfPlayDuration());

    JPanel trackFormatPanel = new JPanel();
    trackFormatPanel.setOpaque(false);

    trackFormatPanel.setLayout(new MigLayout("insets 0 0 0 0", "", ""));
    WrappingLabel trackDisplayFormatLabel = new WrappingLabel("Track Display Format");
    this.messages.localize(trackDisplayFormatLabel, "setup/gui/section[@id='tables']/jlabel[@id='track_display_format']");
    trackDisplayFormatLabel.setOpaque(false);
    this.customDisplayFormatField = new PathField();
    // The custom pattern field starts hidden; nothing in this method shows it, and readState fills
    // its text whatever its visibility.
    this.customDisplayFormatField.setVisible(false);
    this.customDisplayFormatField.setOpaque(false);

    // Combo positions follow TrackFormat.copyValues(); readState selects the stored format by its
    // code.
    this.trackDisplayFormatCombo = new ChoiceBox(TrackFormat.copyValues());

    // A listener that takes this panel watches the format combo.
    this.trackDisplayFormatCombo.addItemListener(new TrackFormatListener(this));
    this.trackDisplayFormatCombo.setOpaque(false);

    trackFormatPanel.add(trackDisplayFormatLabel, "");
    trackFormatPanel.add(this.trackDisplayFormatCombo, "");
    trackFormatPanel.add(this.customDisplayFormatField, "wmin 200");

    this.tablesPanel = new CardPanel(this);
    this.tablesPanel.setLayout(new MigLayout("insets 0 0 0 0,flowy ", "[]", "[]"));
    this.tablesPanel.add(tableFontPanel, "");
    this.tablesPanel.add(this.useUppercaseFontBox, "");
    this.tablesPanel.add(this.showPlayTimeBox, "");
    this.tablesPanel.add(trackFormatPanel, ""); }

  CheckBox multiInstanceBox;

  /**
   * Builds the player section. Unlike the other sections, the override box and the four colour
   * choosers get no stored value here; readState is what first loads them.
   */
  final void buildPlayerPanel()
  {
    if (this.playerPanel != null) { return;
    }
    this.playerPanel = new CardPanel(this);

    this.enableTickerBox = new CheckBox();
    this.messages.localize(this.enableTickerBox, "setup/gui/section[@id='player']/jcheckbox[@id='enable_ticker']");
    this.enableTickerBox.setSelected(this.preferences.sp_isEnableTicker());

    JPanel waveFormPanel = new JPanel();
    waveFormPanel.setBorder(PanelBorders.createTitledBorder(this.messages.getString("setup/gui/section[@id='player']/message[@id='waveform']"), waveFormPanel));
    waveFormPanel.setOpaque(false);

    this.overrideWaveformColorsBox = new CheckBox(this.messages.getString("setup/gui/section[@id='player']/message[@id='override_wf_color']"));

    WrappingLabel player1Label = new WrappingLabel("Player 1:");

    WrappingLabel waveformLabel1 = new WrappingLabel("Waveform");
    this.player1WaveformColor = new ColorChooser();

    WrappingLabel beatLabel1 = new WrappingLabel("Beats");
    this.player1BeatColor = new ColorChooser();

    WrappingLabel player2Label = new WrappingLabel("Player 2:");
    WrappingLabel waveformLabel2 = new WrappingLabel("Waveform");
    this.player2WaveformColor = new ColorChooser();

    WrappingLabel beatLabel2 = new WrappingLabel("Beats");
    this.player2BeatColor = new ColorChooser();

    // Five columns: player label, then a label and chooser for the waveform and again for the
    // beats, with fixed 10-pixel gaps before each label pair.
    waveFormPanel.setLayout(new MigLayout("insets 0", "[]10![][]10![][]", "[]"));
    // The override box spans all five columns on its own first row.
    waveFormPanel.add(this.overrideWaveformColorsBox, "span 5 0");

    waveFormPanel.add(player1Label, "newline");
    waveFormPanel.add(waveformLabel1, "");
    // Each chooser is at least 50, preferably 200 and at most 500 pixels wide, with a fixed height
    // of 20.
    waveFormPanel.add(this.player1WaveformColor, "w 50:200:500, h 20!");
    waveFormPanel.add(beatLabel1, "");
    waveFormPanel.add(this.player1BeatColor, "w 50:200:500, h 20!");

    waveFormPanel.add(player2Label, "newline");
    waveFormPanel.add(waveformLabel2, "");
    waveFormPanel.add(this.player2WaveformColor, "w 50:200:500, h 20!");
    waveFormPanel.add(beatLabel2, "");
    waveFormPanel.add(this.player2BeatColor, "w 50:200:500, h 20!");

    this.playerPanel.setLayout(new MigLayout("insets 0", "[fill,grow]", "[]5!"));
    this.playerPanel.add(this.enableTickerBox, "");
    this.playerPanel.add(waveFormPanel, "newline"); }

  /**
   * Builds the general section: locale choice with a hint, then one check box per general setting,
   * each loaded from preferences.
   */
  final void buildGeneralPanel() { if (this.generalPanel != null) return;

    WrappingLabel l_locale = new WrappingLabel(this.messages.getString("setup/gui/section[@id='general']/l_locale/label"));

    // The locale combo lists the locales that preferences offers.
    this.localeCombo = new ChoiceBox(this.preferences.getAvailableLocales());
    // JComboBox selects by equals, so the new LocaleItem matches a listed one only if LocaleItem
    // compares by content; otherwise the selection stays as it was.
    this.localeCombo.setSelectedItem(new LocaleItem(this.preferences.getLocale()));
    l_locale.setLabelFor(this.localeCombo);

    WrappingLabel localeHint = new WrappingLabel(this.messages.getString("setup/gui/section[@id='general']/l_locale_hint/label"));
    // The hint is drawn in a 10-point version of the label's own font.
    localeHint.setFont(localeHint.getFont().deriveFont(10.0F));

    this.showTooltipsBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/cb_showTooltips/label"));
    this.showTooltipsBox.setSelected(this.preferences.isToolTipEnabled());

    this.antialiasingBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/cb_useAntialiasing/label"));
    this.antialiasingBox.setSelected(this.preferences.isAntialiased());

    this.askOnFrameClosingBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/jcheckbox[@id='showDialogOnFrameClosing']/text"));
    this.askOnFrameClosingBox.setSelected(this.preferences.isAskOnFrameClosing());

    this.showConfirmationBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/jcheckbox[@id='showConfirmationOnQuit']/text"));
    this.showConfirmationBox.setSelected(this.preferences.isShowConfirmationOnQuit());

    this.checkUpdatesBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/jcheckbox[@id='checkForUpdatesOnStartup']/text"));
    this.checkUpdatesBox.setSelected(this.preferences.isCheckForUpdatesOnStartup());

    this.showEmptyArchiveHintBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/jcheckbox[@id='showEmptyFileArchiveHint']/text"));
    this.showEmptyArchiveHintBox.setSelected(this.preferences.isShowEmptyFileArchiveDialog());

    this.showErrorReportBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/jcheckbox[@id='showErrorReportDialog']/text"));
    this.showErrorReportBox.setSelected(this.preferences.isShowErrorReportDialog());

    this.showInfoPanelBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/jcheckbox[@id='showInfoPanel']/text"));
    this.showInfoPanelBox.setSelected(this.preferences.isShowInfoPanel());

    // With feature level 6 the info panel box is forced on and disabled, and an edition note is
    // added to its text.
    if (FeatureFlags.hasLevel(6)) {
      this.showInfoPanelBox.setEnabled(false);
      this.showInfoPanelBox.setSelected(true);
      this.showInfoPanelBox.setText(this.showInfoPanelBox.getText() + " (only SolvaTo Basic" + "/SolvaTo Professional" + ")");
    }

    this.useLiveSearchBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/jcheckbox[@id='useLiveSearch']/text"));
    this.useLiveSearchBox.setSelected(this.preferences.isUseLiveSearch());

    this.use3WidgetsBox = new CheckBox(this.messages.getString("setup/gui/section[@id='general']/jcheckbox[@id='use3WidgetsInMC']/text"));
    this.use3WidgetsBox.setSelected(this.preferences.isUse3WidgetsInMiddleConsole());

    this.generalPanel = new CardPanel(this);
    // cell 0 0 puts the locale label, combo and hint side by side in the first cell; each newline
    // after that starts a row for one check box.
    this.generalPanel.setLayout(new MigLayout("insets 0, flowx", "[]", "[]"));
    this.generalPanel.add(l_locale, "cell 0 0");
    this.generalPanel.add(this.localeCombo, "cell 0 0");
    this.generalPanel.add(localeHint, "cell 0 0");

    this.generalPanel.add(this.showTooltipsBox, "newline");
    this.generalPanel.add(this.antialiasingBox, "newline");

    this.generalPanel.add(this.showConfirmationBox, "newline");
    this.generalPanel.add(this.checkUpdatesBox, "newline");
    this.generalPanel.add(this.showEmptyArchiveHintBox, "newline");
    this.generalPanel.add(this.showInfoPanelBox, "newline");
    this.generalPanel.add(this.useLiveSearchBox, "newline");
    this.generalPanel.add(this.use3WidgetsBox, "newline"); }

  PathField customDisplayFormatField;
  private ChoiceBox trackDisplayFormatCombo;
  private CheckBox useLiveSearchBox;
  private CheckBox showErrorReportBox;
  private static String formatFont(Font font) {
    return font.getFontName() + "," + font.getSize();
  }

  @Override
  public final boolean applyChanges()
  {
    // The flag is reset first, so the result reflects only this call: true when the locale,
    // archive directory, multi-instance mode, server address or server role differs.
    this.changed = false;

    this.preferences.setToolTipEnabled(this.showTooltipsBox.isSelected());
    this.preferences.setIsAntialiased(this.antialiasingBox.isSelected());

    // With no locale selected nothing is stored and the locale cannot count as changed.
    LocaleItem selectedLocale = (LocaleItem)this.localeCombo.getSelectedItem();
    if (selectedLocale != null) {
      this.preferences.setLocale(selectedLocale.locale);
      if (!selectedLocale.equals(this.originalLocale)) this.changed = true;
    }
    this.preferences.setAskOnFrameClosing(this.askOnFrameClosingBox.isSelected());
    this.preferences.setShowConfirmationOnQuit(this.showConfirmationBox.isSelected());

    this.preferences.setCheckForUpdatesOnStartup(this.checkUpdatesBox.isSelected());

    this.preferences.setUse3WidgetsInMiddleConsole(this.use3WidgetsBox.isSelected());

    this.preferences.gui_setUseUpperCaseFontInTable(this.useUppercaseFontBox.isSelected());
    this.preferences.setShowPlayTimeInsteadOfPlayDuration(this.showPlayTimeBox.isSelected());

    this.preferences.sp_setOverrideWaveformSkinColors(this.overrideWaveformColorsBox.isSelected());

    // The combo position is the stored mode, as in buildOperationPanel.
    this.preferences.setPitchSliderMode(this.pitchSliderModeCombo.getSelectedIndex());

    this.preferences.sp_setEnableTicker(this.enableTickerBox.isSelected());

    this.preferences.setKnobMode(this.knobModeCombo.getSelectedIndex());

    this.preferences.setShowErrorReportDialog(this.showErrorReportBox.isSelected());
    this.preferences.setShowInfoPanel(this.showInfoPanelBox.isSelected());
    this.preferences.setUseLiveSearch(this.useLiveSearchBox.isSelected());
    this.preferences.setShowEmptyFileArchiveDialog(this.showEmptyArchiveHintBox.isSelected());

    this.preferences.sp_setWaveformColor(1, this.player1WaveformColor.getColor());
    this.preferences.sp_setWaveformBeatColor(1, this.player1BeatColor.getColor());
    this.preferences.sp_setWaveformColor(2, this.player2WaveformColor.getColor());
    this.preferences.sp_setWaveformBeatColor(2, this.player2BeatColor.getColor());

    // The combo position indexes TrackAction.copyValues(); with no selection getSelectedIndex is
    // -1, which is outside the array.
    this.preferences.pl_setTableDoubleClickAction(TrackAction.copyValues()[this.trackDoubleClickCombo.getSelectedIndex()]);

    this.preferences.setCheckFAConsistencyEnabled(this.checkFAConsistencyBox.isSelected());
    this.preferences.setBackupFileArchive(this.backupFileArchiveBox.isSelected());
    this.preferences.setClearFASearchEnabled(this.clearFASearchBox.isSelected());
    this.preferences.fa_saveOnlyLastSearchQuery(this.saveOnlyLastSearchBox.isSelected());
    this.preferences.gui_setUseMultiColumnSort(this.multiColumnSortBox.isSelected());

    this.preferences.setDeleteFilesToTrash(this.deleteFilesToTrashBox.isSelected());
    this.preferences.setUseFACaching(this.useFACachingBox.isSelected());

    // The spinner's model keeps the count within 0..9999.
    this.preferences.fa_setNumberOfMixingSessionsToSave(this.mixingSessionsSpinner.getIntValue());

    this.preferences.setSaveMetaInformationToFile(this.saveMetaToFileBox.isSelected());
    // Same rule as the track action: the combo's item order must match
    // TrackAction.copyValues().
    this.preferences.fa_setTableDoubleClickAction(TrackAction.copyValues()[this.fileArchiveActionCombo.getSelectedIndex()]);

    // Whatever text the field holds becomes the stored location, without any check.
    this.preferences.fa_setITunesLocation(new File(this.iTunesLocationField.getText()));

    File newDir = new File(this.fileArchiveDirectoryField.getText());
    if (!setFileArchiveDirectory(newDir)) {
      newDir = new File(this.fileArchiveDirectoryField.getText());
    }
    this.preferences.fa_setCurrentFileArchiveDirectory(newDir);
    // Compared with the path readState saw, so picking the same directory again does not count as
    // a change.
    if (!this.originalFileArchiveDirectory.equals(newDir.getAbsolutePath())) this.changed = true;

    // Each comparison runs before its setter; after the setter the stored value would always equal
    // the control and no change would ever be seen.
    if (this.preferences.fa_isMultiInstanceMode() != this.multiInstanceBox.isSelected()) this.changed = true;
    this.preferences.fa_setMultiInstanceMode(this.multiInstanceBox.isSelected());
    // The address is trimmed before comparing and storing, so surrounding spaces alone never count
    // as a change.
    String serverAddress = this.serverAddressField.getText().trim();
    if (!this.preferences.fa_getServerAddress().equals(serverAddress)) this.changed = true;
    this.preferences.fa_setServerAddress(serverAddress);
    if (this.preferences.fa_isServerInstance() != this.serverRadio.isSelected()) this.changed = true;
    this.preferences.fa_setServerInstance(this.serverRadio.isSelected());

    TrackFormat selectedFormat = (TrackFormat)this.trackDisplayFormatCombo.getSelectedItem();
    // The custom pattern is stored even when a preset format is chosen, so switching back to
    // custom keeps it.
    this.preferences.gui_setID3TrackCustomDisplayFormat(this.customDisplayFormatField.getText());

    // The format is stored by its code, which readState looks up again.
    this.preferences.gui_setID3TrackDisplayFormatIndex(selectedFormat.code);

    String formatPattern = selectedFormat.pattern;
    if (selectedFormat == TrackFormat.TRACKFORMAT_CUSTOM) formatPattern = this.customDisplayFormatField.getText();
    // Clears the flag that markSuppressChanges raises.
    this.suppressChanges = false;
    return this.changed; }

  @Override
  public final void cancelChanges() {
    // Undoing edits means loading every control from preferences again; nothing stored is touched.
    readState();
  }

  @Override
  public final void readState() {
    // The locale snapshot is taken here, so applyChanges compares against the state shown when the
    // page was last loaded.
    this.originalLocale = new LocaleItem(this.preferences.getLocale());

    this.localeCombo.setSelectedItem(this.originalLocale);
    this.showTooltipsBox.setSelected(this.preferences.isToolTipEnabled());
    this.antialiasingBox.setSelected(this.preferences.isAntialiased());
    this.askOnFrameClosingBox.setSelected(this.preferences.isAskOnFrameClosing());
    this.showConfirmationBox.setSelected(this.preferences.isShowConfirmationOnQuit());
    this.checkUpdatesBox.setSelected(this.preferences.isCheckForUpdatesOnStartup());
    this.showErrorReportBox.setSelected(this.preferences.isShowErrorReportDialog());
    this.showInfoPanelBox.setSelected(this.preferences.isShowInfoPanel());
    this.useLiveSearchBox.setSelected(this.preferences.isUseLiveSearch());
    this.showEmptyArchiveHintBox.setSelected(this.preferences.isShowEmptyFileArchiveDialog());

    this.use3WidgetsBox.setSelected(this.preferences.isUse3WidgetsInMiddleConsole());

    this.useUppercaseFontBox.setSelected(this.preferences.gui_useUpperCaseFontInTable());
    this.showPlayTimeBox.setSelected(this.preferences.isShowPlayTimeInsteadOfPlayDuration());

    this.pitchSliderModeCombo.setSelectedIndex(this.preferences.getPitchSliderMode());
    this.enableTickerBox.setSelected(this.preferences.sp_isEnableTicker());

    this.overrideWaveformColorsBox.setSelected(this.preferences.sp_isOverrideWaveformSkinColors());

    this.player1WaveformColor.setColor(this.preferences.sp_getWaveformColor(1));
    this.player1BeatColor.setColor(this.preferences.sp_getWaveformBeatColor(1));

    this.player2WaveformColor.setColor(this.preferences.sp_getWaveformColor(2));
    this.player2BeatColor.setColor(this.preferences.sp_getWaveformBeatColor(2));

    this.trackDoubleClickCombo.setSelectedItem(this.preferences.pl_getTableDoubleClickAction());

    if (this.knobModeCombo != null) this.knobModeCombo.setSelectedIndex(this.preferences.getKnobMode());

    this.checkFAConsistencyBox.setSelected(this.preferences.isCheckFAConsistencyEnabled());
    this.backupFileArchiveBox.setSelected(this.preferences.isBackupFileArchive());
    this.clearFASearchBox.setSelected(this.preferences.isClearFASearchEnabled());
    this.saveOnlyLastSearchBox.setSelected(this.preferences.fa_isSaveOnlyLastSearchQuery());
    this.multiColumnSortBox.setSelected(this.preferences.gui_isUseMultiColumnSort());

    this.deleteFilesToTrashBox.setSelected(this.preferences.isDeleteFilesToTrash());
    this.useFACachingBox.setSelected(this.preferences.isUseFACaching());
    this.saveMetaToFileBox.setSelected(this.preferences.isSaveMetaInformationToFile());

    // The stored count is boxed into an Integer for the spinner's model.
    this.mixingSessionsSpinner.setValue(this.preferences.fa_getNumberOfMixingSessionsToSave());

    this.fileArchiveActionCombo.setSelectedItem(this.preferences.fa_getTableDoubleClickAction());

    this.iTunesLocationField.setText(this.preferences.fa_getITunesLocation().getAbsolutePath());

    // Saved as an absolute path so the later comparison in applyChanges uses the same form as
    // newDir.getAbsolutePath().
    this.originalFileArchiveDirectory = this.preferences.fa_getCurrentFileArchiveDirectory().getAbsolutePath();
    this.fileArchiveDirectoryField.setText(this.originalFileArchiveDirectory);

    this.serverAddressField.setText(this.preferences.fa_getServerAddress());
    // Setting both keeps the pair consistent: exactly one radio ends up selected.
    this.serverRadio.setSelected(this.preferences.fa_isServerInstance());
    this.clientRadio.setSelected(!this.preferences.fa_isServerInstance());
    this.multiInstanceBox.setSelected(this.preferences.fa_isMultiInstanceMode());
    // Only editions for which hasProFeatures holds may change multi-instance mode.
    this.multiInstanceBox.setEnabled(hasProFeatures());

    // This only ever shows the location panel; with multi-instance mode on, its visibility is left
    // as it was.
    if (!this.preferences.fa_isMultiInstanceMode()) { this.locationPanel.setVisible(true);
    }
    this.customDisplayFormatField.setText(this.preferences.gui_getID3TrackCustomDisplayFormat());

    int formatCode = this.preferences.gui_getID3TrackDisplayFormatIndex();
    // The stored value is a format code, not a combo position, and fromCode maps it back to the
    // matching TrackFormat.
    this.trackDisplayFormatCombo.setSelectedItem(TrackFormat.fromCode(formatCode));
  }

  // Lets the user pick the iTunes library XML file and shows its path.
  static void browseITunesLocation(PreferencesPanel panel) {
    // The chooser only accepts files matching the XML filter.
    FileChooserDialog chooser = new FileChooserDialog(null, null, false, false);
    chooser.setTitle(TextLookup.getInstance().getString("general/dialogs/jdialog[@id='fc_browse_itunes_location']/title"));
    chooser.setFilters(new FileNameExtensionFilter[] { FileFilterType.XML.filter });
    chooser.setMode(0);
    // A null array from showDialog is treated as a cancel, and the field keeps its text.
    File[] files = chooser.showDialog();
    File file = files != null ? chooser.getSelectedFile() : null;
    if (file != null) {
      // Only the field changes; the location is stored by applyChanges.
      panel.iTunesLocationField.setText(file.getAbsolutePath());
    }
  }

  // Enables the server/client choice and switches between location and server address panels.
  static void updateMultiInstanceControls(PreferencesPanel panel, boolean multiInstance) {
    // The server and client choice only matters in multi-instance mode, so both radios follow that
    // flag.
    panel.clientRadio.setEnabled(multiInstance);
    panel.serverRadio.setEnabled(multiInstance);
    // The location panel shows unless the page is a client in multi-instance mode. Off: location
    // shown, address hidden. On with server: location shown, address hidden. On with client:
    // location hidden, address shown.
    panel.locationPanel.setVisible(panel.serverRadio.isSelected() || !multiInstance);
    panel.serverAddressPanel.setVisible(multiInstance && !panel.serverRadio.isSelected());
    // Showing or hiding panels changes the needed height, so the owner's frame is repacked.
    panel.owner.getFrame().packHeight();
  }

  // Lets the user pick a new file archive directory, starting next to the current one.
  static void browseFileArchiveDirectory(PreferencesPanel panel) {
    // The dialog opens in the parent of the stored archive directory, not the one in the field; a
    // root directory has no parent, and getParentFile then gives null.
    String title = panel.messages.getString("setup/gui/section[@id='filearchive2']/message[@id='fa_location_dialog_title']");
    File currentDir = panel.preferences.fa_getCurrentFileArchiveDirectory();
    DirectoryDialog chooser = new DirectoryDialog(MainFrame.getInstance(), 0, title, currentDir.getParentFile(), false);
    File selectedDir = chooser.showDialog();
    if (selectedDir != null) {
      // setFileArchiveDirectory checks writability; its result is ignored here, and a rejected
      // choice leaves the default in the field.
      panel.setFileArchiveDirectory(selectedDir);
    }
  }

  /**
   * Formats the font as name, a comma and point size; a 12-point font whose face name is
   * "Dialog.plain" gives "Dialog.plain,12". The panel argument is not used.
   */
  static String describeFont(PreferencesPanel panel, Font font) {
    return formatFont(font);
  }

  /**
   * Always sets suppressChanges to true and returns true; the value argument is not read.
   */
  static boolean markSuppressChanges(PreferencesPanel panel, boolean value) {
    panel.suppressChanges = true;
    return true;
  }

  /**
   * Always sets changed to true and returns true; applyChanges resets the flag at its start.
   */
  static boolean markChanged(PreferencesPanel panel, boolean value) {
    panel.changed = true;
    return true;
  }

  /**
   * The setup dialog that owns this page, used to repack its frame when panels appear or
   * disappear.
   */
  SetupDialog owner;
  /**
   * Outcome flag of applyChanges, also raised by markChanged between calls.
   */
  boolean changed = false;
  private PathField fileArchiveDirectoryField;
}
