/*
 * Builds and runs a Swing settings page for mixing options, split into four cards (sound player,
 * AutoDJ, beatmatching, mixer) that a row of navigation buttons switches between. setupUI builds
 * each card once, fills every widget from the SystemPreferences singleton, then clicks the sound
 * player button to show the first card. applyChanges copies widget states back into the
 * preferences, and readState (also used by cancelChanges) copies stored values into the widgets;
 * both skip any block whose card field is still null. The page also registers itself as a
 * preference listener, so a fading duration change is passed to the mixer's crossfader and a vinyl
 * mode change is shown in the two mode radio buttons.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * Overrides the SettingsPage hooks (createSubnavi, setupUI, applyChanges, readState,
 * cancelChanges, showIt) as final methods, and implements PreferenceChangeListener so that the
 * preferences singleton can call preferenceChange on it.
 */
public final class MixingPreferencesPage extends SettingsPage implements PreferenceChangeListener {

	/**
	 * Unlike the other three navigation buttons, this one is kept in a field because setupUI
	 * clicks it to show the first card.
	 */
	private NavButton soundPlayerButton;

	/**
	 * These choice boxes sit on the beatmatching card, and applyChanges casts their selected items
	 * to BpmRange, BpmMode and BpmAnalysisPrecision, so each model must hold only items of its
	 * matching type.
	 */
	private ChoiceBox bpmRangeBox,
			bpmCalculationMethodBox,
			bpmAnalysisPrecisionBox;

	/**
	 * The sync limit has a range of 0 to 100 BPM. The fading pause is shown in whole seconds from
	 * 0 to 120, although the preference stores it in milliseconds.
	 */
	private NumberSpinner autoDjSyncBpmSpinner, fadingPauseSpinner;

	/**
	 * Each card stays null until its build method runs, and applyChanges and readState test these
	 * fields before they touch the widgets of a block. These fields have package access, so other
	 * classes in the package can reach them.
	 */
	CardPanel autoDjPanel, beatmatchingPanel, mixerPanel, soundPlayerPanel;

	/**
	 * This is the Translator singleton. It fills labels and check boxes through localize and
	 * getText, using keys shaped like XPath expressions.
	 */
	private final Translator textResolver;

	/**
	 * This is the preferences singleton. Every widget reads its starting value from it,
	 * applyChanges writes back to it, and it is the source of the change events handled by
	 * preferenceChange.
	 */
	private final SystemPreferences prefs;

	/**
	 * The logger is named after the runtime class, and only applyChanges uses it, to report values
	 * that could not be written.
	 */
	private final Logger logger = Logger.getLogger(this.getClass().getName());

	/**
	 * The spinner for the frame search length
	 */
	private NumberSpinner frameSearchLengthSpinner;

	/**
	 * Check boxes of the sound player, mixer and AutoDJ settings
	 */
	private CheckBox showInterruptConfirmationBox, removePlayedFilesBox, loadNextTrackWhenFinishedBox, readFromCddbBox, resetCrossfaderOnQuitBox, resetEqOnLoadBox, volumeNormalizationBox, endlessLoopBox, useFaderStartBox;

	/**
	 * The spinner for the gain offset at Volume-Normalization with
	 * ReplayGain-data
	 */
	private NumberSpinner gainOffsetWithRgSpinner;

	/**
	 * The spinner for the gain offset at Volume-Normalization without
	 * ReplayGain-data
	 */
	private NumberSpinner gainOffsetWithoutRgSpinner;

	/**
	 * The spinner for setting the time when a warning should be appear befor a
	 * tract has passed
	 */
	NumberSpinner songFinishWarningTimeSpinner;

	/**
	 * The check box that enables the SongFinishWarning
	 */
	CheckBox songFinishWarningEnabledBox;

	/**
	 * The check box for resetting the pitch slider after loading a new track
	 */
	private CheckBox resetPitchOnLoadBox;

	/**
	 * The label for the SongFinishWarning
	 */
	WrappingLabel songFinishWarningLabel;

	private CheckBox brakePlayersOnQuitBox;

	private CheckBox startPlayerOnDoubleClickBox;

	private CheckBox loadTracksOnlyIfStoppedBox;

	/**
	 * The spinner for the ReplayGain reference volume
	 */
	private NumberSpinner referenceVolumeSpinner;

	/** The radio buttons for vinyl and cd mode */
	private MidiRadioButton vinylModeRadio, cdModeRadio;

	/**
	 * Determines whether already normalized tracks should be skipped
	 */
	private CheckBox skipNormalizedTracksBox;

	private CheckBox moveCrossfaderAutomaticallyBox;

	private CheckBox asyncFadingOnAutoDjBox;

	private CheckBox useSilenceDetectionBox;

	/** The spinner for the silence threshold. */
	private NumberSpinner silenceThresholdSpinner;

	/**
	 * loadFirstBeatBox starts enabled only when loadFirstCuePointBox is selected, and the cue
	 * point box carries an item listener built with this page.
	 */
	CheckBox loadFirstCuePointBox, loadFirstBeatBox;

	private CheckBox snapLoopsBox, snapCuePointsBox, skipAnalysedBpmBox;

	/**
	 * These are the realtime BPM options on the beatmatching card; the first one carries an
	 * OptionEnableListener built with this page.
	 */
	CheckBox bpmRealtimeBox, bpmRealtimeId3Box;

	private CheckBox resetTempoAfterFadingBox;

	/**
	 * The constructor only resolves the two singletons and registers for preference events; no
	 * widgets exist yet, so preferenceChange must cope with null radio buttons until
	 * buildSoundPlayerPanel has run.
	 */
	public MixingPreferencesPage() {

		this.textResolver = Translator.getInstance();
		this.prefs = SystemPreferences.getInstance();
		this.prefs.addPreferencesChangeListener(this);

	}

	@Override
	public final void showIt() {
	}

