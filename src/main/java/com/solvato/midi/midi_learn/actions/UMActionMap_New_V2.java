/*
 * Turns string action identifiers into freshly built Swing Action objects and supplies the static
 * helpers those actions work through. getActionByID is the entry point: it compares the id against
 * one UMActionsEnum_New constant after another and returns a new action of the matching class, or
 * null. The helpers resolve a player number to its SoundPlayerPanel or MixerChannel, read and
 * write loop ranges and cue points in CueRegistry, and move selection in whatever component
 * FocusOrder reports as current. Per-player Swing timers live in static maps keyed by player
 * number; synchronized getters create them on first use so later callers for the same player share
 * one Timer. Many UI changes are posted to the event thread with SwingUtilities.invokeLater, so
 * they happen after the calling method returns.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.midi.midi_learn.actions.slider_actions.AGCVolumeSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.CrossfaderSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.CutOffSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.EqHighSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.EqLowSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.EqMidSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.FlangerSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.Input1VolumeSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.MasterGainSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.MasterVolumeSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.MonitorSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.PanSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.PitchFaderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.PlayerGainSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.PrefadeMixSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.PreviewPlayerVolumeSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.RecordingVolumeSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.ResonanceSliderAction;
import com.solvato.midi.midi_learn.actions.slider_actions.SamplePlayerVolumeAction;
import com.solvato.midi.midi_learn.actions.slider_actions.VolumeSliderAction;
import com.solvato.midi.midi_learn.actions.special_actions.JogwheelPitchBendAction;
import com.solvato.midi.midi_learn.actions.special_actions.JogwheelScratchingAction;
import com.solvato.midi.midi_learn.actions.special_actions.JogwheelScratchingOffAction;
import com.solvato.midi.midi_learn.actions.special_actions.JogwheelScratchingOnAction;
import com.solvato.midi.midi_learn.actions.special_actions.SearchAction;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import solvato.AppContext;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.ActionTarget;
import solvato.BeatGrid;
import solvato.DeckContents;
import solvato.CueRegistry;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.JogwheelController;
import solvato.AudioTrack;
import solvato.LoopRangeSize;
import solvato.MixerChannel;
import solvato.MixerManager;
import solvato.PlayListTable;
import solvato.SkinnableButton;
import solvato.PlayerEventDispatcher;
import solvato.PlayerEvent;
import solvato.SampleSlot;
import solvato.CuePointSource;
import solvato.SamplePlayerPanel;
import solvato.SampleSlotBank;
import solvato.ScreenManager;
import solvato.SequenceEnd;
import solvato.SingleDeckContents;
import solvato.SoundPlayerPanel;
import solvato.WaveformPanel;

/**
 * Every field and method is static, so the class is used without an instance and its maps are
 * shared by all callers for the life of the class.
 */
public class UMActionMap_New_V2 {
	
	//timer delays
	private static final int searchDelay = 200;
	/**
	 * One-shot delay in milliseconds used by createLoadSelectedPlayListFileTimer; because that
	 * timer never sets an initial delay, it fires once, 500 ms after start.
	 */
	private static final int addOrLoadDelay = 500;

	//timers
	static HashMap<Integer, Timer> searchForwardTimerHashmap = new HashMap<Integer, Timer>();
	/**
	 * Raw map with no declared key or value types; values read from it must be cast by the caller.
	 */
	static HashMap searchBackwardTimerHashmap = new HashMap();
	static HashMap frameSearchForwardTimerHashmap = new HashMap();
	static HashMap frameSearchBackwardTimerHashmap = new HashMap();
	/**
	 * Row-selection timers keyed by Integer, the same per-key scheme as the search timer map
	 * above.
	 */
	static HashMap<Integer, Timer> selectNextRowTimerHashmap = new HashMap<Integer, Timer>();
	static HashMap<Integer, Timer> selectPreviousRowTimerHashmap = new HashMap<Integer, Timer>();
	/**
	 * Holds timers like those built by createLoadSelectedPlayListFileTimer, keyed by Integer.
	 */
	static HashMap<Integer, Timer> loadSelectedPlayListFileTimerHashmap = new HashMap<Integer, Timer>();
	/**
	 * One Boolean flag per Integer key; a key that was never put reads back as null from get, not
	 * false.
	 */
	static HashMap<Integer, Boolean> fileIsLoadedHashmap = new HashMap<Integer, Boolean>();
	static HashMap tappingResultObjectHashMap = new HashMap();
	
	/**
	 * These four private maps back the synchronized getters further down; each maps an autoboxed
	 * int player number to the single Timer created for it on first request.
	 */
	private static HashMap jogwheelRotationDetectionNonTouchTimerMap = new HashMap();
	private static HashMap jogwheelPitchTimerMap = new HashMap();
	private static HashMap lockPitchBendingTimerMap = new HashMap();
	private static HashMap jogwheelRotationDetectionTouchTimerMap = new HashMap();

	/**
	 * Raw maps for the preview-player search timers; the _PP factories below take no player
	 * number, so nothing here fixes a key scheme.
	 */
	static HashMap searchForwardTimer_PPHashmap = new HashMap();
	static HashMap searchBackwardTimer_PPHashmap = new HashMap();
	
	/**
	 * Cache filled by getScratchManager: one JogwheelController per autoboxed player number,
	 * created the first time that number is asked for.
	 */
	private static HashMap scratchManagers = new HashMap();

	/**
	 * Package-level mutable float that any class in the package can read or change; its unit is
	 * not fixed by anything here.
	 */
	static float searchDistance = 3f;