	/**
	 * Adds four buttons in a fixed order to the panel returned by the base class: sound player,
	 * AutoDJ, beatmatching, mixer. Each button gets its own listener object built with this page,
	 * and only the sound player button is kept for later use.
	 */
	@Override
	protected final ButtonGroupPanel createSubnavi() {

		soundPlayerButton = new NavButton("soundplayer", textResolver.getText("setup/mixing/soundplayer/jlabel[@id='soundplayer']/label"));
		soundPlayerButton.addActionListener(new PanelAListener(this));

		NavButton autoDjButton = new NavButton("autodj", textResolver.getText("setup/mixing/automix/jlabel[@id='automix']/label"));
		autoDjButton.addActionListener(new PanelBListener(this));

		NavButton beatmatchingButton = new NavButton("beatmatching", textResolver.getText("setup/mixing/beatmatching/jlabel[@id='beatmatching']/label"));
		beatmatchingButton.addActionListener(new PanelCListener(this));

		NavButton mixerButton = new NavButton("mixer", textResolver.getText("setup/mixing/mixer/jlabel[@id='mixer']/label"));
		mixerButton.addActionListener(new PanelDListener(this));

		ButtonGroupPanel out = super.createSubnavi();
		out.addItem(soundPlayerButton);
		out.addItem(autoDjButton);
		out.addItem(beatmatchingButton);
		out.addItem(mixerButton);
		return out;
	}

	/**
	 * Runs the base setup first, then builds all four cards, then clicks soundPlayerButton so that
	 * the first card is shown through the same listener a user click uses. soundPlayerButton is
	 * assigned only in createSubnavi, so that method must have run by this point, or doClick
	 * throws a NullPointerException.
	 */
	@Override
	protected final void setupUI() {
		super.setupUI();

		buildSoundPlayerPanel();
		buildAutoDjPanel();
		buildBeatmatchingPanel();
		buildMixerPanel();

		// show initial card
		soundPlayerButton.doClick();

	}

	/**
	 * Builds the sound player card once; a second call returns at the null check and keeps the
	 * existing widgets along with any edits in them. Each widget takes its starting value from
	 * prefs, and all rows are placed at the end in a two-column MigLayout grid addressed by cell.
	 */
	final void buildSoundPlayerPanel() {
		// create panel only once
		if (soundPlayerPanel != null) {
			return;
		}

		soundPlayerPanel = new CardPanel(this);

		// frameSearch-length
		WrappingLabel frameSearchLabel = new WrappingLabel();
		this.textResolver.localize(frameSearchLabel, "setup/mixing/soundplayer/jlabel[@id='frameSearchLength']");

		// The model has a minimum of 1, no maximum (null) and a step of 1. SpinnerNumberModel
		// rejects a starting value outside its bounds with IllegalArgumentException, so a stored
		// frame search length of 0 would stop the card from being built.
		SpinnerNumberModel frameSearchModel = new SpinnerNumberModel(Integer.valueOf(this.prefs.getFrameSearchLength()), Integer.valueOf(1), null, Integer.valueOf(1));
		this.frameSearchLengthSpinner = new NumberSpinner();
		this.frameSearchLengthSpinner.setModel(frameSearchModel);
		this.frameSearchLengthSpinner.setValue(this.prefs.getFrameSearchLength());

		// resetpitchonload-checkbox
		this.resetPitchOnLoadBox = new CheckBox();
		this.textResolver.localize(this.resetPitchOnLoadBox, "setup/mixing/soundplayer/jcheckbox[@id='resetPitchOnLoad']");
		this.resetPitchOnLoadBox.setSelected(this.prefs.isResetPitchOnLoad());

		// resetEqOnLoad
		this.resetEqOnLoadBox = new CheckBox();
		this.textResolver.localize(this.resetEqOnLoadBox, "setup/mixing/soundplayer/jcheckbox[@id='resetEQOnLoad']");
		resetEqOnLoadBox.setSelected(prefs.isResetEQOnLoad());

		// songFinishWarning-checkbox
		songFinishWarningEnabledBox = new CheckBox();
		this.textResolver.localize(songFinishWarningEnabledBox, "setup/mixing/soundplayer/jcheckbox[@id='enableSongFinishWarning']");
		// The listener is built with this page and runs on item changes of this box. The label and
		// spinner below start enabled according to the same stored preference.
		songFinishWarningEnabledBox.addItemListener(new CheckBoxEnableListener(
				this));

		// Feature flag 10 gates this option. When the flag is off, the box is disabled, an edition
		// note is appended to its current text, and its selection is cleared.
		if (!FeatureFlags.isEnabled(10)) {
			songFinishWarningEnabledBox.setEnabled(false);
			songFinishWarningEnabledBox.setText(songFinishWarningEnabledBox
					.getText() + " (only SolvaTo Basic"
					+ "/SolvaTo Professional" + ")");
			songFinishWarningEnabledBox.setSelected(false);
		}

		songFinishWarningEnabledBox
				.setSelected(prefs.isSoundPlayerSongFinishWarningEnabled());

		// spinner for songFinishWarning
		StringBuilder label = new StringBuilder("      ");
		// The six leading spaces indent this label under the check box above it, since the label
		// sits in column 0 of the next row.
		label.append(textResolver.getString("setup/mixing/soundplayer/jlabel[@id='songFinishWarning']/label"));
		songFinishWarningLabel = new WrappingLabel(label.toString());

		// The range is 1 to 120 with a step of 1. A stored warning time outside that range, e.g. 0
		// or 150, makes the model constructor throw IllegalArgumentException.
		SpinnerNumberModel songFinishWarningModel = new SpinnerNumberModel(
				prefs.getSoundPlayerSongFinishWarningTime(), 1, 120, 1);
		this.songFinishWarningTimeSpinner = new NumberSpinner();
		this.songFinishWarningTimeSpinner.setModel(songFinishWarningModel);

		// With the flag off, the label and spinner stay disabled whatever the preference says;
		// otherwise both follow the stored enabled flag, so a stored false leaves both greyed out.
		if (!FeatureFlags.isEnabled(10)) {
			songFinishWarningTimeSpinner.setEnabled(false);
			songFinishWarningLabel.setEnabled(false);
		} else {
			songFinishWarningTimeSpinner
					.setEnabled(prefs.isSoundPlayerSongFinishWarningEnabled());
			songFinishWarningLabel
					.setEnabled(prefs.isSoundPlayerSongFinishWarningEnabled());
		}

		// show player-interrupt-confirmation
		this.showInterruptConfirmationBox = new CheckBox();
		this.textResolver.localize(this.showInterruptConfirmationBox,
				"setup/mixing/soundplayer/jcheckbox[@id='showPlayingInterruptConfirmation']");
		showInterruptConfirmationBox.setSelected(prefs
				.isShowPlayerInterruptConfirmation());

		// load only if player is stopped
		this.loadTracksOnlyIfStoppedBox = new CheckBox();
		this.textResolver.localize(this.loadTracksOnlyIfStoppedBox,
				"setup/mixing/soundplayer/jcheckbox[@id='loadTracksOnlyIfPlayerIsStopped']");
		loadTracksOnlyIfStoppedBox.setSelected(prefs
				.sp_isLoadTracksOnlyIfPlayerIsStopped());

		// Both boxes are created before either one gets a listener or a selection. Any listener
		// call triggered by setSelected on the first box therefore sees the second box already
		// created.
		loadFirstCuePointBox = new CheckBox();
		loadFirstBeatBox = new CheckBox();

		this.textResolver.localize(this.loadFirstCuePointBox,
				"setup/mixing/soundplayer/jcheckbox[@id='loadFirstCuePoint']");

		this.textResolver.localize(this.loadFirstBeatBox,
				"setup/mixing/soundplayer/jcheckbox[@id='loadFirstBeat']");

		// The listener is added before setSelected, so a stored true value passes through it
		// during building. After that, the beat box's enabled state is also set directly from the
		// cue point box.
		loadFirstCuePointBox.addItemListener(new UnitEnableListener(this));

		loadFirstCuePointBox.setSelected(prefs
				.sp_isLoadFirstCuePoint());

		// For example, a stored cue point flag of false leaves the beat option greyed out even
		// when the beat option's own preference is true.
		loadFirstBeatBox.setEnabled(loadFirstCuePointBox.isSelected());
		loadFirstBeatBox.setSelected(prefs
				.sp_isLoadFirstBeat());

		// Start player on double click
		this.startPlayerOnDoubleClickBox = new CheckBox();
		this.textResolver.localize(this.startPlayerOnDoubleClickBox,
				"setup/mixing/soundplayer/jcheckbox[@id='startPlayerOnDoubleClick']");
		startPlayerOnDoubleClickBox.setSelected(prefs
				.sp_isStartPlayerOnDoubleClick());

		// remove played files automatically
		this.removePlayedFilesBox = new CheckBox();
		this.textResolver.localize(this.removePlayedFilesBox,
				"setup/mixing/soundplayer/jcheckbox[@id='removePlayedFiles']");
		removePlayedFilesBox.setSelected(prefs.isRemovePlayedFiles());

		// load next track when finished
		this.loadNextTrackWhenFinishedBox = new CheckBox();
		this.textResolver.localize(this.loadNextTrackWhenFinishedBox,
				"setup/mixing/soundplayer/jcheckbox[@id='loadNextTrackWhenSongHasFinished']");
		loadNextTrackWhenFinishedBox.setSelected(prefs
				.sp_isLoadNextTrackWhenSongHasFinished());

		// read from cddb
		this.readFromCddbBox = new CheckBox();
		this.textResolver.localize(this.readFromCddbBox,
				"setup/mixing/soundplayer/jcheckbox[@id='readFromCDDB']");
		readFromCddbBox.setSelected(prefs.isReadFromCDDB());

		// brake players on quit
		this.brakePlayersOnQuitBox = new CheckBox();
		this.textResolver.localize(this.brakePlayersOnQuitBox,
				"setup/mixing/soundplayer/jcheckbox[@id='brakePlayersOnQuit']");
		brakePlayersOnQuitBox.setSelected(prefs.sp_isBrakePlayersOnQuit());

		//vinyl- & cd-mode
		this.vinylModeRadio = new MidiRadioButton("Vinyl Mode");
		// Opaque false lets the card background show through, as for modePanel below.
		this.textResolver.localize(this.vinylModeRadio, "setup/mixing/soundplayer/jcheckbox[@id='vinylMode']");
		this.vinylModeRadio.setOpaque(false);
		this.cdModeRadio = new MidiRadioButton("CD Mode");
		this.textResolver.localize(this.cdModeRadio, "setup/mixing/soundplayer/jcheckbox[@id='cdMode']");
		this.cdModeRadio.setOpaque(false);
		
		// Grouping makes the two radios mutually exclusive, so selecting one clears the other;
		// readState and preferenceChange rely on this. No selection is made here; it comes from
		// readState or from a vinyl mode change event.
		ButtonGroup bg = new ButtonGroup();
		bg.add(vinylModeRadio);
		bg.add(cdModeRadio);
		
		JPanel modePanel = new JPanel(new MigLayout("ins 0", "[][]", "[]"));
		modePanel.setOpaque(false);
		// Unlike most texts on this page, the border title is a fixed string and does not go
		// through the Translator.
		modePanel.setBorder(PanelBorders.createTitledBorder("Player Modes", modePanel));
		modePanel.add(vinylModeRadio);
		modePanel.add(cdModeRadio);
		


		// Rows are addressed explicitly by column and row; span 2 0 stretches a component over
		// both columns. The mode panel stays on row 14 whether or not rows 12 and 13 are filled
		// below.
		soundPlayerPanel.setLayout(new MigLayout("ins 0", "[][]", "[]"));
		soundPlayerPanel.add(frameSearchLabel, "cell 0 0, wmin 40");
		soundPlayerPanel.add(frameSearchLengthSpinner, "cell 1 0, wmin 50");
		soundPlayerPanel.add(resetPitchOnLoadBox, "cell 0 1, span 2 0");
		soundPlayerPanel.add(resetEqOnLoadBox, "cell 0 2, span 2 0");
		soundPlayerPanel.add(songFinishWarningEnabledBox, "cell 0 3, span 2 0");
		soundPlayerPanel.add(songFinishWarningLabel, "cell 0 4");
		soundPlayerPanel.add(songFinishWarningTimeSpinner, "cell 1 4");
		soundPlayerPanel.add(showInterruptConfirmationBox, "cell 0 5, span 2 0");
		soundPlayerPanel.add(loadTracksOnlyIfStoppedBox, "cell 0 6, span 2 0");
		soundPlayerPanel.add(startPlayerOnDoubleClickBox, "cell 0 7, span 2 0");
		soundPlayerPanel.add(removePlayedFilesBox, "cell 0 8, span 2 0");
		soundPlayerPanel.add(loadNextTrackWhenFinishedBox, "cell 0 9, span 2 0");
		soundPlayerPanel.add(readFromCddbBox, "cell 0 10, span 2 0");
		soundPlayerPanel.add(brakePlayersOnQuitBox, "cell 0 11, span 2 0");
		// the first-cue-point options are only shown for versions newer than 3.0.2
		if (ServerConfig.compareVersions(SystemPreferences.getInstance().getAppVersion(), "3.0.2") > 0) {
			soundPlayerPanel.add(loadFirstCuePointBox, "cell 0 12, span 2 0");
			soundPlayerPanel.add(loadFirstBeatBox, "cell 0 13, span 2 0, gapleft 20");
		}
		soundPlayerPanel.add(modePanel, "cell 0 14, span 2 0");

	}