	/**
	 * Builds a new action for one identifier. The first constant whose getId() equals id wins, so
	 * each id must be unique across the enum. Every call constructs a fresh object, so asking
	 * twice for the same id yields two distinct actions that share no state except the static maps
	 * of this class. Unknown ids, a null id and a missing screen all produce null.
	 */
	public static Action getActionByID(String  id){ 
	
		// Guard first, because every branch below calls id.equals and would throw on null.
		if(id == null)
			return null;
		
		// While ScreenManager.instance is null no action is built at all; callers get null, the
		// same answer as for an unknown id, so they must handle null either way.
		if(ScreenManager.instance == null){
			return null;
		}
		

		// The mixer widget, slot bank and slot array are fetched before the id is examined, so
		// these lookups run on every call, even for ids that never use them.
		SamplePlayerPanel mixerWidget = AppContext.getInstance().getMixerWidget();
		SampleSlotBank slotBank = mixerWidget.getSamplePlayer();
		// The whole slot array is handed to each sample-slot action below; which element a given
		// slot action reads is decided inside that action class.
		SampleSlot[] slots = slotBank.getSlots();
		
		
		// player actions 

		if (id.equals(UMActionsEnum_New.ACTION_SP_PLAY.getId())) {

			// This branch passes the incoming id, while most later branches pass the constant's id
			// field or getId(); all of them were reached by matching getId() against id.
			return  new PlayAction(id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PLAY_ON.getId())) {

			// Many controls come in three forms: a plain id plus _ON and _OFF ids, each bound to
			// its own class, so a press and a release can be mapped to different actions.
			return  new PlayOnAction(UMActionsEnum_New.ACTION_SP_PLAY_ON.getId());
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PLAY_OFF.getId())) {

			return  new PlayOffAction(UMActionsEnum_New.ACTION_SP_PLAY_OFF.getId());
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PAUSE.getId())) {

			return  new PauseAction(UMActionsEnum_New.ACTION_SP_PAUSE.getId());
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PAUSE_ON.getId())) {

			return  new PauseOnAction(UMActionsEnum_New.ACTION_SP_PAUSE_ON.getId());
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PAUSE_OFF.getId())) {

			return  new PauseOffAction(UMActionsEnum_New.ACTION_SP_PAUSE_OFF.getId());
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_CUE.getId())) {

			// From here on most branches read the constant's public id field directly instead of
			// calling getId().
			return  new CueAction(UMActionsEnum_New.ACTION_SP_CUE.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_CUE_ON.getId())) {

			return  new CueOnAction(UMActionsEnum_New.ACTION_SP_CUE_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_CUE_OFF.getId())) {

			return  new CueOffAction(UMActionsEnum_New.ACTION_SP_CUE_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_CUEPLAY_ON.getId())) {

			return  new CuePlayOnAction(UMActionsEnum_New.ACTION_SP_CUEPLAY_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_CUEPLAY_OFF.getId())) {

			return  new CuePlayOffAction(UMActionsEnum_New.ACTION_SP_CUEPLAY_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_Track_FORWARD.getId())) {

			return  new TrackForwardAction(UMActionsEnum_New.ACTION_SP_Track_FORWARD.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_Track_FORWARD_ON.getId())) {

			return  new TrackForwardOnAction(UMActionsEnum_New.ACTION_SP_Track_FORWARD_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_Track_FORWARD_OFF.getId())) {

			return  new TrackForwardOffAction(UMActionsEnum_New.ACTION_SP_Track_FORWARD_OFF.id);
			
		} else 	if (id.equals(UMActionsEnum_New.ACTION_SP_Track_BackWARD.getId())) {

			return  new TrackBackwardAction(UMActionsEnum_New.ACTION_SP_Track_BackWARD.id);
			
		} else 	if (id.equals(UMActionsEnum_New.ACTION_SP_Track_BackWARD_ON.getId())) {

			return  new TrackBackwardOnAction(UMActionsEnum_New.ACTION_SP_Track_BackWARD_ON.id);
			
		} else 	if (id.equals(UMActionsEnum_New.ACTION_SP_Track_BackWARD_OFF.getId())) {

			return  new TrackBackwardOffAction(UMActionsEnum_New.ACTION_SP_Track_BackWARD_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SEARCH.getId())) {
	
			// The plain search id builds a class from the special_actions package; the forward,
			// backward and their _ON and _OFF variants use classes from this package.
			return new SearchAction(id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SEARCH_FORWARD.getId())) {

			return  new SearchForwardAction(UMActionsEnum_New.ACTION_SP_SEARCH_FORWARD.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SEARCH_FORWARD_ON.getId())) {

			return  new SearchForwardOnAction(UMActionsEnum_New.ACTION_SP_SEARCH_FORWARD_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SEARCH_FORWARD_OFF.getId())) {

			return  new SearchForwardOffAction(UMActionsEnum_New.ACTION_SP_SEARCH_FORWARD_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SEARCH_BACKWARD.getId())) {

			return  new SearchBackwardAction(UMActionsEnum_New.ACTION_SP_SEARCH_BACKWARD.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SEARCH_BACKWARD_ON.getId())) {

			return  new SearchBackwardOnAction(UMActionsEnum_New.ACTION_SP_SEARCH_BACKWARD_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SEARCH_BACKWARD_OFF.getId())) {

			return  new SearchBackwardOffAction(UMActionsEnum_New.ACTION_SP_SEARCH_BACKWARD_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_FORWARD_ON.getId())) {

			// Frame search is offered only as _ON/_OFF pairs, with no plain toggle id.
			return  new FrameSearchForwardOnAction(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_FORWARD_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_FORWARD_OFF.getId())) {

			return  new FrameSearchForwardOffAction(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_FORWARD_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_BackWARD_ON.getId())) {

			return  new FrameSearchBackwardOnAction(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_BackWARD_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_BackWARD_OFF.getId())) {
			
			return  new FrameSearchBackwardOffAction(UMActionsEnum_New.ACTION_SP_FRAMESEARCH_BackWARD_OFF.id);

		
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHBEND_UP_ON.getId())) {
			
			// Pitch bend likewise exists only as press/release pairs for each direction.
			return  new PitchBendUpOnAction(UMActionsEnum_New.ACTION_SP_PITCHBEND_UP_ON.id);
		
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHBEND_UP_OFF.getId())) {
	
			return  new PitchBendUpOffAction(UMActionsEnum_New.ACTION_SP_PITCHBEND_UP_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHBEND_DOWN_ON.getId())) {
	
			return  new PitchBendDownOnAction(UMActionsEnum_New.ACTION_SP_PITCHBEND_DOWN_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHBEND_DOWN_OFF.getId())) {
		
			return  new PitchBendDownOffAction(UMActionsEnum_New.ACTION_SP_PITCHBEND_DOWN_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHVALUE_DOWN.getId())) {
	
			// Pitch value steps come in the usual plain, _ON and _OFF variants per direction.
			return  new PitchValueDownAction(UMActionsEnum_New.ACTION_SP_PITCHVALUE_DOWN.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHVALUE_DOWN_ON.getId())) {
			
			return  new PitchValueDownOnAction(UMActionsEnum_New.ACTION_SP_PITCHVALUE_DOWN_ON.id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHVALUE_DOWN_OFF.getId())) {
			
			return  new PitchValueDownOffAction(UMActionsEnum_New.ACTION_SP_PITCHVALUE_DOWN_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHVALUE_UP.getId())) {
	
			return  new PitchValueUpAction(UMActionsEnum_New.ACTION_SP_PITCHVALUE_UP.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHVALUE_UP_ON.getId())) {
			
			return  new PitchValueUpOnAction(UMActionsEnum_New.ACTION_SP_PITCHVALUE_UP_ON.id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHVALUE_UP_OFF.getId())) {
			
			return  new PitchValueUpOffAction(UMActionsEnum_New.ACTION_SP_PITCHVALUE_UP_OFF.id);

			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRESET.getId())) {
			
			// A single reset id with no press/release variants.
			return  new PitchResetAction(UMActionsEnum_New.ACTION_SP_PITCHRESET.id);
			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCH_FADER.getId())) {
			
			// Absolute pitch fader, built from the slider_actions package like the other
			// slider-style controls.
			return new PitchFaderAction(UMActionsEnum_New.ACTION_SP_PITCH_FADER.id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SET_LOOP_ACTIVATE.getId())) {
			
			// Loop activation follows the plain, _ON and _OFF pattern; loop in, loop out and range
			// resize have one id each.
			return  new SetLoopActivateAction(UMActionsEnum_New.ACTION_SP_SET_LOOP_ACTIVATE.id);
			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_SET_LOOP_ACTIVATE_ON.getId())) {
			
			return  new SetLoopActivateOnAction(UMActionsEnum_New.ACTION_SP_SET_LOOP_ACTIVATE_ON.id);
			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_SET_LOOP_ACTIVATE_OFF.getId())) {
			
			return  new SetLoopActivateOffAction(UMActionsEnum_New.ACTION_SP_SET_LOOP_ACTIVATE_OFF.id);
			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_SET_LOOP_IN.getId())) {
			
			return  new SetLoopInAction(UMActionsEnum_New.ACTION_SP_SET_LOOP_IN.id);
			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_SET_LOOP_OUT.getId())) {
			
			return  new SetLoopOutAction(UMActionsEnum_New.ACTION_SP_SET_LOOP_OUT.id);
			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_SET_LOOP_RANGE_INCREASE.getId())) {
			
			return  new SetLoopRangeIncreaseAction(UMActionsEnum_New.ACTION_SP_SET_LOOP_RANGE_INCREASE.id);
			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_SET_LOOP_RANGE_DECREASE.getId())) {
			
			return  new SetLoopRangeDecreaseAction(UMActionsEnum_New.ACTION_SP_SET_LOOP_RANGE_DECREASE.id);
			
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_1.getId())){

			// Slot numbers in the enum names are one-based and the index passed on is zero-based:
			// LOAD_OR_SAVE_LOOP_RANGE_1 gives index 0 and _8 gives index 7.
			return _createLoadOrSaveLoopRangeAction(0, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_2.getId())){

			return _createLoadOrSaveLoopRangeAction(1, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_3.getId())){

			return _createLoadOrSaveLoopRangeAction(2, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_4.getId())){

			return _createLoadOrSaveLoopRangeAction(3, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_5.getId())){

			return _createLoadOrSaveLoopRangeAction(4, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_6.getId())){

			return _createLoadOrSaveLoopRangeAction(5, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_7.getId())){

			return _createLoadOrSaveLoopRangeAction(6, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_LOOP_RANGE_8.getId())){

			return _createLoadOrSaveLoopRangeAction(7, id);
			
		} 
		else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_LOOP_RANGE_1.getId())){

			// Same one-to-zero-based mapping for the load-only loop slots, built through
			// _loadLoopRange.
			return _loadLoopRange(0, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_LOOP_RANGE_2.getId())){

			return _loadLoopRange(1, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_LOOP_RANGE_3.getId())){

			return _loadLoopRange(2, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_LOOP_RANGE_4.getId())){

			return _loadLoopRange(3, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_LOOP_RANGE_5.getId())){

			return _loadLoopRange(4, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_LOOP_RANGE_6.getId())){

			return _loadLoopRange(5, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_LOOP_RANGE_7.getId())){

			return _loadLoopRange(6, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_LOOP_RANGE_8.getId())){

			return _loadLoopRange(7, id);
			
		} 
		else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_LOOP_RANGE_1.getId())){

			// Save-only loop slots, indexes 0 to 7, built through _saveLoopRange.
			return _saveLoopRange(0, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_LOOP_RANGE_2.getId())){

			return _saveLoopRange(1, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_LOOP_RANGE_3.getId())){

			return _saveLoopRange(2, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_LOOP_RANGE_4.getId())){

			return _saveLoopRange(3, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_LOOP_RANGE_5.getId())){

			return _saveLoopRange(4, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_LOOP_RANGE_6.getId())){

			return _saveLoopRange(5, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_LOOP_RANGE_7.getId())){

			return _saveLoopRange(6, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_LOOP_RANGE_8.getId())){

			return _saveLoopRange(7, id);
			
		} 
		else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_LOOP_RANGE_1.getId())){

			// Delete-only loop slots, indexes 0 to 7, built through _deleteLoopRange.
			return _deleteLoopRange(0, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_LOOP_RANGE_2.getId())){

			return _deleteLoopRange(1, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_LOOP_RANGE_3.getId())){

			return _deleteLoopRange(2, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_LOOP_RANGE_4.getId())){

			return _deleteLoopRange(3, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_LOOP_RANGE_5.getId())){

			return _deleteLoopRange(4, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_LOOP_RANGE_6.getId())){

			return _deleteLoopRange(5, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_LOOP_RANGE_7.getId())){

			return _deleteLoopRange(6, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_LOOP_RANGE_8.getId())){

			return _deleteLoopRange(7, id);
			
		} 
		else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_1_32.getId())){

			// Each fixed loop length from 1/32 up to 32 has its own action class rather than one
			// class with a size parameter.
			return  new LoopOneThirtySecondAction(UMActionsEnum_New.ACTION_SP_LOOP_1_32.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_1_16.getId())){

			return  new LoopOneSixteenthAction(UMActionsEnum_New.ACTION_SP_LOOP_1_16.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_1_8.getId())){

			return  new LoopOneEighthAction(UMActionsEnum_New.ACTION_SP_LOOP_1_8.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_1_4.getId())){

			return  new LoopOneQuarterAction(UMActionsEnum_New.ACTION_SP_LOOP_1_4.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_1_2.getId())){

			return  new LoopOneHalfAction(UMActionsEnum_New.ACTION_SP_LOOP_1_2.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_1.getId())){

			return  new LoopOneAction(UMActionsEnum_New.ACTION_SP_LOOP_1.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_2.getId())){

			return  new LoopTwoAction(UMActionsEnum_New.ACTION_SP_LOOP_2.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_4.getId())){

			return  new LoopFourAction(UMActionsEnum_New.ACTION_SP_LOOP_4.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_8.getId())){

			return  new LoopEightAction(UMActionsEnum_New.ACTION_SP_LOOP_8.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_16.getId())){

			return  new LoopSixteenAction(UMActionsEnum_New.ACTION_SP_LOOP_16.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOOP_32.getId())){

			return  new LoopThirtyTwoAction(UMActionsEnum_New.ACTION_SP_LOOP_32.id);
		
		}  else if (id.equals(UMActionsEnum_New.ACTION_SP_SYNC_BPM.getId())) {
			
			// Tempo sync and pitch/time switching each have a single id.
			return  new SyncBPMAction(UMActionsEnum_New.ACTION_SP_SYNC_BPM.id);
			
		}else if (id.equals(UMActionsEnum_New.ACTION_SP_SWITCH_PITCH_TIME.getId())){

			return  new SwitchPitchTimeAction(UMActionsEnum_New.ACTION_SP_SWITCH_PITCH_TIME.id);
		
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_CUEPOINT_1.getId())){

			// Cue point slots use the same scheme as loop slots: enum suffix 1 to 8 becomes index
			// 0 to 7.
			return _createLoadOrSaveCuePointAction(0, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_CUEPOINT_2.getId())){

			return _createLoadOrSaveCuePointAction(1, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_CUEPOINT_3.getId())){

			return _createLoadOrSaveCuePointAction(2, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_CUEPOINT_4.getId())){

			return _createLoadOrSaveCuePointAction(3, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_CUEPOINT_5.getId())){

			return _createLoadOrSaveCuePointAction(4, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_CUEPOINT_6.getId())){

			return _createLoadOrSaveCuePointAction(5, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_CUEPOINT_7.getId())){

			return _createLoadOrSaveCuePointAction(6, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_OR_SAVE_CUEPOINT_8.getId())){

			return _createLoadOrSaveCuePointAction(7, id);
		}
		
		else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_CUEPOINT_1.getId())){

			// Load-only cue slots, indexes 0 to 7.
			return _createLoadCuePointAction(0, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_CUEPOINT_2.getId())){

			return _createLoadCuePointAction(1, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_CUEPOINT_3.getId())){

			return _createLoadCuePointAction(2, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_CUEPOINT_4.getId())){

			return _createLoadCuePointAction(3, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_CUEPOINT_5.getId())){

			return _createLoadCuePointAction(4, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_CUEPOINT_6.getId())){

			return _createLoadCuePointAction(5, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_CUEPOINT_7.getId())){

			return _createLoadCuePointAction(6, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_LOAD_CUEPOINT_8.getId())){

			return _createLoadCuePointAction(7, id);
		}
		
		 
		else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_1.getId())){

			// Save-only cue slots, indexes 0 to 7.
			return _createSaveCuePointAction(0, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_2.getId())){

			return _createSaveCuePointAction(1, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_3.getId())){

			return _createSaveCuePointAction(2, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_4.getId())){

			return _createSaveCuePointAction(3 , id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_5.getId())){

			return _createSaveCuePointAction(4, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_6.getId())){

			return _createSaveCuePointAction(5, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_7.getId())){

			return _createSaveCuePointAction(6, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_SAVE_CUEPOINT_8.getId())){

			return _createSaveCuePointAction(7, id);
		}
		
		
		
		else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_CUEPOINT_1.getId())){

			// Delete-only cue slots, indexes 0 to 7.
			return _createDeleteCuePointAction(0, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_CUEPOINT_2.getId())){

			return _createDeleteCuePointAction(1, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_CUEPOINT_3.getId())){

			return _createDeleteCuePointAction(2, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_CUEPOINT_4.getId())){

			return _createDeleteCuePointAction(3 , id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_CUEPOINT_5.getId())){

			return _createDeleteCuePointAction(4, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_CUEPOINT_6.getId())){

			return _createDeleteCuePointAction(5, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_CUEPOINT_7.getId())){

			return _createDeleteCuePointAction(6, id);

		} else if (id.equals(UMActionsEnum_New.ACTION_SP_DELETE_CUEPOINT_8.getId())){

			return _createDeleteCuePointAction(7, id);
		}
		
		
		else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRANGE_NEXT.getId())){

			// Pitch range can be stepped to the next or previous setting or set directly through
			// one class per listed range.
			return  new PitchRangeNextAction(UMActionsEnum_New.ACTION_SP_PITCHRANGE_NEXT.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRANGE_PREVIOUS.getId())){

			return  new PitchRangePreviousAction(UMActionsEnum_New.ACTION_SP_PITCHRANGE_PREVIOUS.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRANGE_6.getId())){

			return  new PitchRange6Action(UMActionsEnum_New.ACTION_SP_PITCHRANGE_6.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRANGE_8.getId())){

			return  new PitchRange8Action(UMActionsEnum_New.ACTION_SP_PITCHRANGE_8.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRANGE_16.getId())){

			return  new PitchRange16Action(UMActionsEnum_New.ACTION_SP_PITCHRANGE_16.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRANGE_32.getId())){

			return  new PitchRange32Action(UMActionsEnum_New.ACTION_SP_PITCHRANGE_32.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRANGE_64.getId())){

			return  new PitchRange64Action(UMActionsEnum_New.ACTION_SP_PITCHRANGE_64.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_SP_PITCHRANGE_100.getId())){

			// Unlike the other pitch range branches, this one passes the incoming id.
			return  new PitchRange100Action(id);
			
		}
		
		// end player actions

		
		
		// mixer actions

		
		
		else if (id.equals(UMActionsEnum_New.ACTION_MIXER_VOLUME.getId())){
	
			// Mixer actions begin here; the channel volume is a slider class from slider_actions.
			return new VolumeSliderAction(id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_SYNC.getId())){

			return  new MixerSyncAction(id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_CROSSFADER.getId())){
	
			return new CrossfaderSliderAction(id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.getId())){
				
		    // Passes the incoming id; the left and center variants below pass the constant's id
		    // field.
		    return  new MoveCrossfaderToRightAction(id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.getId())){

			return  new MoveCrossfaderToLeftAction(UMActionsEnum_New.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.getId())){

			return  new MoveCrossfaderToCenterAction(UMActionsEnum_New.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.id);
	
			
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_TALK_OVER.getId())){

			// Talk-over follows the plain, _ON and _OFF pattern.
			return  new TalkOverAction(UMActionsEnum_New.ACTION_MIXER_TALK_OVER.id);
	
			
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_TALK_OVER_ON.getId())){

			return  new TalkOverOnAction(UMActionsEnum_New.ACTION_MIXER_TALK_OVER_ON.id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_TALK_OVER_OFF.getId())){

			return  new TalkOverOffAction(UMActionsEnum_New.ACTION_MIXER_TALK_OVER_OFF.id);

						
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_PLF_MIX_SLIDER.getId())){
	
			// Prefade mix slider and fading-mode switch both receive the incoming id.
			return new PrefadeMixSliderAction(id);
					
		} else if (id.equals(UMActionsEnum_New.ACTION_MIXER_SWITCH_FADINGMODES.getId())){
	
			return  new SwitchFadingModesAction(id);
			
		}
		
		
		// end mixer actions
		
		
		
		/* player jogwheel, eq, fx and channel actions */
		
			
			else if (id.equals(UMActionsEnum_New.ACTION_SP_JOGWHEEL_PITCHBEND.getId())){
			
			// The boolean is true for both the plain and the forward pitch-bend ids, so those two
			// build actions configured identically apart from their ids.
			return new JogwheelPitchBendAction(UMActionsEnum_New.ACTION_SP_JOGWHEEL_PITCHBEND.id, true);


			} else if (id.equals(UMActionsEnum_New.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.getId())){
			
			return new JogwheelPitchBendAction(UMActionsEnum_New.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.id, true);

			} else if (id.equals(UMActionsEnum_New.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.getId())){
			
			// Only the backward variant passes false.
			return new JogwheelPitchBendAction(UMActionsEnum_New.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.id, false);


			
			
			}	else if (id.equals(UMActionsEnum_New.ACTION_SP_JOGWHEEL_SCRATCHING_ON.getId())){
			
				// Scratching on and off are separate classes; the continuous scratching id below
				// builds a third class with the flag set to true.
				return new JogwheelScratchingOnAction(id);


			} else if (id.equals(UMActionsEnum_New.ACTION_SP_JOGWHEEL_SCRATCHING_OFF.getId())){
			
			
				return new JogwheelScratchingOffAction(id);


			} else if (id.equals(UMActionsEnum_New.ACTION_SP_JOGWHEEL_SCRATCHING.getId())){
			
				return new JogwheelScratchingAction(id, true);

			
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER.getId())){
	
				// Absolute EQ sliders for high, mid and low, each from slider_actions.
				return new EqHighSliderAction(id);
	
				
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_MID_PLAYER.getId())){

				return new EqMidSliderAction(id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER.getId())){

				return new EqLowSliderAction(id);
	
				
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.getId())){

				// Relative EQ changes come as forward/backward pairs per band.
				return  new EqHighRelativeForwardAction(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.id);

				

			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.getId())){

				return  new EqHighRelativeBackwardAction(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.getId())){

				return  new EqMidRelativeForwardAction(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.id);
							

			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.getId())){

				return  new EqMidRelativeBackwardAction(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.getId())){

				return  new EqLowRelativeForwardAction(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.id);
	
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.getId())){

				return  new EqLowRelativeBackwardAction(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.id);
	
			}	else if (id.equals(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_KILL.getId())){

				// Each EQ band has a kill action in plain, _ON and _OFF form.
				return  new EqHighKillAction(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_KILL.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_KILL_ON.getId())){

				return  new EqHighKillOnAction(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_KILL_ON.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_KILL_OFF.getId())){
	
				return  new EqHighKillOffAction(UMActionsEnum_New.ACTION_EQ_HIGH_PLAYER_KILL_OFF.id);
	
			}	else if (id.equals(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_KILL.getId())){
	
				return  new EqMidKillAction(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_KILL.id);
	
				
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_KILL_ON.getId())){

				return  new EqMidKillOnAction(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_KILL_ON.id);
	
	
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_KILL_OFF.getId())){
	
				return  new EqMidKillOffAction(UMActionsEnum_New.ACTION_EQ_MID_PLAYER_KILL_OFF.id);
	
			}	else if (id.equals(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_KILL.getId())){
	
				return  new EqLowKillAction(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_KILL.id);
	
				
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_KILL_ON.getId())){
	
				return  new EqLowKillOnAction(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_KILL_ON.id);
	
	
			} else if (id.equals(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_KILL_OFF.getId())){
	
				return  new EqLowKillOffAction(UMActionsEnum_New.ACTION_EQ_LOW_PLAYER_KILL_OFF.id);
	
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER.getId())){
	
				// Effect controls repeat one layout per effect: an absolute slider, relative
				// forward and backward steps, then on/off actions.
				return new FlangerSliderAction(id);
	
				
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.getId())){
	
				// Passes the incoming id; the backward variant passes the constant's id field.
				return  new FlangerRelativeForwardAction(id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.getId())){
	
				return  new FlangerRelativeBackwardAction(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.id);

		
			}	else if (id.equals(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER.getId())){
	
				return new CutOffSliderAction(id);
	
				
			}	else if (id.equals(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.getId())){

				return  new CutOffRelativeForwardAction(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.getId())){

				return  new CutOffRelativeBackwardAction(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.id);

			}	else if (id.equals(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER.getId())){
	
				return new ResonanceSliderAction(id);
	
				
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.getId())){

				return  new ResonanceRelativeForwardAction(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.getId())){
	
				return  new ResonanceRelativeBackwardAction(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.id);
			}	else if (id.equals(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_ONOFF.getId())){

				// On/off switching for each effect uses the plain, _ON and _OFF triple.
				return  new FlangerOnOffAction(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_ONOFF.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.getId())){

				return  new FlangerOnAction(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.getId())){

				return  new FlangerOffAction(UMActionsEnum_New.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.id);


			}	else if (id.equals(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_ONOFF.getId())){

				return  new CutOffOnOffAction(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_ONOFF.id);

				
			}	else if (id.equals(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.getId())){

				return  new CutOffOnAction(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.getId())){

				return  new CutOffOffAction(UMActionsEnum_New.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.id);

			}	else if (id.equals(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_ONOFF.getId())){

				return  new ResonanceOnOffAction(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_ONOFF.id);

				
			}	else if (id.equals(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.getId())){

				return  new ResonanceOnAction(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.getId())){

				return  new ResonanceOffAction(UMActionsEnum_New.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.id);

			} else if (id.equals(UMActionsEnum_New.ACTION_PAN_PLAYER.getId())){

				// Pan, monitor and gain sliders for the player channel.
				return new PanSliderAction(id);
				
			}else if (id.equals(UMActionsEnum_New.ACTION_MONITOR_PLAYER.getId())){
				
				return new MonitorSliderAction(id);
	
				
			} else if (id.equals(UMActionsEnum_New.ACTION_GAIN_PLAYER.getId())){

				return new PlayerGainSliderAction(id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_PAN_PLAYER_RELATIVE_FORWARD.getId())){

				// Relative forward/backward steps for pan, monitor and gain.
				return  new PanRelativeForwardAction(UMActionsEnum_New.ACTION_PAN_PLAYER_RELATIVE_FORWARD.id);
	

			} else if (id.equals(UMActionsEnum_New.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.getId())){

				return  new PanRelativeBackwardAction(UMActionsEnum_New.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.getId())){

				return  new MonitorRelativeForwardAction(UMActionsEnum_New.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.getId())){

				return  new MonitorRelativeBackwardAction(UMActionsEnum_New.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.getId())){

				return  new GainRelativeForwardAction(UMActionsEnum_New.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.getId())){

				return  new GainRelativeBackwardAction(UMActionsEnum_New.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.id);

			
			}	else if (id.equals(UMActionsEnum_New.ACTION_MONITORBUTTON_PLAYER.getId())){

				// Monitor and mute buttons each follow the plain, _ON and _OFF pattern.
				return  new MonitorButtonAction(UMActionsEnum_New.ACTION_MONITORBUTTON_PLAYER.id);
	

			} else if (id.equals(UMActionsEnum_New.ACTION_MONITORBUTTON_PLAYER_ON.getId())){

				return  new MonitorButtonOnAction(UMActionsEnum_New.ACTION_MONITORBUTTON_PLAYER_ON.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_MONITORBUTTON_PLAYER_OFF.getId())){

				return  new MonitorButtonOffAction(UMActionsEnum_New.ACTION_MONITORBUTTON_PLAYER_OFF.id);

	
			}	else if (id.equals(UMActionsEnum_New.ACTION_MUTEBUTTON_PLAYER.getId())){

				return  new MuteButtonAction(UMActionsEnum_New.ACTION_MUTEBUTTON_PLAYER.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_MUTEBUTTON_PLAYER_ON.getId())){

				return  new MuteButtonOnAction(UMActionsEnum_New.ACTION_MUTEBUTTON_PLAYER_ON.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_MUTEBUTTON_PLAYER_OFF.getId())){

				return  new MuteButtonOffAction(UMActionsEnum_New.ACTION_MUTEBUTTON_PLAYER_OFF.id);

			}
			
			
			
			//starte master actions
			
			else if (id.equals(UMActionsEnum_New.ACTION_MASTER_RECORDING_VOLUME.getId())){

				// Master section: recording, gain, volume, mute, EQ and AGC controls.
				return new RecordingVolumeSliderAction(UMActionsEnum_New.ACTION_MASTER_RECORDING_VOLUME.id);

	
			} 	else if (id.equals(UMActionsEnum_New.ACTION_MASTER_RECORDING_ON_OFF.getId())){

				return  new MasterRecordingOnOffAction(UMActionsEnum_New.ACTION_MASTER_RECORDING_ON_OFF.id);
				

			}	else if (id.equals(UMActionsEnum_New.ACTION_MASTER_GAIN.getId())){

				return new MasterGainSliderAction(UMActionsEnum_New.ACTION_MASTER_GAIN.id);
				
			} else if (id.equals(UMActionsEnum_New.ACTION_MASTER_VOLUME.getId())){
	
				return new MasterVolumeSliderAction(UMActionsEnum_New.ACTION_MASTER_VOLUME.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_MASTER_MUTE.getId())){

				// Master mute follows the plain, _ON and _OFF pattern; the other master switches
				// have a single on/off id.
				return  new MasterMuteAction(UMActionsEnum_New.ACTION_MASTER_MUTE.id);
	
	
			} else if (id.equals(UMActionsEnum_New.ACTION_MASTER_MUTE_ON.getId())){

				return  new MasterMuteOnAction(UMActionsEnum_New.ACTION_MASTER_MUTE_ON.id);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_MASTER_MUTE_OFF.getId())){

				return  new MasterMuteOffAction(UMActionsEnum_New.ACTION_MASTER_MUTE_OFF.id);

	
			}	else if (id.equals(UMActionsEnum_New.ACTION_MASTER_EQ_ON_OFF.getId())){

				return  new MasterEqOnOffAction(UMActionsEnum_New.ACTION_MASTER_EQ_ON_OFF.id);


			}	else if (id.equals(UMActionsEnum_New.ACTION_MASTER_AGC_VOLUME.getId())){

				return new AGCVolumeSliderAction(UMActionsEnum_New.ACTION_MASTER_AGC_VOLUME.id);


			} else if (id.equals(UMActionsEnum_New.ACTION_MASTER_AGC_ON_OFF.getId())){

				return  new MasterAGCOnOffAction(UMActionsEnum_New.ACTION_MASTER_AGC_ON_OFF.id);

				
			}
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_VOLUME.getId())){

				// Sample-player section begins with its volume slider.
				return new SamplePlayerVolumeAction(id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.getId())){

				// The preview button is the one branch that receives the mixer widget fetched at
				// the top of this method.
				return  new SamplePlayerPreviewButtonAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.id, mixerWidget);
	
	
			} else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT1.getId())){

				// Each of the sixteen sampler slots gets three ids, plain, _ON and _OFF, and every
				// one of those actions is handed the same slot array.
				return  new SamplePlayerSlot1Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT1.id, slots);
	
				
			} else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT1_ON.getId())){

				return  new SamplePlayerSlot1OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT1_ON.id, slots);
	
	
			}	else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT1_OFF.getId())){

				return  new SamplePlayerSlot1OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT1_OFF.id, slots);
	
	
			} else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2.getId())){

				return  new SamplePlayerSlot2Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2.id, slots);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2_ON.getId())){

				return  new SamplePlayerSlot2OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2_ON.id, slots);

	
			}	else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2_OFF.getId())){

				return  new SamplePlayerSlot2OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2_OFF.id, slots);

				
			} else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3.getId())){

				return  new SamplePlayerSlot3Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3.id, slots);
	

			}	else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3_ON.getId())){

				return  new SamplePlayerSlot3OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3_ON.id, slots);
	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3_OFF.getId())){

				return  new SamplePlayerSlot3OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3_OFF.id, slots);
				
			} 

			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4.getId())){

				return  new SamplePlayerSlot4Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4.id, slots);


			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4_ON.getId())){

				return  new SamplePlayerSlot4OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4_ON.id, slots);
	
				
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4_OFF.getId())){

				return  new SamplePlayerSlot4OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4_OFF.id, slots);
				
			}

			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5.getId())){

				return  new SamplePlayerSlot5Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5_ON.getId())){

				return  new SamplePlayerSlot5OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5_ON.id, slots);

	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5_OFF.getId())){

				return  new SamplePlayerSlot5OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5_OFF.id, slots);
	
				
			}
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6.getId())){

				return  new SamplePlayerSlot6Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6_ON.getId())){

				return  new SamplePlayerSlot6OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6_ON.id, slots);
	
	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6_OFF.getId())){

				return  new SamplePlayerSlot6OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6_OFF.id, slots);
						
			}
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7.getId())){

				return  new SamplePlayerSlot7Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7_ON.getId())){

				return  new SamplePlayerSlot7OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7_ON.id, slots);

	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7_OFF.getId())){

				return  new SamplePlayerSlot7OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7_OFF.id, slots);
	
				
			}
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8.getId())){

				return  new SamplePlayerSlot8Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8_ON.getId())){

				return  new SamplePlayerSlot8OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8_ON.id, slots);
	
	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8_OFF.getId())){

				return  new SamplePlayerSlot8OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8_OFF.id, slots);
	
				
			}
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9.getId())){

				return  new SamplePlayerSlot9Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9_ON.getId())){

				return  new SamplePlayerSlot9OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9_ON.id, slots);
	
	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9_OFF.getId())){

				return  new SamplePlayerSlot9OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9_OFF.id, slots);
	
				
			}
			
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10.getId())){

				return  new SamplePlayerSlot10Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10_ON.getId())){

				return  new SamplePlayerSlot10OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10_ON.id, slots);
	
	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10_OFF.getId())){

				return  new SamplePlayerSlot10OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10_OFF.id, slots);
	
				
			}
			
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11.getId())){

				return  new SamplePlayerSlot11Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11_ON.getId())){

				return  new SamplePlayerSlot11OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11_ON.id, slots);


			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11_OFF.getId())){

				return  new SamplePlayerSlot11OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11_OFF.id, slots);
	
				
			}
			
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12.getId())){

				return  new SamplePlayerSlot12Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12_ON.getId())){

				return  new SamplePlayerSlot12OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12_ON.id, slots);
	
	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12_OFF.getId())){

				return  new SamplePlayerSlot12OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12_OFF.id, slots);
	
				
			}
			
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13.getId())){

				return  new SamplePlayerSlot13Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13_ON.getId())){

				return  new SamplePlayerSlot13OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13_ON.id, slots);
	
	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13_OFF.getId())){

				return  new SamplePlayerSlot13OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13_OFF.id, slots);
	
				
			}
			
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14.getId())){

				return  new SamplePlayerSlot14Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14_ON.getId())){

				return  new SamplePlayerSlot14OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14_ON.id, slots);

			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14_OFF.getId())){

				return  new SamplePlayerSlot14OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14_OFF.id, slots);
	
				
			}
			
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15.getId())){

				return  new SamplePlayerSlot15Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15_ON.getId())){

				return  new SamplePlayerSlot15OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15_ON.id, slots);

			           } else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15_OFF.getId())){

				return  new SamplePlayerSlot15OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15_OFF.id, slots);
	
				
			}
			
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16.getId())){

				return  new SamplePlayerSlot16Action(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16.id, slots);

	
			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16_ON.getId())){

				return  new SamplePlayerSlot16OnAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16_ON.id, slots);
	
	
			} 
			else if (id.equals(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16_OFF.getId())){

				return  new SamplePlayerSlot16OffAction(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16_OFF.id, slots);
	
				
			}

			else if (id.equals(UMActionsEnum_New.ACTION_AUTODJ.getId())){

				// Auto DJ and the next button have one id each.
				return  new AutoDJAction(UMActionsEnum_New.ACTION_AUTODJ.id);
	

			} else if (id.equals(UMActionsEnum_New.ACTION_NEXT_BUTTON.getId())){

				return  new NextButtonAction(UMActionsEnum_New.ACTION_NEXT_BUTTON.id);
				
			}
			else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_FORWARD.getId())){

				// Spin effects follow the plain, _ON and _OFF pattern in each direction.
				return  new SpinForwardAction(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_FORWARD.id);
	

			}	else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_FORWARD_ON.getId())){

				return  new SpinForwardOnAction(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_FORWARD_ON.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_FORWARD_OFF.getId())){

				return  new SpinForwardOffAction(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_FORWARD_OFF.id);

	
			} else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_BACKWARD.getId())){

				return  new SpinBackwardAction(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_BACKWARD.id);
	

			} else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_BACKWARD_ON.getId())){

				return  new SpinBackwardOnAction(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_BACKWARD_ON.id);

	
			}	else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.getId())){

				return  new SpinBackwardOffAction(UMActionsEnum_New.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.id);
	

			}	else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_BEATGRID.getId())){

				// Beat grid and brake are single ids; reverse below exists only as an _ON/_OFF
				// pair.
				return  new BeatGridAction(UMActionsEnum_New.ACTION_SPECIALFX_BEATGRID.id);
	

			}	
			else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_BRAKE.getId())){

				return  new BrakeAction(UMActionsEnum_New.ACTION_SPECIALFX_BRAKE.id);
	

			}	else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_REVERSE_ON.getId())){
	
				return  new ReverseOnAction(UMActionsEnum_New.ACTION_SPECIALFX_REVERSE_ON.id);

	
			}	else if (id.equals(UMActionsEnum_New.ACTION_SPECIALFX_REVERSE_OFF.getId())){
	
				return  new ReverseOffAction(UMActionsEnum_New.ACTION_SPECIALFX_REVERSE_OFF.id);

	
			}

		// tables actions 
			
		else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SELECT_NEXT_ROW.getId())){

			// Table navigation actions start here; next and previous row each have plain, _ON and
			// _OFF forms.
			return  new SelectNextRowAction(UMActionsEnum_New.ACTION_TABLES_SELECT_NEXT_ROW.id);


		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SELECT_NEXT_OR_PREVIOUS_ROW.getId())){
			
			// The combined next-or-previous action receives the incoming id.
			return  new SelectNextOrPreviousRowAction(id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SELECT_NEXT_ROW_ON.getId())){

			return  new SelectNextRowOnAction(UMActionsEnum_New.ACTION_TABLES_SELECT_NEXT_ROW_ON.id);
			

		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SELECT_NEXT_ROW_OFF.getId())){

			return  new SelectNextRowOffAction(UMActionsEnum_New.ACTION_TABLES_SELECT_NEXT_ROW_OFF.id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SELECT_PREVIOUS_ROW.getId())){

			return  new SelectPreviousRowAction(UMActionsEnum_New.ACTION_TABLES_SELECT_PREVIOUS_ROW.id);
	

		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SELECT_PREVIOUS_ROW_ON.getId())){
	
			return  new SelectPreviousRowOnAction(UMActionsEnum_New.ACTION_TABLES_SELECT_PREVIOUS_ROW_ON.id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF.getId())){
	
			return  new SelectPreviousRowOffAction(UMActionsEnum_New.ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF.id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.getId())){
	
			// Add-to-playlist and load-to-player are separate ids; the combined add-or-load is
			// split into _ON and _OFF.
			return  new AddSelectedFileToPlaylistAction(UMActionsEnum_New.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.id);
	
			
		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.getId())){

			return  new LoadSelectedFileToPlayerAction(UMActionsEnum_New.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.id);


		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.getId())){
			
			return  new AddOrLoadSelectedFileOnAction(id);
			

		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.getId())){

			return  new AddOrLoadSelectedFileOffAction(UMActionsEnum_New.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.id);
			

		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_MOVE_FILE_UP.getId())){
	
			// Reordering, removing and playback-mode switches for playlist tables.
			return  new MoveFileUpAction(UMActionsEnum_New.ACTION_TABLES_MOVE_FILE_UP.id);
			

		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_MOVE_FILE_DOWN.getId())){
	
			return  new MoveFileDownAction(UMActionsEnum_New.ACTION_TABLES_MOVE_FILE_DOWN.id);
			

		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.getId())){

			return  new RemoveSelectedFileFromPlaylistTableAction(UMActionsEnum_New.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.id);


		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS.getId())){
	
			return  new SwitchSingleContinuousAction(UMActionsEnum_New.ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS.id);
			

		} else if (id.equals(UMActionsEnum_New.ACTION_TABLES_SWITCH_PARTY_DJ_MODE.getId())){

			return  new SwitchPartyDJModeAction(UMActionsEnum_New.ACTION_TABLES_SWITCH_PARTY_DJ_MODE.id);
	
			

		}
		

		/*FileArchive actions*/
		
        else if (id.equals(UMActionsEnum_New.ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH.getId())){
        	
            // File archive tree and table actions: toggle the selected tree path or append the
            // selected track to one of the named lists.
            return  new OpenOrCloseArchiveTreePathAction(UMActionsEnum_New.ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH.id);

		} else if (id.equals(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WISHLIST_LAST.getId())){

			return  new AppendSelectedTrackToWishlistAction(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WISHLIST_LAST.id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WAITLIST_LAST.getId())){

			return  new AppendSelectedTrackToWaitlistAction(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WAITLIST_LAST.id);
	

		} else if (id.equals(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_1_LAST.getId())){

			return  new AppendSelectedTrackToPlaylist1Action(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_1_LAST.id);


		} else if (id.equals(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_2_LAST.getId())){

			return  new AppendSelectedTrackToPlaylist2Action(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_2_LAST.id);
	

		} else if (id.equals(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST.getId())){

			return  new AppendSelectedTrackToPlaylistAction(UMActionsEnum_New.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST.id);
	

		}
		
		
			/*FileArchive general actions*/
			
	        else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_FORWARD.getId())){
	        	
	            // General focus and mode actions; mode switches for archive, mixer, master and
	            // inputs each have plain, _ON and _OFF ids.
	            return  new TransferFocusForwardAction(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_FORWARD.id);

			} 
	        else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_BACKWARD.getId())){
	        	
	            return  new TransferFocusBackwardAction(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_BACKWARD.id);

			} 
	        
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_FORWARD.getId())){
	        	
	            return  new ModeForwardAction(UMActionsEnum_New.ACTION_GENERAL_MODE_FORWARD.id);

			} 
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_BACKWARD.getId())){
	        	
	            return  new ModeBackwardAction(UMActionsEnum_New.ACTION_GENERAL_MODE_BACKWARD.id);

			} 
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_ARCHIVE.getId())){
	        	
	            return  new ArchiveModeAction(UMActionsEnum_New.ACTION_GENERAL_MODE_ARCHIVE.id);

			} 
			 else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_ARCHIVE_ON.getId())){
		        	
		            return  new ArchiveModeOnAction(UMActionsEnum_New.ACTION_GENERAL_MODE_ARCHIVE_ON.id);

				} 
			 else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_ARCHIVE_OFF.getId())){
		        	
		            return  new ArchiveModeOffAction(UMActionsEnum_New.ACTION_GENERAL_MODE_ARCHIVE_OFF.id);

				} 
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_MIXER.getId())){
	        	
	            return  new MixerModeAction(UMActionsEnum_New.ACTION_GENERAL_MODE_MIXER.id);

			} 
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_MIXER_ON.getId())){
	        	
	            return  new MixerModeOnAction(UMActionsEnum_New.ACTION_GENERAL_MODE_MIXER_ON.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_MIXER_OFF.getId())){
	        	
	            return  new MixerModeOffAction(UMActionsEnum_New.ACTION_GENERAL_MODE_MIXER_OFF.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_MASTER.getId())){
	        	
	            return  new MasterModeAction(UMActionsEnum_New.ACTION_GENERAL_MODE_MASTER.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_MASTER_ON.getId())){
	        	
	            return  new MasterModeOnAction(UMActionsEnum_New.ACTION_GENERAL_MODE_MASTER_ON.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_MASTER_OFF.getId())){
	        	
	            return  new MasterModeOffAction(UMActionsEnum_New.ACTION_GENERAL_MODE_MASTER_OFF.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_INPUTS.getId())){
	        	
	            return  new InputsModeAction(UMActionsEnum_New.ACTION_GENERAL_MODE_INPUTS.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_INPUTS_ON.getId())){
	        	
	            return  new InputsModeOnAction(UMActionsEnum_New.ACTION_GENERAL_MODE_INPUTS_ON.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_MODE_INPUTS_OFF.getId())){
	        	
	            return  new InputsModeOffAction(UMActionsEnum_New.ACTION_GENERAL_MODE_INPUTS_OFF.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_VIEW_2PLAYLIST.getId())){
	        	
	            // View switches between the two-playlist and waitlist layouts.
	            return  new ViewTwoPlaylistsAction(UMActionsEnum_New.ACTION_GENERAL_VIEW_2PLAYLIST.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_VIEW_WAITLIST.getId())){
	        	
	            return  new ViewWaitlistAction(UMActionsEnum_New.ACTION_GENERAL_VIEW_WAITLIST.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TABLE.getId())){
	        	
	            // Direct focus jumps to specific panels; the last three pass the incoming id.
	            return  new TransferFocusToFileArchiveTableAction(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TABLE.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TREE.getId())){
	        	
	            return  new TransferFocusToFileArchiveTreeAction(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TREE.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_WAITLIST.getId())){
	        	
	            return  new TransferFocusToWaitlistAction(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_WAITLIST.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_WISHLIST.getId())){
	        	
	            return  new TransferFocusToWishlistAction(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_WISHLIST.id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST1.getId())){
	        	
	            return  new TransferFocusToPlaylist1Action(id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST2.getId())){
	        	
	            return  new TransferFocusToPlaylist2Action(id);

			}
	        	else if (id.equals(UMActionsEnum_New.ACTION_GENERAL_TRANSFER_FOCUS_TO_QUICKSEARCH.getId())){
	        	
	            return  new TransferFocusToQuickSearchAction(id);

			} 
	        	else if (id.equals(UMActionsEnum_New.ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS.getId())){
	        	
	            // Batch operations on the selected archive tracks.
	            return  new NormalizeSelectedTracksAction(id);

			} 
	        	else if (id.equals(UMActionsEnum_New.ACTION_FA_TABLE_ANALYSE_SELECTED_TRACKS.getId())){
	        	
	            return  new AnalyseSelectedTracksAction(id);

			} 
			
		// other actions 
			
		else if (id.equals(UMActionsEnum_New.ACTION_SP_TAPPER_SOUNDPLAYER.getId())){

			// These two tapper actions are built with no argument; every other branch in this
			// method passes an id string.
			return  new SoundPlayerBPMTapperAction();

		}
		
		else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_TAPPER.getId())){

			return  new PreviewPlayerBPMTapperAction();

		}
		
		else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_START_STOP.getId())){

			// Preview-player transport: start/stop, search in both directions with plain, _ON and
			// _OFF forms, and track stepping.
			return  new PreviewPlayerStartStopAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_START_STOP.id);

		}
		
		else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHFORWARD.getId())){

			return  new PreviewPlayerSearchForwardAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHFORWARD.id);


		} else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHFORWARD_ON.getId())){

			return  new PreviewPlayerSearchForwardOnAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHFORWARD_ON.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHFORWARD_OFF.getId())){

			return  new PreviewPlayerSearchForwardOffAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHFORWARD_OFF.id);
			
		} else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHBACKWARD.getId())){

			return  new PreviewPlayerSearchBackwardAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHBACKWARD.id);
	

		} else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_ON.getId())){
	
			return  new PreviewPlayerSearchBackwardOnAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_ON.id);

			
		} else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_OFF.getId())){
	
			return  new PreviewPlayerSearchBackwardOffAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_OFF.id);

			
		}	else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_TRACKFORWARD.getId())){
	
			return  new PreviewPlayerTrackForwardAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_TRACKFORWARD.id);

			
		}	else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_TRACKBACKWARD.getId())){
	
			return  new PreviewPlayerTrackBackwardAction(UMActionsEnum_New.ACTION_PREVIEWPLAYER_TRACKBACKWARD.id);

			
		}	

		else if (id.equals(UMActionsEnum_New.ACTION_PREVIEWPLAYER_VOLUME.getId())){

			// Preview-player volume slider, built from slider_actions.
			return new PreviewPlayerVolumeSliderAction(id);


		}

		else if (id.equals(UMActionsEnum_New.ACTION_INPUTS_MIC_OUTPUT_VOLUME.getId())){

			// The mic output volume id is served by Input1VolumeSliderAction.
			return new Input1VolumeSliderAction(UMActionsEnum_New.ACTION_INPUTS_MIC_OUTPUT_VOLUME.id);


		}

		else if (id.equals(UMActionsEnum_New.ACTION_VIDEO_CROSSFADER.getId())){

			// Video crossfader and auto-DJ fading duration sliders both receive the incoming id.
			return new VideoCrossfaderSliderAction(id);


		}

		else if (id.equals(UMActionsEnum_New.ACTION_AUTODJ_FADING_DURATION.getId())){

			return new AutoDJFadingDurationSliderAction(id);


		}

		// Reached by any id that matched no branch; getAllSimpleActionsByTarget relies on this
		// null to skip such ids.
		return null;

	}
		
	// functional methods
	private static JogwheelController getScratchManager(int playerId){
		
		JogwheelController jogwheelController;
		// search for scratchmanage object in the scratchmanagers hashmap
		if(scratchManagers.containsKey(playerId)){
			
			// The map is raw, so the stored value needs a cast back to JogwheelController.
			jogwheelController = (JogwheelController)scratchManagers.get(playerId);
				
		// if ther is no scratchmanage generate a new object	
		}else{
			
			// A new player gets a NoOpJogwheelController; this method never replaces an entry once
			// it is stored.
			jogwheelController = new NoOpJogwheelController();	
			scratchManagers.put(playerId, jogwheelController);

		}
		
		return jogwheelController;
		
	}
	
	/**
	 * The parameter named id is the zero-based slot index and actionID is the action string; note
	 * the swap, the constructor takes the string first.
	 */
	private static Action _deleteLoopRange(final int id, String  actionID) {
		return new DeleteLoopRangeAction(actionID, id);

	}

	/**
	 * Same argument swap as _deleteLoopRange: string first, slot index second.
	 */
	private static Action _saveLoopRange(final int id, String  actionID) {
		return new SaveLoopRangeAction(actionID, id);

	}

	private static Action _loadLoopRange(final int id, String  actionID) {
		return new LoadLoopRangeAction(actionID, id);

	}

	/**
	 * Cue-point counterparts of the loop helpers above, with the same zero-based index and the
	 * same argument swap.
	 */
	private static Action _createDeleteCuePointAction(int id, String  actionID) {
		return new DeleteCuePointAction(actionID, id);

	}

	private static Action _createSaveCuePointAction(int id, String  actionID) {
		return new SaveCuePointAction(actionID, id);

	}

	private static Action _createLoadCuePointAction(int id, String  actionID) {
		return new LoadCuePointAction(actionID, id);

	}
	
	/**
	 * The button change runs later on the event thread, so the button may still show its old state
	 * when this method returns.
	 */
	static void _samplerSlotOff(SkinnableButton button) {

		SwingUtilities.invokeLater(new SamplerSlotOffRunnable(button));
	}

	static void _samplerSlotOn(SkinnableButton button) {

		// Same deferral as _samplerSlotOff.
		SwingUtilities.invokeLater(new SamplerSlotOnRunnable(button));
	}
	
	/**
	 * Player 1 gives the first panel and 2 the second; any other number, such as 0, -1 or 3, also
	 * falls back to the first panel, so a bad number never yields null here.
	 */
	public static SoundPlayerPanel getSoundPlayerPanel(int id){

		SoundPlayerPanel soundPlayerPanel;

		switch(id){
		
		case 1: 
			
			soundPlayerPanel = ScreenManager.getInstance().getDesktopPanel().getFirstPlayerPanel();
			break;
		
		case 2: 
			soundPlayerPanel = ScreenManager.getInstance().getDesktopPanel().getSecondPlayerPanel();	
			break;
		
		// Fallback branch: unknown player numbers are treated as player 1.
		default: soundPlayerPanel = ScreenManager.getInstance().getDesktopPanel().getFirstPlayerPanel();
		}
		
		return soundPlayerPanel;	
		
	}
	
	/**
	 * The mapping differs from getSoundPlayerPanel: only 1 gives the primary channel and every
	 * other number goes to the secondary one, so 3 gives the first panel there but the secondary
	 * channel here.
	 */
	static MixerChannel getMixerChannel(int id){

		MixerChannel mixerChannel;
		
		// if player 1 is selected
		if(id == 1){
			
			mixerChannel = MixerContext.getInstance().getPrimaryChannel();  
	
		// if player 2 is selected
		}else{
			
			mixerChannel = MixerContext.getInstance().getSecondaryChannel(); 
		}
		
		return mixerChannel;	
	
	}

	/**
	 * The caller starts and stops the returned timer. With repeats true it ticks immediately on
	 * start and then every 200 ms until stopped; with repeats false it ticks once, immediately.
	 */
	static Timer createSearchForwardTimer(final int playerID, boolean repeats){
			
		ActionListener searchForwardActionListener = new SearchForwardTimerListener(playerID);

		Timer timer = new Timer(searchDelay, searchForwardActionListener);
		// Without a zero initial delay the first step would come only 200 ms after the press,
		// which would feel laggy.
		timer.setInitialDelay(0);
		timer.setRepeats(repeats);
		return timer;
	}

	static Timer createSearchBackwardTimer(final int playerID, boolean repeats){
		
		// The local is named for forward search but holds the backward listener; the timer setup
		// matches the forward factory exactly.
		ActionListener searchForwardActionListener = new SearchBackwardTimerListener(playerID);

		Timer timer = new Timer(searchDelay, searchForwardActionListener);
		timer.setInitialDelay(0);
		timer.setRepeats(repeats);
		return timer;
	}
	
	// functions for frame search
	static Timer createFrameSearchBackwardTimer(final int id){
		
		ActionListener searchForwardActionListener = new FrameSearchBackwardTimerListener(id);
		Timer timer = new Timer(searchDelay, searchForwardActionListener);
		timer.setRepeats(true);
		return timer;
	}

	/**
	 * Forward twin of the frame-search factory above, with the same 200 ms first tick and
	 * repetition.
	 */
	static Timer createFrameSearchForwardTimer(final int id){
		
		ActionListener searchForwardActionListener = new FrameSearchForwardTimerListener(id);
		Timer timer = new Timer(searchDelay, searchForwardActionListener);
		timer.setRepeats(true);
		return timer;
	}

	/**
	 * Returns the stored {start, end} pair for slot idx of the file in player id, or null if no
	 * file is loaded, the slot has no entry, or the slot holds the -1/-1 pair written by
	 * deleteLoopRange. For example, after deleteLoopRange(1, 2), getLoopFromFile(1, 2) gives null.
	 */
	private static long[] getLoopFromFile(int id, int idx){
		
		SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(id);

		CuePointSource file =  soundPlayerPanel.getSampleFile();

		long [] loop = null;

		if (file != null) {
		// The raw map is looked up with the int idx, which autoboxes to Integer, so entries must
		// be stored under Integer keys to be found.
		HashMap loopRanges = CueRegistry.getInstance().getLoopRanges(
		soundPlayerPanel.getSampleFile());

		final long[] result = (long[]) loopRanges.get(idx);
		loop = result;
		
		// Only the pair with both ends at -1 counts as empty; a pair with a single -1 end is
		// returned as it is.
		if (result != null && result[0] == -1 && result[1] == -1) {

			loop = null;
		}}
		
		return loop;	
	}

	/**
	 * Marks slot idx as empty by storing -1 for both ends, the pair getLoopFromFile treats as
	 * absent, then notifies listeners with event type 34 carrying the slot index and file. With no
	 * file loaded nothing is written or sent.
	 */
	static void deleteLoopRange(int id, int idx) {

		SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(id);

		final CuePointSource file = soundPlayerPanel.getSampleFile();

		if (file != null) {

			// The registry write comes before the dispatch, so listeners that read CueRegistry
			// when handling the event find the cleared pair.
			CueRegistry.getInstance().setLoopRange(file, idx, -1L, -1L);
			PlayerEventDispatcher.getInstance().dispatch(
			new PlayerEvent(
			soundPlayerPanel,
			34,
			Integer.valueOf(idx),
			file
			));
			}}

	/**
	 * Entry point with player number first and slot second; it resolves the panel and its file,
	 * then hands off to the private overload, doing nothing when no file is loaded.
	 */
	static void saveLoopRange(int id, int idx) {

		SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(id);
		final CuePointSource file = soundPlayerPanel.getSampleFile();

		if (file != null) {

			// The private overload takes idx first, so the argument order flips here.
			saveLoopRange(idx, soundPlayerPanel, file);
		}
	}

	/**
	 * The private overload takes idx first, unlike the public one. A negative idx stores nothing
	 * and switches looping off instead, clearing the loop-activate button if it is selected. The
	 * state event is sent in both cases, with the negative idx as its value.
	 */
	private static void saveLoopRange(int idx, SoundPlayerPanel soundPlayerPanel, final AudioTrack file) {
		// Loop bounds are the timeline's current start and end times, read before idx is checked,
		// so they are fetched even when idx is negative and nothing is stored.
		final long loopStart = soundPlayerPanel.getTimeline().getStartTime();
		final long loopEnd = soundPlayerPanel.getTimeline().getEndTime();


		if (idx < 0) { // turn loop off

			if(soundPlayerPanel.getLoopActivateButton().isSelected()){
			
			soundPlayerPanel.getLoopActivateButton().setSelected(false);
			
			}

		} else {
			// Overwrites whatever pair this slot held before; no check is made that start lies
			// before end.
			CueRegistry.getInstance().setLoopRange(file, idx, loopStart, loopEnd); }

		// Dispatched after any registry write, carrying the same event type 34 that
		// deleteLoopRange uses.
		PlayerEventDispatcher.getInstance().dispatch(
		new PlayerEvent(
		soundPlayerPanel,
		34,
		Integer.valueOf(idx),
		file
		));
	}

	/**
	 * Returns true after applying the stored range to the player, or false with no change when
	 * there is no file or the slot is empty, so callers can react to an empty slot.
	 */
	static boolean loadLoopRange(int id, int idx) { 

		long[] loop = getLoopFromFile(id, idx);

		if(loop != null){
		
		// Resolves the panel again through getSoundPlayerPanel, which returns the same panel
		// getLoopFromFile used for this id.
		getSoundPlayerPanel(id).applyLoopRange(loop); 
		return true;
		
		}else{
			
			return false;

		}
	}
		
	/**
	 * Deferred to the event thread, so the loop is set after this method returns and in order with
	 * other posted UI work.
	 */
	static void loop(int id, LoopRangeSize loopRangeSize){
		
		SwingUtilities.invokeLater(new ApplyLoopRangeRunnable(id, loopRangeSize));
	}
	
	/**
	 * With a file loaded, resets the timeline's cue position to -1 and then clears slot idx in the
	 * registry. Event type 11 is sent only when setCuePoint returns true; the timeline reset
	 * happens whatever it returns.
	 */
	static void deleteCuePoint(int id, int idx){
		
		SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(id);
		final CuePointSource file = soundPlayerPanel.getSampleFile();

		if ( file != null ) {

		soundPlayerPanel.getTimeline().setCuePosition(-1L);

		if ( CueRegistry.getInstance().setCuePoint(file, idx, -1L) ) {

		PlayerEventDispatcher.getInstance().dispatch(
		new PlayerEvent(
		soundPlayerPanel,
		11,
		Integer.valueOf(idx),
		file));

		}}}
	
	// functions for select next row 
	static void selectNextRowInFocusedComponent(){
			
		// The target is whatever FocusOrder considers current, not necessarily the component
		// holding keyboard focus.
		final Component foreground = FocusOrder.getInstance().getCurrentComponent();

		if ( foreground != null ) {

			// DeckContents and FileTable move their selection down one row; an ArchiveTree expands
			// instead. Any other component type gets nothing.
			if ( foreground instanceof DeckContents ) {

					SwingUtilities.invokeLater(new DeckSelectNextRowRunnable(foreground));
				}
				else if ( foreground instanceof FileTable ) {
					
					SwingUtilities.invokeLater(new FileTableSelectNextRowRunnable(foreground));
				}
				else if ( foreground instanceof ArchiveTree ) {
					
					SwingUtilities.invokeLater(new ArchiveTreeExpandRunnable(foreground));
				}
			}
			else {
				// With nothing current, the first next-row press focuses the archive table
				// controller instead of moving a selection, so a second press is needed to move.
				FocusOrder.getInstance().focusComponent(
				FileArchivePanel.getInstance().getTableController());
			}
		}
	
	/**
	 * Mirror of selectNextRowInFocusedComponent, except that an ArchiveTree collapses and a null
	 * current component is simply ignored, with no fallback focus.
	 */
	static void selectPreviousRowInFocusedComponent(){
				
		final Component foreground = FocusOrder.getInstance().getCurrentComponent();

		if ( foreground != null ) {
		
			if ( foreground instanceof DeckContents ) {
					
					SwingUtilities.invokeLater(new DeckSelectPreviousRowRunnable(foreground));
				}
				else if ( foreground instanceof FileTable ) {
					
					SwingUtilities.invokeLater(new FileTableSelectPreviousRowRunnable(foreground));
				}
				else if ( foreground instanceof ArchiveTree) {
					
					SwingUtilities.invokeLater(new ArchiveTreeCollapseRunnable(foreground));
				}
			}
	}	
			
	
	/**
	 * No setRepeats call, so the Swing default of repeating applies: one tick at start, then one
	 * every 200 ms until the caller stops it.
	 */
	static Timer createSelectNextRowTimer(){
		
		ActionListener selectNextRowActionListener = new SelectNextRowTimerListener();
		Timer timer = new Timer(searchDelay, selectNextRowActionListener);
		timer.setInitialDelay(0);
		return timer;
	}
	
	/**
	 * Same timing as the next-row timer: immediate first tick, then every 200 ms.
	 */
	static Timer createSelectPreviousRowTimer(){
	
		ActionListener selectPreviousRowActionListener = new SelectPreviousRowTimerListener();
		Timer timer = new Timer(searchDelay, selectPreviousRowActionListener);
		timer.setInitialDelay(0);		
		return timer;
	}
	
	
	// function for add selected file to playlist
	static void addFileToPlaylist(int id){
	
		final Component foreground = FocusOrder.getInstance().getCurrentComponent();
		
		if ( foreground instanceof FileTable ) {

			SwingUtilities.invokeLater(new AddFromFileTableRunnable(id));
		}else if ( foreground instanceof PlayListTable ) {

			SwingUtilities.invokeLater(new AddFromPlayListTableRunnable(id));


		}}
	
			/**
			 * Loads the selected entry of the current component into player id. The three type
			 * checks that follow are separate ifs, not an else chain, so a component matching
			 * several of DeckContents, FileTable and ArchiveTree runs each matching block in turn.
			 */
			static void loadSelectedFileFromFocusedTableIntoPlayer(int id) {
		
		final Component foreground = FocusOrder.getInstance().getCurrentComponent();
		
		if ( foreground instanceof DeckContents ) {
	
		// A PlayListTable loads its row through loadRow, bypassing the sample logic below.
		if(foreground instanceof PlayListTable){
			
			((PlayListTable)foreground).loadRow(id, true);
			
		}else{

			// id == -1 means the table loads its selected sample through its own loadSample, with
			// no numbered player involved.
			final boolean loadMaxerPlayer = id == -1;
			
			final DeckContents table = (DeckContents) foreground;
			
			if (loadMaxerPlayer) {
				table.loadSample(table.getSelectedSample());	
				
			} else {
				final CuePointSource sample = table.getSelectedSample();
			
			// A SingleDeckContents whose player selector points at a different player than id: the
			// copied sample is wrapped in a list and loaded through MixerManager into player id.
			if ( table instanceof SingleDeckContents && 
				 table.getPlayerSelector().getSelected().getPlayerId() != id ) { // selected another player in sampling player

			final ArrayList samples = new ArrayList();

			samples.add(CuePointSource.copyOf(sample));

			// resolveMaster is applied to player id's panel before reading its file, so the
			// comparison is made against the file of the resolved panel.
			final Object loadedSample = MixerManager.getInstance().resolveMaster(
			MixerManager.getInstance().getSoundPlayerPanel(id)
			).getSampleFile();
			// Skips the load when that panel already holds an equal sample; a null file always
			// loads.
			if ( loadedSample == null || !loadedSample.equals(sample) ) {
			
			MixerManager.getInstance().loadSamples(id, samples);
			}
			}
			else {
				final MixerManager mixer =MixerManager.getInstance();
				final SoundPlayerPanel player = mixer.getSoundPlayerPanel(id);

				// For a SequenceEnd table, a sample already held by a different player is first
				// released there. When releaseSample returns false the load is skipped altogether.
				if(table instanceof SequenceEnd ) {
					
				if ( mixer.findPlayerWithSample(sample)!=null&&
					!mixer.findPlayerWithSample(sample).equals(player) ) {
					
				// Defaults to loading when the other player is not loaded, since no release is
				// attempted then.
				boolean doIt = true;
				
				final SoundPlayerPanel otherPlayer = 
					mixer.findPlayerWithSample(sample);
					
				if ( otherPlayer.isLoaded() ) {
					doIt =
					mixer.releaseSample(otherPlayer,
					sample,
							 false);
				}
				// The continuation runnable carries both players and the sample; loadSample
				// receives it as its third argument.
				final Runnable continueLoad = new ContinueLoadRunnable(otherPlayer, player, sample);
				
				if (doIt) {
				player.loadSample(sample, true, continueLoad);}
				}
				
				else {
				
				// Plain load when no player holds the sample or the holder is this same player.
				player.loadSample(sample, true);
				}
				}
				else {// is a FATable
				
				// Any other DeckContents resolves the player through getSoundPlayerPanel, so an id
				// other than 1 or 2 lands on the first player here, whereas the branches above ask
				// MixerManager.
				getSoundPlayerPanel(id).loadSample(sample, true);
	
						}}}}}
	
	// A FileTable delegates loading to its own loader.
	if (foreground instanceof FileTable ) {
		
	((FileTable)foreground).getLoader().loadIntoPlayer(id);
	
	}
	
	// An ArchiveTree has nothing to load; the same call toggles the selected group open or closed.
	if (foreground instanceof ArchiveTree) { //call open/close group

	openOrCloseSelectedFileArchiveGroup();
	}}

	/**
	 * One-shot timer: it fires once, 500 ms after start, and a stop before then cancels it.
	 */
	static Timer createLoadSelectedPlayListFileTimer(final int id){
			
		ActionListener loadSelectedPlayListFileActionLister = new LoadSelectedPlayListFileTimerListener(id);
		Timer timer = new Timer(addOrLoadDelay, loadSelectedPlayListFileActionLister);
		timer.setRepeats(false);
		return timer;
	}

	/**
	 * Only a current DeckContents is handled; false is passed to removeSelectedRows and other
	 * components are ignored.
	 */
	static void removeSelectedFileFromPlaylistTable(){
		
		final Component foreground = FocusOrder.getInstance().getCurrentComponent();
		
		if ( foreground instanceof  DeckContents ) {

			((DeckContents)foreground).removeSelectedRows(false);
		}}
	
	/**
	 * Toggles the selected archive group. Returns silently when there is no group tree or no
	 * selected path, so the private helpers below are reached only with both present.
	 */
	static void openOrCloseSelectedFileArchiveGroup(){//call open/close group

		final ArchiveTree archiveTree = FileArchivePanel.getInstance().getGroupTree();

		if(archiveTree ==null){
			return;
		}
			
		final TreePath selectedPath = archiveTree.getSelectionPath();
			
		if(selectedPath==null){
			
			return;
		}
			
		final boolean isOpen = archiveTree.isExpanded(selectedPath);

		// An expanded path is collapsed and a collapsed one expanded, so repeated calls alternate.
		if (isOpen) {	
			
			closeSelectedFileArchiveGroup();				
		}
		else {
			
			openSelectedFileArchiveGroup();	
	
		}}
			
		
	/**
	 * Private and reached only through openOrCloseSelectedFileArchiveGroup; it re-reads the tree
	 * and selection instead of taking them as parameters.
	 */
	private static void openSelectedFileArchiveGroup(){

		final ArchiveTree archiveTree = FileArchivePanel.getInstance().getGroupTree();	
		final TreePath selectedPath = archiveTree.getSelectionPath();
		archiveTree.expandPath(selectedPath);
	}	
	
	/**
	 * Collapse counterpart of openSelectedFileArchiveGroup, with the same re-read of tree and
	 * selection.
	 */
	private static void closeSelectedFileArchiveGroup(){

		final ArchiveTree archiveTree = FileArchivePanel.getInstance().getGroupTree();
		final TreePath selectedPath = archiveTree.getSelectionPath();
		archiveTree.collapsePath(selectedPath);
	}
	
	// function current row is selected
	static void checkRowSelectionOfFocusedComponent(){
			
		final Component foreground = FocusOrder.getInstance().getCurrentComponent();

		if ( foreground instanceof  DeckContents ) {
			
			if(((DeckContents)foreground).getSelectedRow()<0){

			((DeckContents)foreground).selectFirstRow();
			}
		}
				
		else if ( foreground instanceof  FileTable ) {
			
			if(((FileTable)foreground).getSelectedRow()<0){


			((FileTable)foreground).selectFirstRow();
			}
		}
		else if (foreground instanceof ArchiveTree) {
			
			SwingUtilities.invokeLater(new SelectFirstArchiveTreeRowRunnable(foreground));
		}}
	
	// functions for player pitchbend
	private static Timer createTappingTimer(final int id){
		
		ActionListener tappingActionListener = new TappingTimerListener(id);
		Timer timer = new Timer(2000, tappingActionListener);
		timer.setInitialDelay(2000);
		timer.setRepeats(false);
		return timer;
	}
	
	/**
	 * The panel is resolved when the timer is built, so the listener stays bound to that panel
	 * object for the timer's life. The timer fires once 150 ms after start; a restart before then
	 * pushes the tick another 150 ms out, so it fires only after 150 ms with no restart.
	 */
	private static Timer createJogwheelRotationDetectionNonTouchTimer(final int id){
		
		SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(id);
		ActionListener jwRotationDetectionActionListener = new JogwheelRotationDetectionNonTouchTimerListener(soundPlayerPanel);
		
		Timer timer = new Timer(0, jwRotationDetectionActionListener);
		// The repeat delay has no effect on a non-repeating timer; only the 150 ms initial delay
		// decides when it fires.
		timer.setDelay(0);
		timer.setInitialDelay(150);
		timer.setRepeats(false);
		return timer;
	}
	
	/**
	 * Synchronized lazy getter: the first call for a player builds the timer and stores it, and
	 * every later call returns that stored instance, so all callers start and stop the same timer.
	 */
	synchronized public static Timer getJogwheelRotationDetectionNonTouchTimer(int id) {

		if(jogwheelRotationDetectionNonTouchTimerMap.get(id) ==null){
			
			jogwheelRotationDetectionNonTouchTimerMap.put(id, UMActionMap_New_V2.createJogwheelRotationDetectionNonTouchTimer(id));
		}
		
		return (Timer) jogwheelRotationDetectionNonTouchTimerMap.get(id);
	}
	
	/**
	 * One-shot timer that fires 200 ms after start; the listener receives the player number
	 * instead of a panel, unlike the non-touch detection timer.
	 */
	private synchronized static Timer createPitchTimer(int id) {

		ActionListener jwPitchTimerListener = new JogwheelPitchTimerListener(id);

		final Timer pitchTimer =  new Timer(0, jwPitchTimerListener);
		// Coalescing is already the Swing Timer default, so this call states it rather than
		// changes it.
		pitchTimer.setCoalesce(true);
		pitchTimer.setInitialDelay(200);
		pitchTimer.setRepeats(false);
		
		return pitchTimer;}
		
	/**
	 * Same timing as the pitch timer: a single tick 200 ms after start.
	 */
	private synchronized static Timer createLockPitchBendingTimer(final int id){

		ActionListener lockPitchBendingTimerListener = new LockPitchBendingTimerListener(id);

		Timer timer = new Timer(0, lockPitchBendingTimerListener);
		timer.setCoalesce(true);
		timer.setInitialDelay(200);
		timer.setRepeats(false);
		
		return timer;

	}

	/**
	 * Touch rotation detection uses the same 200 ms one-shot setup, while the non-touch variant
	 * waits 150 ms.
	 */
	private synchronized static Timer createJogwheelRotationDetectionTouchTimer(final int id){

		ActionListener jwRotationDetectionTouchTimerListener = new JogwheelRotationDetectionTouchTimerListener(id);

		Timer timer = new Timer(0, jwRotationDetectionTouchTimerListener);
		timer.setCoalesce(true);
		timer.setInitialDelay(200);
		timer.setRepeats(false);
		
		return timer;
	}
	
	/**
	 * The same synchronized lazy caching as the other timer getters, backed by
	 * lockPitchBendingTimerMap.
	 */
	public synchronized static Timer getLockPitchBendingTimerByPlayerID(int playerID) {
		
		if(lockPitchBendingTimerMap.get(playerID)==null){
		
			lockPitchBendingTimerMap.put(playerID, UMActionMap_New_V2.createLockPitchBendingTimer(playerID));
			
		}	
		
		return (Timer) lockPitchBendingTimerMap.get(playerID);
		
	}
	
	/**
	 * Lazy per-player cache over jogwheelRotationDetectionTouchTimerMap, synchronized like the
	 * others.
	 */
	public synchronized static Timer getJogwheelRotationDetectionTouchTimerByPlayerID(int playerID) {
		
		if(jogwheelRotationDetectionTouchTimerMap.get(playerID)==null){
		
			jogwheelRotationDetectionTouchTimerMap.put(playerID, UMActionMap_New_V2.createJogwheelRotationDetectionTouchTimer(playerID));
			
		}	
		
		return (Timer) jogwheelRotationDetectionTouchTimerMap.get(playerID);
		
	}
	
	/**
	 * Lazy per-player cache over jogwheelPitchTimerMap; the factory it calls is itself
	 * synchronized, and since both lock the class, the nested call is allowed.
	 */
	public synchronized static Timer getJogwheelPitchTimerByPlayerID(int playerID) {
		
		if(jogwheelPitchTimerMap.get(playerID)==null){
		
			jogwheelPitchTimerMap.put(playerID, UMActionMap_New_V2.createPitchTimer(playerID));
		}
		
		return (Timer) jogwheelPitchTimerMap.get(playerID);
	}
	
	/**
	 * Uses a literal 200 that equals searchDelay; no setRepeats call, so it ticks at start and
	 * then every 200 ms until stopped.
	 */
	static Timer createSearchForwardTimer_PP(){
		
		ActionListener ppSearchForwardActionListener = new PreviewPlayerSearchForwardTimerListener();
		Timer timer = new Timer(200, ppSearchForwardActionListener);
		timer.setInitialDelay(0);
		return timer;
	}

	/**
	 * Backward preview search timer with the same timing as the forward one.
	 */
	static Timer createSearchBackwardTimer_PP(){
		
		ActionListener ppSearchForwardActionListener = new PreviewPlayerSearchBackwardTimerListener();
		Timer timer = new Timer(200, ppSearchForwardActionListener);
		timer.setInitialDelay(0);
		return timer;
	}
	
	/**
	 * Builds a new action for every enum constant whose target equals aTarget and keeps only the
	 * SimpleAction ones. Each call returns fresh objects; when getActionByID returns null for
	 * everything, as it does before the screen exists, the list comes back empty.
	 */
	public static ArrayList getAllSimpleActionsByTarget(ActionTarget aTarget){
		
		 ArrayList actionList = new ArrayList();

		 UMActionsEnum_New[] actions = UMActionsEnum_New.values();
		 Action action;
		 
		 for(UMActionsEnum_New a: actions){
		
		if(a.target.equals(aTarget)){
			
			 // Goes through the full id dispatch, so each kept action is a new instance, not one
			 // shared with other callers.
			 action = UMActionMap_New_V2.getActionByID(a.getId());
			 
			 if(action!=null){
			
			// Non-null actions that are not SimpleAction are dropped, as well as nulls.
			if(action instanceof SimpleAction){
				
				 actionList.add((SimpleAction) action);
			}}}}

		return actionList;
	}
	
	/**
	 * Returns the gap between the two times of the beat pair reported at 1.0 for player id. When
	 * no usable pair exists it falls back to 60000 divided by the player's tempo, cast to long,
	 * which truncates: tempo 120.0 gives 500 and tempo 128.0 gives 468 (from 468.75).
	 */
	public static long getBeatRange(final int id) {

		final BeatGrid beatGrid = WaveformPanel.getInstance()
		.getWaveform()
		.getBeatGridHolder()
		.getBeatGrid(id);

		long[] timePair = beatGrid.getBeatPairAt(1.0);

		// A null result or one with fewer than two entries counts as no usable pair and takes the
		// fallback.
		if (timePair == null || timePair.length < 2) {
			
			// Floating-point division, so a tempo of 0 gives infinity, which the cast turns into
			// Long.MAX_VALUE rather than throwing.
			return (long) (60000.0/ MixerManager.getInstance().getSoundPlayerPanel(id).getTempoController().getTempo());
			
		} else {
			
			final long t1 = timePair[0];
			final long t2 = timePair[1];
			// The gap is t2 - t1, so it is negative if the pair comes back in descending order.
			return t2-t1;
		}
	}
	
	/**
	 * Unlike the other index helpers, this one and the loop-range helper below declare
	 * SimpleAction as their return type; both take the zero-based slot first and pass the string
	 * first to the constructor.
	 */
	private static SimpleAction _createLoadOrSaveCuePointAction(final int id, String  actionID){

		return new LoadOrSaveCuePointAction(actionID, id);
	}

	/**
	 * Loop-range twin of _createLoadOrSaveCuePointAction, with the same argument swap.
	 */
	private static SimpleAction _createLoadOrSaveLoopRangeAction(final int id,  String  actionID){
		
		return new LoadOrSaveLoopRangeAction(actionID, id);
	}
}