	/**
	 * Builds the AutoDJ card once. Components are placed with newline constraints, so each check
	 * box spans both columns and each label shares a row with its spinner.
	 */
	final void buildAutoDjPanel() {
		// create panel only once
		if (autoDjPanel != null) {
			return;
		}

		autoDjPanel = new CardPanel(this);

		// endless loop automix

		this.endlessLoopBox = new CheckBox();
		this.textResolver.localize(this.endlessLoopBox, "setup/mixing/automix/jcheckbox[@id='endlessLoop']");
		endlessLoopBox.setSelected(prefs.mixer_isAutoMixEndlessLoop());
		
		moveCrossfaderAutomaticallyBox = new CheckBox();
		this.textResolver.localize(moveCrossfaderAutomaticallyBox, "setup/mixing/automix/jcheckbox[@id='moveCrossfaderAutomatically']");
		moveCrossfaderAutomaticallyBox.setSelected(prefs
				.mixer_isMoveCrossfaderOnAutoMixStartStop());

		asyncFadingOnAutoDjBox = new CheckBox();
		this.textResolver.localize(asyncFadingOnAutoDjBox, "setup/mixing/automix/jcheckbox[@id='use_asynchrone_fading_onautodj']");
		asyncFadingOnAutoDjBox.setSelected(prefs.mixer_isUseAsynchroniousFadingOnAutoDJ());

		
		// This label and the pause label below are localized through TextLookup rather than the
		// Translator field, and the literal text is only their starting text.
		WrappingLabel synclimitL = new WrappingLabel("Sync-Limit in BPM");
		TextLookup.getInstance().localize(synclimitL, "setup/mixing/automix/jlabel[@id='synclimit']");
		// Only the text is set here; the box's selected state is first set in readState, from
		// mixer_isResetTempoAfterFadingOnAutoDJ.
		resetTempoAfterFadingBox = new CheckBox(
				"Reset Tempo after Mixing (only in AutoDJ-Sync");
		this.textResolver.localize(resetTempoAfterFadingBox, "setup/mixing/automix/jcheckbox[@id='resetSpeedAfterFading']");
		// The stored limit must lie between 0 and 100, or the SpinnerNumberModel constructor
		// throws IllegalArgumentException.
		autoDjSyncBpmSpinner = new NumberSpinner(new SpinnerNumberModel(this.prefs
				.mixer_getAutoDJSyncBPMLimit(), 0, 100, 1));

		WrappingLabel waitl = new WrappingLabel("Fading Pause");
		TextLookup.getInstance().localize(waitl, "setup/mixing/automix/jlabel[@id='pause']");
		// The stored value is in milliseconds and is shown in seconds: 3000 ms appears as 3, and
		// applyChanges multiplies by 1000 to store it again. After the division, the value must
		// lie between 0 and 120.
		fadingPauseSpinner = new NumberSpinner(new SpinnerNumberModel(
				this.prefs.mixer_getAutoDJPauseInMS() / 1000, 0, 120, 1));
		autoDjPanel.setLayout(new MigLayout("insets 0", "[][]", "[]"));

		autoDjPanel.add(endlessLoopBox, "newline,span 2 0");
		autoDjPanel.add(moveCrossfaderAutomaticallyBox, "newline,span 2 0");
		autoDjPanel.add(asyncFadingOnAutoDjBox, "newline,span 2 0");
		autoDjPanel.add(resetTempoAfterFadingBox, "newline, spanx 2");
		autoDjPanel.add(synclimitL, "newline");
		autoDjPanel.add(autoDjSyncBpmSpinner, "");
		autoDjPanel.add(waitl, "newline");
		autoDjPanel.add(fadingPauseSpinner, "");

	}

	/**
	 * Builds the beatmatching card once: two snap options, then a titled BPM analysis sub-panel
	 * holding the realtime options, the skip option and three choice boxes. The card uses one
	 * filling column with wrap 1, so each of these three parts takes its own row.
	 */
	final void buildBeatmatchingPanel() {

		// create panel only once
		if (beatmatchingPanel != null) {
			return;
		}

		beatmatchingPanel = new CardPanel(this);

		// Snap loops and snap cue points
		this.snapLoopsBox = new CheckBox();
		this.textResolver.localize(this.snapLoopsBox,
				"setup/mixing/beatmatching/jcheckbox[@id='snapLoops']");
		snapLoopsBox.setSelected(prefs.sp_isSnapLoops());

		this.snapCuePointsBox = new CheckBox();
		this.textResolver.localize(this.snapCuePointsBox,
				"setup/mixing/beatmatching/jcheckbox[@id='snapCuePoints']");
		snapCuePointsBox.setSelected(prefs.sp_isSnapCuePoints());

		// The layout flows horizontally over three columns, with the third column growing to fill
		// the space. New rows start with newline constraints rather than cell positions.
		JPanel bpmAnalysisPanel = new JPanel(new MigLayout(
				"insets 0, flowx",
				"[][][fill,grow]",
				"[]"));

		bpmAnalysisPanel.setOpaque(false);

		// The compound border puts the titled border outside and a 5 pixel empty border inside as
		// padding.
		bpmAnalysisPanel.setBorder(BorderFactory.createCompoundBorder(
				PanelBorders.createTitledBorder(
						textResolver
								.getText("setup/mixing/mixer/jlabel[@id='bpmAnalysisHeadline']/text"),
						bpmAnalysisPanel),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		// When getText returns null for either key, the matching check box below shows "?"
		// instead.
		String realtimeBpmLabel = textResolver
				.getText("setup/mixing/mixer/jcheckbox[@id='realtimeBPM']/label");
		String realtimeBpmId3Label = textResolver
				.getText("setup/mixing/mixer/jcheckbox[@id='realtimeBPMID3']/label");

		// Realtime
		bpmRealtimeBox = new CheckBox((realtimeBpmLabel != null) ? realtimeBpmLabel
				: "?");
		bpmRealtimeId3Box = new CheckBox(
				(realtimeBpmId3Label != null) ? realtimeBpmId3Label : "?");

		bpmRealtimeBox.setSelected(prefs.mixer_isBPMCalculationRealtime());
		bpmRealtimeId3Box.setSelected(prefs
				.mixer_isBPMCalculationRealtimeWriteToID3());

		// The listener is added after setSelected, so setting the stored value during building
		// does not trigger it; only later changes do.
		bpmRealtimeBox.addItemListener(new OptionEnableListener(this));

		// Skip files with BPMs
		skipAnalysedBpmBox = new CheckBox(
				textResolver
						.getText("setup/mixing/mixer/jcheckbox[@id='skipFilesWithBPMOnBPMCalculation']/label"));
		skipAnalysedBpmBox.setSelected(prefs
				.mixer_isBPMCalculationSkipAnalysedTracks());

		// bpm analysis mode
		WrappingLabel bpmAnalysisModeLabel = new WrappingLabel();
		this.textResolver.localize(bpmAnalysisModeLabel, "setup/mixing/mixer/jlabel[@id='bpmAnalysisMode']");
		// The choices come from FeatureFlags, and no item is selected from prefs here. readState
		// selects HIGH when the stored precision is not among these choices.
		bpmAnalysisPrecisionBox = new ChoiceBox(FeatureFlags.getBpmAnalysisPrecisions());

		// limit bpm range
		WrappingLabel bpmRangeLabel = new WrappingLabel();
		this.textResolver.localize(bpmRangeLabel, "setup/mixing/mixer/jlabel[@id='limitBPMRange']");
		// BpmRange.copyValues supplies the range choices, and BpmMode.copyValues below supplies
		// the method choices. The selection for both is first set in readState.
		bpmRangeBox = new ChoiceBox(BpmRange.copyValues());

		// The first two check boxes span both label columns; each label is then paired with its
		// choice box on a new row.
		bpmAnalysisPanel.add(bpmRealtimeBox, "span 2 0");
		bpmAnalysisPanel.add(bpmRealtimeId3Box, "newline, span 2 0");
		bpmAnalysisPanel.add(skipAnalysedBpmBox, "newline, span 2 0");
		bpmAnalysisPanel.add(bpmRangeLabel, "newline");
		bpmAnalysisPanel.add(bpmRangeBox, "");

		// bpm-calculation-method settings
		bpmCalculationMethodBox = new ChoiceBox(BpmMode.copyValues());

		WrappingLabel bpmCalcMethodLabel = new WrappingLabel();
		this.textResolver.localize(bpmCalcMethodLabel, "setup/mixing/mixer/jlabel[@id='bpmCalculationMethod']");

		bpmAnalysisPanel.add(bpmAnalysisModeLabel, "newline");
		bpmAnalysisPanel.add(bpmAnalysisPrecisionBox, "");
		bpmAnalysisPanel.add(bpmCalcMethodLabel, "newline");
		bpmAnalysisPanel.add(bpmCalculationMethodBox, "");

		// Setup panels
		beatmatchingPanel.setLayout(new MigLayout("fill, gap 0, insets 0, wrap 1", "[fill]", ""));

		beatmatchingPanel.add(snapLoopsBox);
		beatmatchingPanel.add(snapCuePointsBox);
		beatmatchingPanel.add(bpmAnalysisPanel);

	}

	/**
	 * Builds the mixer card once: two check boxes, a titled volume normalization sub-panel and a
	 * titled silence detection sub-panel, both using TableLayout. The card's flowy MigLayout
	 * stacks all four vertically in one growing column.
	 */
	final void buildMixerPanel() {

		// create panel only once
		if (mixerPanel != null) {
			return;
		}

		mixerPanel = new CardPanel(this);
		// reset crossfader on quit-checkbox
		this.resetCrossfaderOnQuitBox = new CheckBox();
		this.textResolver.localize(this.resetCrossfaderOnQuitBox, "setup/mixing/mixer/jcheckbox[@id='resetCrossfaderOnQuit']");
		resetCrossfaderOnQuitBox.setSelected(prefs.isResetCrossfaderOnQuit());
		
		this.useFaderStartBox = new CheckBox();
		this.textResolver.localize(this.useFaderStartBox, "setup/mixing/mixer/jcheckbox[@id='useFaderStart']");
		useFaderStartBox.setSelected(prefs.mixer_isUseFaderStart());
		

		JPanel volumePanel = new JPanel();
		volumePanel.setOpaque(false);

		// Volume-normalization
		double[][] size_ = {
				{ -2.0, 15d, 55d, -1.0 },
				{ -2.0, -2.0,
						-2.0, -2.0,
						-2.0 } };
		volumePanel.setLayout(new TableLayout(size_));

		volumePanel.setBorder(BorderFactory.createCompoundBorder(PanelBorders
				.createTitledBorder(textResolver
						.getText("setup/mixing/mixer/jlabel[@id='volumeNormalization']/text"),
						volumePanel), BorderFactory.createEmptyBorder(5, 5, 5,
				5)));

		volumeNormalizationBox = new CheckBox();
		this.textResolver.localize(volumeNormalizationBox,
				"setup/mixing/mixer/jcheckbox[@id='useVolumeNormalization']");
		volumeNormalizationBox.setSelected(prefs.isVolumeNormalization());
		volumePanel.add(volumeNormalizationBox, "0,0,3,0");

		skipNormalizedTracksBox = new CheckBox();
		this.textResolver.localize(skipNormalizedTracksBox,
				"setup/mixing/mixer/jcheckbox[@id='skipNormalizedTracks']");
		skipNormalizedTracksBox.setSelected(prefs.isRGSkipAnalysedTracks());

		volumePanel.add(skipNormalizedTracksBox, "0,1,3,1");

		WrappingLabel refVolLabel = new WrappingLabel();
		this.textResolver.localize(refVolLabel, "setup/mixing/mixer/jlabel[@id='refvolume']");
		volumePanel.add(refVolLabel, "0,2");

		// The model has no bounds (null minimum and maximum) and a step of 0.5. setValue then sets
		// the same starting value again.
		SpinnerNumberModel refVolModel = new SpinnerNumberModel(Double.valueOf(this.prefs
				.getRGReferenceVolume()), null, null, Double.valueOf(0.5));
		this.referenceVolumeSpinner = new NumberSpinner();
		this.referenceVolumeSpinner.setModel(refVolModel);
		this.referenceVolumeSpinner.setValue(this.prefs.getRGReferenceVolume());
		volumePanel.add(referenceVolumeSpinner, "2,2");

		WrappingLabel gainOffsetLabel = new WrappingLabel();
		this.textResolver.localize(gainOffsetLabel, "setup/mixing/mixer/jlabel[@id='gainOffset']");
		volumePanel.add(gainOffsetLabel, "0,3");

		// This model is also unbounded, with a step of 0.1, and so is the one for the offset
		// without ReplayGain below.
		SpinnerNumberModel goRgModel = new SpinnerNumberModel(Double
				.valueOf(this.prefs.getGainOffsetWithRG()), null, null, 0.1);
		this.gainOffsetWithRgSpinner = new NumberSpinner();
		this.gainOffsetWithRgSpinner.setModel(goRgModel);
		this.gainOffsetWithRgSpinner
				.setValue(this.prefs.getGainOffsetWithRG());
		volumePanel.add(gainOffsetWithRgSpinner, "2,3");

		WrappingLabel gainOffsetWithoutRgLabel = new WrappingLabel();
		this.textResolver.localize(gainOffsetWithoutRgLabel, "setup/mixing/mixer/jlabel[@id='gainOffsetWithoutRG']");
		volumePanel.add(gainOffsetWithoutRgLabel, "0,4");

		SpinnerNumberModel goWoRgModel = new SpinnerNumberModel(Double
				.valueOf(this.prefs.getGainOffsetWithoutRG()), null, null, 0.1);
		this.gainOffsetWithoutRgSpinner = new NumberSpinner();
		this.gainOffsetWithoutRgSpinner.setModel(goWoRgModel);
		this.gainOffsetWithoutRgSpinner.setValue(this.prefs
				.getGainOffsetWithoutRG());
		volumePanel.add(gainOffsetWithoutRgSpinner, "2,4");

		JPanel silencePanel = new JPanel();
		silencePanel.setOpaque(false);

		// Silence detection
		double[][] sizeS_ = { { -2.0, 55d, -1.0 },
				{ -2.0, -2.0 } };
		TableLayout tl = new TableLayout(sizeS_);
		tl.setGap(5);
		silencePanel.setLayout(tl);

		silencePanel.setBorder(BorderFactory.createCompoundBorder(PanelBorders
				.createTitledBorder(textResolver
						.getText("setup/mixing/mixer/jlabel[@id='silenceDetection']/text"),
						silencePanel), BorderFactory.createEmptyBorder(5, 5, 5,
				5)));

		this.useSilenceDetectionBox = new CheckBox();
		this.textResolver.localize(this.useSilenceDetectionBox,
				"setup/mixing/mixer/jcheckbox[@id='useSilenceDetection']");
		this.useSilenceDetectionBox.setSelected(prefs
				.audio_isUseSilenceDetection());
		silencePanel.add(this.useSilenceDetectionBox, "0,0,2,0");

		WrappingLabel silenceThresholdLabel = new WrappingLabel();
		this.textResolver.localize(silenceThresholdLabel, "setup/mixing/mixer/jlabel[@id='silenceThreshold']");
		silencePanel.add(silenceThresholdLabel, "0,1");

		// The range is -95.0 to -10.0 with a step of 0.5. A stored threshold outside it, e.g.
		// -100.0, makes the model constructor throw IllegalArgumentException.
		SpinnerNumberModel threshModel = new SpinnerNumberModel(prefs
				.audio_getSilenceDetectionThreshold(), -95.0, -10.0, 0.5);
		this.silenceThresholdSpinner = new NumberSpinner();
		this.silenceThresholdSpinner.setModel(threshModel);
		this.silenceThresholdSpinner.setValue(prefs
				.audio_getSilenceDetectionThreshold());
		silencePanel.add(this.silenceThresholdSpinner, "1,1");
		// The default hint is a fixed, unlocalized string placed in the third column, next to the
		// spinner.
		silencePanel.add(new WrappingLabel("(default: -42.0 dB)"), "2,1");

		// Uses flowy with one grow and fill column, so the check boxes and sub-panels stack
		// vertically at full width.
		mixerPanel.setLayout(new MigLayout("ins 0, flowy", "[grow,fill]", "[]"));

		mixerPanel.add(this.resetCrossfaderOnQuitBox, "");
		mixerPanel.add(this.useFaderStartBox, "");
		mixerPanel.add(volumePanel, "");
		mixerPanel.add(silencePanel, "");

	}

	/**
	 * Copies widget states into prefs in four blocks, each running only when its guarding card
	 * field is non-null. Numeric reads that can fail are wrapped one at a time, so a bad number is
	 * logged and skipped while the other settings are still written. Always returns false.
	 */
	@Override
	public final boolean applyChanges() {

		if (this.soundPlayerPanel != null) {
			this.prefs.setShowPlayerInterruptConfirmation(showInterruptConfirmationBox.isSelected());
			this.prefs.setRemovePlayedFiles(removePlayedFilesBox.isSelected());
			this.prefs.sp_setLoadNextTrackWhenSongHasFinished(loadNextTrackWhenFinishedBox.isSelected());
			this.prefs.setResetCrossfaderOnQuit(resetCrossfaderOnQuitBox.isSelected());
			this.prefs.setReadFromCDDB(readFromCddbBox.isSelected());
			this.prefs.setResetEQOnLoad(resetEqOnLoadBox.isSelected());
			this.prefs.setResetPitchOnLoad(resetPitchOnLoadBox.isSelected());
			// Only the vinyl radio is read: if it is selected, true is stored; in any other state,
			// false is stored.
			this.prefs.setVinylMode(vinylModeRadio.isSelected());
		}

		if (this.beatmatchingPanel != null) {
			this.prefs.sp_setSnapLoops(snapLoopsBox.isSelected());
			this.prefs.sp_setSnapCuePoints(snapCuePointsBox.isSelected());
			this.prefs.mixer_setBPMCalculationRealtime(bpmRealtimeBox.isSelected());
			this.prefs.mixer_setBPMCalculationRealtimeWriteToID3(bpmRealtimeId3Box.isSelected());
			this.prefs.mixer_setBPMCalculationSkipAnalysedTracks(skipAnalysedBpmBox.isSelected());
			// These casts expect each choice box to hold only its matching type; any other item
			// would throw ClassCastException.
			this.prefs.mixer_setBPMAnalysisPrecision((BpmAnalysisPrecision) bpmAnalysisPrecisionBox.getSelectedItem());
			this.prefs.setBPMRange((BpmRange) bpmRangeBox.getSelectedItem());
			this.prefs.setBPMCalculationMethod((BpmMode) bpmCalculationMethodBox.getSelectedItem());
		}

		if (this.autoDjPanel != null) {
			prefs.mixer_setAutoDJEndlessLoop(endlessLoopBox.isSelected());
			prefs.mixer_setMoveCrossfaderOnAutoDJ(moveCrossfaderAutomaticallyBox.isSelected());
			prefs.mixer_setUseAsynchroniousFadingOnAutoDJ(asyncFadingOnAutoDjBox.isSelected());
			prefs.mixer_setAutoDJSyncBPMLimit(autoDjSyncBpmSpinner.getIntegerValue());
			prefs.mixer_setResetTempoAfterFadingOnAutoDJ(resetTempoAfterFadingBox.isSelected());
			// Converts seconds back to milliseconds, e.g. 4 shown in the spinner stores 4000.
			prefs.mixer_setAutoDJPauseInMS(fadingPauseSpinner.getIntegerValue().intValue() * 1000);
		}

		if (this.mixerPanel != null) {

			prefs.setSoundPlayerSongFinishWarningEnabled(songFinishWarningEnabledBox.isSelected());
			prefs.sp_setBrakePlayersOnQuit(brakePlayersOnQuitBox.isSelected());
			prefs.sp_setStartPlayerOnDoubleClick(startPlayerOnDoubleClickBox.isSelected());
			prefs.sp_setLoadTracksOnlyIfPlayerIsStopped(loadTracksOnlyIfStoppedBox.isSelected());
			prefs.sp_setIsLoadFirstCuePoint(loadFirstCuePointBox.isSelected());
			prefs.sp_setIsLoadFirstBeat(loadFirstBeatBox.isSelected());
			// Each of these numeric writes is wrapped separately. If reading the spinner throws,
			// the exception is logged at INFO with an empty message and the setter is not called,
			// so that stored value stays unchanged.
			try {
				this.prefs.setGainOffsetWithRG(gainOffsetWithRgSpinner.getDoubleValue());
			} catch (Exception ex) {
				logger.log(Level.INFO, "", ex);
			}

			try {
				this.prefs
				.setGainOffsetWithoutRG(gainOffsetWithoutRgSpinner.getDoubleValue());
			} catch (Exception ex) {
				logger.log(Level.INFO, "", ex);
			}

			try {
				this.prefs.setRGReferenceVolume(referenceVolumeSpinner.getDoubleValue());
			} catch (Exception ex) {
				logger.log(Level.INFO, "", ex);
			}

			this.prefs.setVolumeNormalization(volumeNormalizationBox.isSelected());
			this.prefs.setRGSkipAnalysedTracks(skipNormalizedTracksBox.isSelected());

			// A failure here is logged with the raw spinner value in the message rather than with
			// the exception.
			try {
				this.prefs.setFrameSearchLength(frameSearchLengthSpinner.getIntegerValue());
			} catch (Exception ex) {
				logger.info("This is no number for framesearch-length = "
						+ frameSearchLengthSpinner.getValue());
			}

			// This check shows that getIntegerValue can return null. The stored warning time is
			// then kept, and only a log line is written.
			Integer songFinishWarningTime;
			
			/* the spinner may hold no valid number */
			if((songFinishWarningTime = songFinishWarningTimeSpinner.getIntegerValue()) != null){
				prefs.setSoundPlayerSongFinishWarningTime(songFinishWarningTime);
			}else{
				logger.info("This is no number as SongFinishWarningTime");
			}
			

			this.prefs.audio_setUseSilenceDetection(this.useSilenceDetectionBox.isSelected());
			// A failure here is logged at WARNING together with the exception, unlike the INFO
			// level used for the gain and volume values.
			try {
				this.prefs.audio_setSilenceDetectionThreshold(this.silenceThresholdSpinner.getDoubleValue());
			} catch (Exception ex) {
				logger.log(Level.WARNING, "This is no valid number as end threshold ", ex);
			}
			this.prefs.mixer_setUseFaderStart(this.useFaderStartBox.isSelected());
			
		}
		
		return false;
	}

	/**
	 * Discards unsaved edits by reloading each built card from prefs; nothing is written.
	 */
	@Override
	public final void cancelChanges() {
		readState();
	}
	
	/**
	 * Copies stored preferences into the widgets of each built card, using the same null guards as
	 * applyChanges. Calling it before setupUI therefore changes nothing.
	 */
	@Override
	public final void readState() {
		
		if(soundPlayerPanel != null){
			frameSearchLengthSpinner.setValue(prefs.getFrameSearchLength());
			resetEqOnLoadBox.setSelected(prefs.isResetEQOnLoad());
			resetPitchOnLoadBox.setSelected(prefs.isResetPitchOnLoad());
			songFinishWarningEnabledBox.setSelected(prefs.isSoundPlayerSongFinishWarningEnabled());
			songFinishWarningTimeSpinner.setValue(prefs.getSoundPlayerSongFinishWarningTime());
			showInterruptConfirmationBox.setSelected(prefs.isShowPlayerInterruptConfirmation());
			startPlayerOnDoubleClickBox.setSelected(prefs.sp_isStartPlayerOnDoubleClick());
			loadTracksOnlyIfStoppedBox.setSelected(prefs.sp_isLoadTracksOnlyIfPlayerIsStopped());
			loadFirstCuePointBox.setSelected(prefs.sp_isLoadFirstCuePoint());
			loadFirstBeatBox.setSelected(prefs.sp_isLoadFirstBeat());
			loadNextTrackWhenFinishedBox.setSelected(prefs.sp_isLoadNextTrackWhenSongHasFinished());
			removePlayedFilesBox.setSelected(prefs.isRemovePlayedFiles());
			readFromCddbBox.setSelected(prefs.isReadFromCDDB());
			brakePlayersOnQuitBox.setSelected(prefs.sp_isBrakePlayersOnQuit());
			// When vinyl mode is true, the vinyl radio is selected and the group clears the CD
			// one; when it is false, the CD radio is selected.
			vinylModeRadio.setSelected(prefs.isVinylMode());
			cdModeRadio.setSelected(!prefs.isVinylMode());
		}
		
		if(beatmatchingPanel != null){
			snapLoopsBox.setSelected(prefs.sp_isSnapLoops());
			snapCuePointsBox.setSelected(prefs.sp_isSnapCuePoints());
			bpmRealtimeBox.setSelected(prefs.mixer_isBPMCalculationRealtime());
			bpmRealtimeId3Box.setSelected(prefs.mixer_isBPMCalculationRealtimeWriteToID3());
			skipAnalysedBpmBox.setSelected(prefs.mixer_isBPMCalculationSkipAnalysedTracks());
			// Looks up the stored precision among the choices the box offers, comparing by
			// identity. If the loop finds no match, newBap stays HIGH, e.g. when the stored
			// precision is not in the FeatureFlags list.
			BpmAnalysisPrecision bap = prefs.mixer_getBPMAnalysisPrecision();
			ComboBoxModel mdl = bpmAnalysisPrecisionBox.getModel();
			BpmAnalysisPrecision newBap = BpmAnalysisPrecision.HIGH;
			for(int i=0; i<mdl.getSize(); i++){
				if(((BpmAnalysisPrecision)mdl.getElementAt(i)) == bap){
					newBap = (BpmAnalysisPrecision)mdl.getElementAt(i);
					break;
				}
			}
			bpmAnalysisPrecisionBox.setSelectedItem(newBap);
			bpmRangeBox.setSelectedItem(prefs.getBPMRange());
			bpmCalculationMethodBox.setSelectedItem(prefs.getBPMCalculationMethod());
		}
		
		if(autoDjPanel != null){
			endlessLoopBox.setSelected(prefs.mixer_isAutoMixEndlessLoop());
			moveCrossfaderAutomaticallyBox.setSelected(prefs.mixer_isMoveCrossfaderOnAutoMixStartStop());
			asyncFadingOnAutoDjBox.setSelected(prefs.mixer_isUseAsynchroniousFadingOnAutoDJ());
			autoDjSyncBpmSpinner.setValue(prefs.mixer_getAutoDJSyncBPMLimit());
			resetTempoAfterFadingBox.setSelected(prefs.mixer_isResetTempoAfterFadingOnAutoDJ());
			// Converts milliseconds to seconds, the same conversion used when the card is built.
			fadingPauseSpinner.setValue(prefs.mixer_getAutoDJPauseInMS()/1000);
		}

		if(mixerPanel != null){
			volumeNormalizationBox.setSelected(prefs.isVolumeNormalization());
			gainOffsetWithRgSpinner.setValue(prefs.getGainOffsetWithRG());
			gainOffsetWithoutRgSpinner.setValue(prefs.getGainOffsetWithoutRG());
			referenceVolumeSpinner.setValue(prefs.getRGReferenceVolume());
			skipNormalizedTracksBox.setSelected(prefs.isRGSkipAnalysedTracks());
			useSilenceDetectionBox.setSelected(prefs.audio_isUseSilenceDetection());
			silenceThresholdSpinner.setValue(prefs.audio_getSilenceDetectionThreshold());
			useFaderStartBox.setSelected(prefs.mixer_isUseFaderStart());
		}

	}

	/**
	 * Acts on only two keys and ignores all other events. The listener was registered in the
	 * constructor, so it receives events even before any card exists.
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {

		String key = evt.getKey();

		// Passes the new fading duration on to the mixer's crossfader.
		if (key.equals("mixer.fading_duration")) {
			// Reads the duration back from prefs through the double getter rather than taking the
			// new value from the event.
			MixerContext c = MixerContext.getInstance();
			double d = prefs.mixer_getFadingDurationDouble();
			c.getMixer().getCrossfader().setFadingDuration(d);
		} else if (key.equals("sp.change_vinyl_mode")) {
			 // The radios exist only after buildSoundPlayerPanel has run; before that, the event
			 // changes nothing on this page.
			 if(vinylModeRadio != null && cdModeRadio != null){
				 // Selecting one radio makes the ButtonGroup clear the other, so only the matching
				 // radio needs to be set.
				 if(SystemPreferences.getInstance().isVinylMode()){
					 vinylModeRadio.setSelected(true);
				 }else{
					 cdModeRadio.setSelected(true);
				 }
			 }
		}

	}

}
