package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

import solvato.AppContext;
import solvato.PlayerListener;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.LoopActivateButton;
import solvato.LoopOutButton;
import solvato.PitchSwitchButton;
import solvato.SoundPlayerPanel;
import solvato.PlayerComponent;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.MixerContext;
import solvato.FadingPanel;
import solvato.BaseFader;
import solvato.FilterCutoffFader;
import solvato.FlangerFader;
import solvato.ResonanceFader;
import solvato.Listener;
import solvato.PrioException;
import solvato.MidiCommand;
import solvato.MidiAction;
import solvato.MidiManager;
import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Controller mapping for the Radius1000 console. It registers the MIDI actions and drives the
 * console LEDs and display from player, button and preference state. As a PlayerListener it
 * relights the function-key LEDs when the loaded track or its cue points change.
 */
public class ActionMap_AmericanAudio_Radius1000 extends AbstractConsoleController implements PlayerListener
{
  /**
   * Each stroke comes in a pair, one per deck, and the pair differs only in its first two
   * constructor arguments.
   */
  private static final MidiStroke mo_adv1 = new MidiStroke(1, 0,
                                                            AbstractMidiKeymap.MIDI_NOTE_ON,
                                                            47);
  private static final MidiStroke mo_adv2 = new MidiStroke(2, 1,
                                                            AbstractMidiKeymap.MIDI_NOTE_ON,
                                                            47);
  static final MidiStroke mo_playPause1 = new MidiStroke(1, 0,
                                                         AbstractMidiKeymap.MIDI_NOTE_ON,
                                                         42);
  static final MidiStroke mo_playPause2 = new MidiStroke(2, 1,
                                                         AbstractMidiKeymap.MIDI_NOTE_ON,
                                                         42);
  static final MidiStroke mo_cue1 = new MidiStroke(1, 0,
                                                   AbstractMidiKeymap.MIDI_NOTE_ON,
                                                   48);
  static final MidiStroke mo_cue2 = new MidiStroke(2, 1,
                                                   AbstractMidiKeymap.MIDI_NOTE_ON,
                                                   48);
  static final MidiStroke mo_loopOut1 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 5);
  static final MidiStroke mo_loopOut2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 5);
  static final MidiStroke mo_smartLoop1 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 2);
  static final MidiStroke mo_smartLoop2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 2);
  static final MidiStroke mo_lock1 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 6);
  static final MidiStroke mo_lock2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 6);
  static final MidiStroke mo_pitchRange4_1 = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 12);
  static final MidiStroke mo_pitchRange4_2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 12);
  static final MidiStroke mo_pitchRange8_1 = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 49);
  static final MidiStroke mo_pitchRange8_2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 49);
  static final MidiStroke mo_pitchRange16_1 = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 50);
  static final MidiStroke mo_pitchRange16_2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 50);
  static final MidiStroke mo_pitchRange100_1 = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 51);
  static final MidiStroke mo_pitchRange100_2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 51);
  static final MidiStroke mo_jogModeScratch1 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 30);
  static final MidiStroke mo_jogModeScratch2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 30);
  static final MidiStroke mo_jogModeNormal1 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 24);
  static final MidiStroke mo_jogModeNormal2 = new MidiStroke(2, 1,  AbstractMidiKeymap.MIDI_NOTE_ON, 24);

  /**
   * Wird bei einem LED Wert == 0 verwendet
   */
  public static final int STATE_OFF = 0;
  /**
   * Einfaches Update auf einen Button in Grün.
   */
  public static final int BUTTON_MODE_GREEN = 1;
  /**
   * Einfaches Update auf einen Button in Orange.
   */
  public static final int BUTTON_MODE_ORANGE = 2;
  public static final int SAMPLE_MODE = 0;
  public static final int CUE_MODE = 1;
  public boolean isBreaking;
  protected MidiPreferences_AmericanAudio_Radius1000 prefs;
  private boolean[] lastKnobClick;
  private boolean[] spPitchTimeRangeLock;
  private boolean[] spTimeButtonLock;
  private LoopActivateButton b_loopBeat1;
  private LoopActivateButton b_loopBeat2;
  private LoopOutButton b_loopOut1;
  private LoopOutButton b_loopOut2;
  private PitchSwitchButton b_pitchSwitch1;
  private PitchSwitchButton b_pitchSwitch2;
  /**
   * Field initializers run after the super constructor returns and before the constructor body.
   * The channel mixers must therefore already exist in MixerContext when this controller is
   * created. Until setFocusToFlanger runs, both decks focus the flanger fader.
   */
  BaseFader focusedEffectPoti1 = MixerContext.getInstance().getChannelMixerPart1().getFlangerFader();
  BaseFader focusedEffectPoti2 = MixerContext.getInstance().getChannelMixerPart2().getFlangerFader();
  PlayerComponent focusedEffectOnOffButton1 = MixerContext.getInstance().getChannelMixerPart1().getEffectOnOffButton();
  PlayerComponent focusedEffectOnOffButton2 = MixerContext.getInstance().getChannelMixerPart2().getEffectOnOffButton();
  private MidiAction actionSwitchSwingleTracks;

/*
* Konstruktor
*/
  public ActionMap_AmericanAudio_Radius1000(Receiver receiver, int midi_device_id)
  {
    super(receiver, midi_device_id);
    setJogwheelTouchable(true);
    setScratchSensitivityValue(1.0D);
    // 64 is the middle of the 0 to 127 MIDI data range.
    data2CenterValue = 64;
    rotaryMaxValue = 1000.0F;
    // Two entries each, index 0 for deck 1 and index 1 for deck 2.
    lastKnobClick = new boolean[]{false, false};

    spPitchTimeRangeLock = new boolean[]{false, false};
    spTimeButtonLock = new boolean[]{false, false};

    jogwheelPitchingSpeedOffset = 5;
    jogwheelSensityFrameSearching = 200;

    //rufe Instanziierung Gerätebeschreibung auf.
    prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();

    // The order matters. initListeners assigns b_play1, b_loopOut1 and the other button fields,
    // and initConsoleButtons dereferences them. Swapping the two calls would fail with a
    // NullPointerException.
    prefs.addPreferencesChangeListener(new FunctionKeysAndJogModePreferenceListener(this));
    initListeners();
    initConsoleButtons();
  } //end: Konstruktor
/*
* Diese Methode definiert eine Tabelle mit den Verbindungen von MIDI-Aktionen
* und ActionListeners.
*/

  protected void createDefaultActions()
  {
    // The base actions are registered first, then this console's effect-mode, pitch-range,
    // pitch-button-mode and sample/cue-mode actions are added.
    super.createDefaultActions();
    _switchEffectsMode();
    _switchPitchRange();
    _switch_pitchbend_pitchvalue();
    _switchSampleCueMode();
  } // end: createDefaultActions

  private void _switch_pitchbend_pitchvalue()
  {
    SwitchPitchBendPitchValueAction action = new SwitchPitchBendPitchValueAction(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_SWITCH_PITCHBEND_PITCHVALUE, action);
  } //end: _switch_pitchbend_pitchvalue

/*
* Sendet ein MIDI C_C, die die Leuchtdiode neben der entsprechenden Taste einschaltet.
*/
  private void enableKnobLED(int player, boolean enable)
  {
    // All LED helpers share one pattern. The channel is player - 1 (deck 1 on channel 0, deck 2 on
    // channel 1). The third value is the on value when enabling and the paired off value when
    // disabling. The last value selects the LED.
    MidiStroke stroke = new MidiStroke();
    int data2 = 74;
    if (!enable) {
      data2 = 75;
    }
    stroke.setMidiValues(player - 1, MidiCommand.CONTROL_CHANGE.command, data2, 30);

    sendMidiOut(stroke);
  } //end: enableKnobLED

/*
* Sendet ein MIDI C_C, die die Leuchtdiode neben der entsprechenden Taste einschaltet.
*/
  private void enablePlayListButtonLED(int player, boolean enable)
  {
    MidiStroke stroke = new MidiStroke();
    if (enable) {
      stroke.setMidiValues(player - 1, MidiCommand.CONTROL_CHANGE.command, 74, 2);
    } else {
      stroke.setMidiValues(player - 1, MidiCommand.CONTROL_CHANGE.command, 75, 2);
    }
    sendMidiOut(stroke);
  } //end: enablePlayListButtonLED

/*
* Verbindet die ActionListener des Controllers mit den MIDI-Aktionen
*/
  protected void initListeners()
  {
    // If registration fails, the warning is logged and construction continues. The cue LEDs are
    // then never refreshed by player events.
    try {
      PlayerEventDispatcher.getInstance().addListener(this, 0, false);
    } catch (PrioException prioException) {
      logger.log(Level.WARNING, "", prioException);
    }

    SoundPlayerPanel player1 = getSoundPlayerPanel1();
    SoundPlayerPanel player2 = getSoundPlayerPanel2();

    // These assignments must happen before initConsoleButtons, which replays the state of each
    // button.
    b_play1 = player1.getPlayButton();
    b_play1.addObservableButtonListener(new PlayPause1LEDListener(this));

    b_play2 = player2.getPlayButton();
    b_play2.addObservableButtonListener(new PlayPause2LEDListener(this));

    b_cue1 = player1.getCueButton();
    b_cue1.addObservableButtonListener(new Cue1LEDListener(this));

    b_cue2 = player2.getCueButton();
    b_cue2.addObservableButtonListener(new Cue2LEDListener(this));

    b_loopBeat1 = player1.getLoopBeatButton();
    b_loopBeat1.addObservableButtonListener(new SmartLoop1LEDListener(this));

    b_loopBeat2 = player2.getLoopBeatButton();
    b_loopBeat2.addObservableButtonListener(new SmartLoop2LEDListener(this));

    b_loopOut1 = player1.getLoopOutButton();
    b_loopOut1.addObservableButtonListener(new LoopOut1LEDListener(this));

    b_loopOut2 = player2.getLoopOutButton();
    b_loopOut2.addObservableButtonListener(new LoopOut2LEDListener(this));

    channelMixerPart1 = MixerContext.getInstance().getChannelMixerPart1();
    channelMixerPart2 = MixerContext.getInstance().getChannelMixerPart2();

    b_pitchSwitch1 = player1.getPitchSwitchButton();
    b_pitchSwitch1.addObservableButtonListener(new PitchLock1LEDListener(this));

    b_pitchSwitch2 = player2.getPitchSwitchButton();
    b_pitchSwitch2.addObservableButtonListener(new PitchLock2LEDListener(this));

    SystemPreferences.getInstance().addPreferencesChangeListener(new PitchRangeAndScratchPreferenceListener(this));

    //Startbutton wird mit Listener verbunden.
    FadingPanel.getMainInstance().getAutoMixButton().addItemListener(new AutoMixNormalJogLEDListener(this));
  } //end: initListeners

/*
* Sendet ein Midi Event über den eingestellten MIDI-Ausgang. Der Parameter onOrOff legt
* den Value fest: false sendet ein RELEASE Event (0), true ein PRESS Event (127)
* @param aMidiStroke    Das zu sendende Midi-Event
* @param onOrOff        false == RELEASE, true == PRESS
*/
  public void sendMidiOut(MidiStroke aMidiStroke, boolean onOrOff)
  {
    // The message is dropped silently when there is no receiver, the MIDI manager is closed, or
    // the stroke is null.
    if ((receiver == null) || (MidiManager.isClosed()) || (aMidiStroke == null)) {
      return;
    }
    // Whatever data2 the stroke already carried is overwritten: 127 when onOrOff is true, 0 when
    // it is false.
    if (onOrOff) {
      aMidiStroke.setData2(127);
    } else {
      aMidiStroke.setData2(0);
    }
    try
    {
      // Send failures are only logged, so one failing message never stops the rest of an LED
      // sequence.
      receiver.send(aMidiStroke.getShortMessage(), getNextTimeStamp());
    } catch (Exception e) {
      logger.log(Level.WARNING, "", e);
    }
  } //end: sendMidiOut

/*
* Sendet ein MIDI C_C, die die Leuchtdiode neben der entsprechenden Taste einschaltet.
* Parameter nr zeigt, welche Funktionstaste LED Feedback erhält
*/
  private void enableFunctionKeyLED(int player, int nr, boolean isCue, boolean isSavingMode)
  {
    MidiStroke stroke = new MidiStroke();
    int const_setup = 74;
    if (!isCue) {
      const_setup = 75;
    }
    int controllerNmbr = 0;

    if (isSavingMode) {
      // Each function key owns two adjacent controller numbers, the odd one for the normal LED and
      // the even one for saving mode. For example, nr = 3 gives 18 + 4 = 22 in saving mode and 17
      // + 4 = 21 otherwise. nr is 1-based.
      controllerNmbr = 18 + 2 * (nr - 1);
    } else {
      controllerNmbr = 17 + 2 * (nr - 1);
    }
    stroke.setMidiValues(player - 1, MidiCommand.CONTROL_CHANGE.command, const_setup, controllerNmbr);

    sendMidiOut(stroke);
  } //end: enableFunctionKeyLED

/*
* Sendet ein MIDI C_C, die die Leuchtdiode neben der entsprechenden Taste einschaltet.
*/
  private void enablePitchKey(int player, boolean enable)
  {
    MidiStroke stroke = new MidiStroke();
    int const_setup = 74;
    if (!enable) {
      const_setup = 75;
    }
    stroke.setMidiValues(player - 1, MidiCommand.CONTROL_CHANGE.command, const_setup, 8);

    sendMidiOut(stroke);
  } //end: enablePitchKey

/*
* Sendet ein MIDI C_C, die die Leuchtdiode neben der entsprechenden Taste einschaltet.
*/
  private void enablePitchBendKey(int aPlayer, boolean enable)
  {
    MidiStroke stroke = new MidiStroke();
    int const_setup = 74;
    if (!enable) {
      const_setup = 75;
    }
    stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, const_setup, 4);

    sendMidiOut(stroke);
  } //end: enablePitchBendKey

/*
* Setzt und synchronisiert den Status aller Button und LEDs auf der Hardwarekonsole
*/
  public void initConsoleButtons()
  {
    // The display is reset first. Each notify call then replays the current button state to its
    // listeners, so the console LEDs match the GUI after startup.
    showWelcomeDisplay();

    b_loopOut1.notifyObservableButtonListeners();
    b_loopOut2.notifyObservableButtonListeners();
    b_play1.notifyObservableButtonListeners();
    b_play2.notifyObservableButtonListeners();
    b_cue1.notifyObservableButtonListeners();
    b_cue2.notifyObservableButtonListeners();

    b_pitchSwitch1.notifyObservableButtonListeners();
    b_pitchSwitch2.notifyObservableButtonListeners();

    // The key-adjust LED is lit only when the pitch slider mode is exactly 1.
    enableKeyAdjLED(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
    enableKeyAdjLED(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);

    showSingleTracksStateInDisplay(1);
    showSingleTracksStateInDisplay(2);

    showFunctionKeysMode(1);
    showFunctionKeysMode(2);

    showJogMode(1);
    showJogMode(2);

    //Std-mäßig wird der Flanger ausgewählt
    setFocusToFlanger(1);
    setFocusToFlanger(2);
  } //end: initConsoleButtons

/*
* Sendet ein MIDI C_C, die die Leuchtdiode neben der entsprechenden Taste einschaltet.
*/
  final void showFunctionKeysMode(int aPlayer)
  {
    // In mode 1 all five keys get the on value. In mode 0 all five are switched off, then the keys
    // with stored cue points are relit. Any other mode sends nothing.
    int mode = prefs.getFunctionKeysMode(aPlayer);
    if (mode == 1) {
      enableFunctionKeyLED(aPlayer, 1, true, false);
      enableFunctionKeyLED(aPlayer, 2, true, false);
      enableFunctionKeyLED(aPlayer, 3, true, false);
      enableFunctionKeyLED(aPlayer, 4, true, false);
      enableFunctionKeyLED(aPlayer, 5, true, false);
    }
    else if (mode == 0) {
      enableFunctionKeyLED(aPlayer, 1, false, false);
      enableFunctionKeyLED(aPlayer, 2, false, false);
      enableFunctionKeyLED(aPlayer, 3, false, false);
      enableFunctionKeyLED(aPlayer, 4, false, false);
      enableFunctionKeyLED(aPlayer, 5, false, false);

      showCuePointsForActualSoundFile(aPlayer);
    }
  } //end: showFunctionKeysMode

/*
* Sendet ein MIDI C_C, die die Leuchtdiode neben der entsprechenden Taste einschaltet.
*/
  private void enableMemoLED(int player, boolean enable)
  {
    // Any player other than 1 is sent on the second channel.
    MidiStroke stroke = new MidiStroke(player, player == 1 ? 0 : 1,
                                       AbstractMidiKeymap.MIDI_NOTE_ON, 28, enable ? 127 : 0);

    // The two-argument send sets data2 again from enable, so it matches the 127 or 0 given above.
    sendMidiOut(stroke, enable);
  } //end: enableMemoLED

/*
* Reagiert auf die Veränderung des abgespielten Stückes und zeigt
* je nach Zustand eines LEDs für das jeweilige Cue an
*/
  public void playerStateChanged(PlayerEvent playerEvent)
  {
    // Events without a player panel are ignored.
    SoundPlayerPanel player = playerEvent.playlist;
    if (player == null) {
      return;
    }
    int playerNr = player.getPlayerNumber();

    // Types 1, 2 and 3 change nothing. Types 0 and 11 refresh the cue LEDs only in function-key
    // mode 0. Type 14 refreshes them in any mode. Other types are ignored.
    switch (playerEvent.eventType) {
      case 1:
        return;
      case 3:
        return;

      case 2:
        return;
      case 0:
        if (MidiPreferences_AmericanAudio_Radius1000.getInstance().getFunctionKeysMode(playerNr) == 0) {
          showCuePointsForActualSoundFile(playerNr);
        }

        break;

      case 14:
        showCuePointsForActualSoundFile(playerNr);
        return;

      case 11:
        if (MidiPreferences_AmericanAudio_Radius1000.getInstance().getFunctionKeysMode(playerNr) == 0) {
          showCuePointsForActualSoundFile(playerNr);
        }

        break;
    }
  } //end: playerstatechanged
@Override
public void playerStateChangedNew(Listener event) {
}

  /**
   * Zeigt den Tracks-Modus (einzeln oder fortlaufend) über die LEDs an
   */
  public void showSingleTracksStateInDisplay(int player)
  {
    // The continuous and single LEDs are always set opposite to each other.
    boolean isActive = SystemPreferences.getInstance().sp_isTracksModeOn(player);
    enableContinuesLED(player, isActive);
    enableSingleLED(player, !isActive);
  } //end: showSingleTracksStateInDisplay

  public void preferenceChange(PreferenceChangeEvent evt)
  {
    String key = evt.getKey();

    // The base class handles the change first. Below, the keys are matched as exact strings, with
    // the deck number as suffix. Any other key only reaches the base class.
    super.preferenceChange(evt);

    if (key.equals("soundplayer.tracks_mode_on.1"))
      showSingleTracksStateInDisplay(1);
    else if (key.equals("soundplayer.tracks_mode_on.2"))
      showSingleTracksStateInDisplay(2);
    else if (key.equals("soundplayerpitchslider_mode.1")) {
      // Pitch slider mode 1 lights both the key-adjust LED and the pitch LED of that deck.
      boolean isPitchSliderMode = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
      enableKeyAdjLED(1, isPitchSliderMode);
      enablePitchKey(1, isPitchSliderMode);
    } else if (key.equals("soundplayerpitchslider_mode.2")) {
      boolean isPitchSliderMode = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
      enableKeyAdjLED(2, isPitchSliderMode);
      enablePitchKey(2, isPitchSliderMode);
    } else if (key.equals("soundplayerenable_cue_save_mode.1")) {
      // The memo LED mirrors the deck's cue-save-mode flag.
      enableMemoLED(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
    } else if (key.equals("soundplayerenable_cue_save_mode.2"))
      enableMemoLED(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
  } //end: preferenceChange

  private void _switchEffectsMode()
  {
    SwitchEffectsModeAction action = new SwitchEffectsModeAction(this);

    putAction(AmericanAudioRadius1000_MidiActions.ACTION_SWITCH_EFFECTS_MODE, action);
  } //end: _switchEffectsMode

//-------------------------------------------------------Mapping for HotCues----------------------------------------------------------//

/**
 * Registriert einen Switch zwischen Sample- und Cue-Modus
 */
  protected void _switchSampleCueMode()
  {
    SwitchSampleCueModeAction action = new SwitchSampleCueModeAction(this);

    putAction(AmericanAudioRadius1000_MidiActions.ACTION_SWITCH_SAMPLE_CUE_MODE, action);
  } //end: _switchSampleCueMode

  protected void _backToTop()
  {
    BackToTopAction action = new BackToTopAction(this);

    putAction(ActionNames.ACTION_SP_BACK_TO_TOP, action);
  } //end: _backToTop

  protected void _fade()
  {
    FadeToNextTrackAction fadeAction = new FadeToNextTrackAction(this);
    putAction(ActionNames.ACTION_MIXER_NEXT, fadeAction);

    ToggleAutoDjAction autoDjAction = new ToggleAutoDjAction(this);
    putAction(ActionNames.ACTION_MIXER_AUTODJ, autoDjAction);
  } //end: _fade

  protected void _eq_kill()
  {
    EqHighKillToggleAction actionHighKill = new EqHighKillToggleAction(this);

    putAction(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, actionHighKill);

    EqMidKillToggleAction actionMidKill = new EqMidKillToggleAction(this);

    putAction(ActionNames.ACTION_MIXER_EQ_MID_KILL, actionMidKill);

    EqLowKillToggleAction actionLowKill = new EqLowKillToggleAction(this);

    putAction(ActionNames.ACTION_MIXER_EQ_LOW_KILL, actionLowKill);
  } //end: _eq_kill

/*
* Methode definiert das Verhalten des Master-Volume Reglers
*/
  private void _master()
  {
    MasterVolumeAction action = new MasterVolumeAction(this);

    actionMap.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, action);
  } //end: _master

/**
 * Berechnet den nichtlinearen Anstieg
 * @param abscissa : X Wert
 * @return y = x * x
 */
  protected float breakAlgXtoY(float abscissa)
  {
    // This is the inverse of breakAlgYtoX for x >= 0. For example, 0.5 gives 0.25, and 0.25 gives
    // back 0.5. A negative x loses its sign: -0.5 gives 0.25.
    return abscissa * abscissa;
  }

/**
 * Berechnet den nichtlinearen Anstieg
 * @param ordinate : Y Wert
 * @return x = sqrt(y)
 */
  protected float breakAlgYtoX(float ordinate)
  {
    // A negative ordinate yields NaN.
    return (float)Math.sqrt(ordinate);
  }

  public void actionSwitchFunctionKeysMode()
  {
    SwitchFunctionKeysModeAction action = new SwitchFunctionKeysModeAction(this);
    putAction(AmericanAudioRadius1000_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, action);
  } //end: actionSwitchFunctionKeysMode

  final void switchFunctionKeysMode(int aPlayerNr)
  {
    // Toggles between mode 0 and mode 1. Any other stored value is left unchanged.
    int mode = prefs.getFunctionKeysMode(aPlayerNr);
    switch (mode) {
      case 0:
        prefs.setFunctionKeysMode(aPlayerNr, 1);
        break;
      case 1:
        prefs.setFunctionKeysMode(aPlayerNr, 0);
    }
  } //end: switchFunctionKeysMode

  protected void _searchForward()
  {
    SearchForwardTimerAction action = new SearchForwardTimerAction(this);
    actionMap.put(ActionNames.ACTION_SP_SEARCH_FORWARD, action);
  } //end: _searchForward

  protected void _searchBackward()
  {
    SearchBackwardTimerAction action = new SearchBackwardTimerAction(this);
    actionMap.put(ActionNames.ACTION_SP_SEARCH_BACKWARD, action);
  } //end: _searchBackward

  protected void actionPitchFader()
  {
    JogWheelAction action = new JogWheelAction(this);
    putAction(ActionNames.ACTION_SP_PITCH_FADER, action);
  } //end: actionPitchFader

  protected void _cutoff() {
    actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF, new CutoffFaderAction(this));
  } //end: _cutoff

/*
* Ordnet die Steuerung des Flangerpotis zu.
*/
  protected void _flanger()
  {
    FlangerFaderAction action = new FlangerFaderAction(this);
    actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_FLANGER, action);

  } //end: _flanger

/*
* Ordnet die Steuerung des Resonance Potis zu.
*/
  protected void _resonance()
  {
    ResonanceFaderAction action = new ResonanceFaderAction(this);
    actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE, action);

  } //end: _resonance

  private void _scrollInPlaylists()
  {
    PlaylistScrollAction action = new PlaylistScrollAction(this);
    actionMap.put(ActionNames.ACTION_PL_SCROLL, action);
  } //end: _scrollInPlaylists

  private void actionScrollInFileArchive()
  {
    FileArchiveScrollAction action = new FileArchiveScrollAction(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_FA_SCROLL, action);
  }

/*
* Definiert das Verhalten des Loads Buttons
*/
  private void _loadSelectedFileFromFocusedPlaylist()
  {
    ReloadCurrentTrackAction action = new ReloadCurrentTrackAction(this);
    actionMap.put(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, action);
  } //end: _loadSelectedFileFromFocusedPlaylist

/*
* Setzt den Fokus auf Player 1
*/
  private void _setFocusToPlayer1()
  {
    FocusPlayer1PlaylistAction action = new FocusPlayer1PlaylistAction(this);
    putAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, action);

  } //end: _setFocusToPlayer1

/*
* Setzt den Fokus auf Player 2
*/
  private void _setFocusToPlayer2()
  {
    FocusPlayer2PlaylistAction action = new FocusPlayer2PlaylistAction(this);
    putAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, action);
  } //end: _setFocusToPlayer2

/*
* Definiert das Verhalten des Flangerbuttons.
*/
  private void _setFocusToFlanger()
  {
    FocusFlangerAction action = new FocusFlangerAction(this);
    actionMap.put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER, action);
  } //end: _setFocusToFlanger

/*
* Legt fest, dass das Flanger-Poti primär auf die Steuerung reagiert
*/
  public void setFocusToFlanger(int aPlayer)
  {
    // Players other than 1 and 2 change no field, but refreshEffectLEDs still sends messages on
    // channel aPlayer - 1.
    if(aPlayer == 1) {
      focusedEffectPoti1 = MixerContext.getInstance().getChannelMixerPart1().getFlangerFader();
      focusedEffectOnOffButton1 = MixerContext.getInstance().getChannelMixerPart1().getEffectOnOffButton();
    }
    else if(aPlayer == 2) {
      focusedEffectPoti2 = MixerContext.getInstance().getChannelMixerPart2().getFlangerFader();
      focusedEffectOnOffButton2 = MixerContext.getInstance().getChannelMixerPart2().getEffectOnOffButton();
    }
    refreshEffectLEDs(aPlayer);
  } //end: setFocusToFlanger

/*
* Schaltet die LEDs der Effekttasten passend zum fokussierten Effektpoti
*/
  public void refreshEffectLEDs(int aPlayer)
  {
    // All three effect LEDs are switched off before one is relit, so at most one stays on. If the
    // focused fader is none of the three types, all three stay off.
    MidiStroke stroke = new MidiStroke();
    stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 75, 12);
    sendMidiOut(stroke);
    stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 75, 14);
    sendMidiOut(stroke);
    stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 75, 16);
    sendMidiOut(stroke);
    if (((aPlayer == 1) && ((focusedEffectPoti1 instanceof FlangerFader))) ||
              ((aPlayer == 2) && ((focusedEffectPoti2 instanceof FlangerFader)))) {
      stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 74, 12);

      sendMidiOut(stroke);
    }
    else if (((aPlayer == 1) && ((focusedEffectPoti1 instanceof FilterCutoffFader))) ||
            ((aPlayer == 2) && ((focusedEffectPoti2 instanceof FilterCutoffFader)))) {
      stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 74, 14);

      sendMidiOut(stroke);
    }
    else if (((aPlayer == 1) && ((focusedEffectPoti1 instanceof ResonanceFader))) ||
              ((aPlayer == 2) && ((focusedEffectPoti2 instanceof ResonanceFader)))) {
      stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 74, 16);

      sendMidiOut(stroke);
    }
  } //end: refreshEffectLEDs

/*
* Registriert die Aktion, die den Fokus auf das Cutoff-Poti setzt
*/
  private void _setFocusToCutOff()
  {
    FocusCutoffAction action = new FocusCutoffAction(this);

    actionMap.put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, action);
  } //end: _setFocusToCutOff

/*
* Registriert die Aktion, die den Fokus auf das Resonance-Poti setzt
*/
  private void _setFocusToResonance()
  {
    FocusResonanceAction action = new FocusResonanceAction(this);

    actionMap.put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, action);
  } //end: _setFocusToResonance

  private void _turnOnOffEffects()
  {
    ToggleFocusedEffectAction action = new ToggleFocusedEffectAction(this);

    actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_ONOFF, action);
  } //end: _turnOnOffEffects

  private void _controlFX()
  {
    AdjustFocusedEffectAction action = new AdjustFocusedEffectAction(this);

    actionMap.put(ActionNames.ACTION_MIXER_CONTROL_EFFECTS, action);
  } //end: _controlFX

  public void showJogMode(int aPlayer)
  {
    // The preference value maps to the button mode in reverse: 0 to 2, 1 to 1, 2 to 0. Other
    // values send nothing.
    int mode = prefs.getJogMode(aPlayer);
    switch (mode)
    {
      case 0:
        enableJogModeButton(aPlayer, 2);
        break;
      case 1:
        enableJogModeButton(aPlayer, 1);
        break;
      case 2:
        enableJogModeButton(aPlayer, 0);
    }
  } //end: showJogMode

/*
* Sendet MIDI C_Cs, die die Leuchtdioden der Jog-Mode Tasten setzen.
* Parameter mode == 0 schaltet beide Dioden aus.
*/
  private void enableJogModeButton(int aPlayer, int mode)
  {
    // Mode 2 lights LED 6 and mode 1 lights LED 5. In each case the other LED is switched off
    // first. Mode 0 switches both off. Other values send nothing.
    MidiStroke stroke = new MidiStroke();

    switch (mode)
    {
      case 2:
        stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 75, 5);

        sendMidiOut(stroke);

        stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 74, 6);

        sendMidiOut(stroke);
        break;
      case 1:
        stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 75, 6);

        sendMidiOut(stroke);

        stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 74, 5);

        sendMidiOut(stroke);
        break;
      case 0:
        stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 75, 5);

        sendMidiOut(stroke);

        stroke.setMidiValues(aPlayer - 1, MidiCommand.CONTROL_CHANGE.command, 75, 6);

        sendMidiOut(stroke);
    }
  } //end: enableJogModeButton

  private void actionSwitchSingleTracks()
  {
    actionSwitchSwingleTracks = new SwitchSingleTracksAction(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_SP_SWITCH_SINGLE_TRACK, actionSwitchSwingleTracks);
  }

/*
* Mappt die hotcue Tasten
*/
  protected void _loadCuePoint()
  {
    LoadOrSaveCuePoint1Action action = new LoadOrSaveCuePoint1Action(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_1, action);

    LoadOrSaveCuePoint2Action action2 = new LoadOrSaveCuePoint2Action(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_2, action2);

    LoadOrSaveCuePoint3Action action3 = new LoadOrSaveCuePoint3Action(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_3, action3);

    LoadOrSaveCuePoint4Action action4 = new LoadOrSaveCuePoint4Action(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_4, action4);

    LoadOrSaveCuePoint5Action action5 = new LoadOrSaveCuePoint5Action(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_5, action5);

    LoadOrSaveCuePoint6Action action6 = new LoadOrSaveCuePoint6Action(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_SP_LOAD_CUEPOINT_6, action6);
  } //end: _loadCuePoint

  final void _loadOrSaveCuePoint(int aPlayerNr, int theNmbr)
  {
    // Save mode applies to one press only. After saving, the flag is cleared so the next press
    // loads the cue again.
    SoundPlayerPanel player = AppContext.getInstance().getSoundPlayerPanel(aPlayerNr);
    if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(aPlayerNr)) {
      player.saveCuePoint(theNmbr);
      SystemPreferences.getInstance().sp_setCueSaveModeEnabled(aPlayerNr, false);
    } else {
      player.loadCuePoint(theNmbr);
    }
  } //end: _loadOrSaveCuePoint

/*
* Sendet ein MIDI C_C, die die Leuchtdiode neben der entsprechenden Taste einschaltet.
*/
  public void showCuePointsForActualSoundFile(int aPlayer)
  {
    // All five key LEDs are cleared first. A track without a cue source, or without stored cue
    // points, leaves them all off.
    enableFunctionKeyLED(aPlayer, 1, false, false);
    enableFunctionKeyLED(aPlayer, 2, false, false);
    enableFunctionKeyLED(aPlayer, 3, false, false);
    enableFunctionKeyLED(aPlayer, 4, false, false);
    enableFunctionKeyLED(aPlayer, 5, false, false);

    SoundPlayerPanel player = getSoundPlayerPanel(aPlayer);

    CuePointSource cuePntSrc = player.getCuePointSource();
    if (cuePntSrc == null) {
      return;
    }
    // The keys are zero-based cue indices and are cast to Integer, so any other key type throws
    // ClassCastException. Key 0 becomes function key 1, which is controller 17.
    HashMap cuePntGroup = CueRegistry.getInstance().getCuePoints(cuePntSrc);
    if (cuePntGroup != null) {
      Iterator iter = cuePntGroup.keySet().iterator();
      while (iter.hasNext())
        enableFunctionKeyLED(aPlayer, ((Integer)iter.next()).intValue() + 1, true, false);
    }
  } //end: showCuePointsForActualSoundFile

  protected void _enableCueSaveMode()
  {
    ToggleCueSaveModeAction action = new ToggleCueSaveModeAction(this);
    putAction(ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE, action);
  } //end: _enableCueSaveMode

  protected void _pitch()
  {
    PitchSliderAction action = new PitchSliderAction(this);
    putAction(ActionNames.ACTION_SP_PITCH_FADER, action);
  } //end: _pitch

  protected void _switchPitchRange()
  {
    SwitchPitchRangeAction action = new SwitchPitchRangeAction(this);
    putAction(AmericanAudioRadius1000_MidiActions.ACTION_SP_PITCH_RANGE, action);
  } //end: _switchPitchRange

/*
* Definiert das Verhalten des Treeview Buttons
*/
  private void actionEnableFATreeMode()
  {
    EnableFileArchiveTreeModeAction action = new EnableFileArchiveTreeModeAction(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_FA_ENABLE_TREE_MODE, action);
  } //end: actionEnableFATreeMode

/*
* Ermöglicht den Wechsel zwischen Tree- und Tabellenansicht
*/
  private void actionSwitchTreeTableMode()
  {
    SwitchTreeTableModeAction action = new SwitchTreeTableModeAction(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE, action);
  } //end: actionSwitchTreeTableMode

/*
* Man wählt in der FileArchive aus und aktiviert den Load Button. Das Stück wird in den Player geladen
*/
  private void actionFALoadSelectedFileInPlayer()
  {
    FileArchiveLoadSelectedAction action = new FileArchiveLoadSelectedAction(this);
    actionMap.put(AmericanAudioRadius1000_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, action);
  } //end: actionFALoadSelectedFileInPlayer

/*
* Fügt selektierte Dateien an die aktuelle Playlistdes Players hinzu.
*/
  private void actionAddSelectedFilesFromFAToPlaylist()
  {
    FileArchiveAddToPlaylistAction action = new FileArchiveAddToPlaylistAction(this);
    putAction(ActionNames.ACTION_FA_ADD_TO_PLAYLIST, action);
  } //end: actionAddSelectedFilesFromFAToPlaylist

/*
* Öffnet oder schließt die selektierte Gruppe der Filearchive im Baum
*/
  private void actionOpenOrCloseFAGroupInTree()
  {
    OpenOrCloseFileArchiveGroupAction action = new OpenOrCloseFileArchiveGroupAction(this);
    actionMap.put(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, action);
  } //end: actionOpenOrCloseFAGroupInTree

/*
* Sendet ein SET controller Wert an die Consolbutton, um den C-LED zu setzen
*/
  private void enableContinuesLED(int aPlayerNr, boolean enable)
  {
    MidiStroke stroke = new MidiStroke();
    int const_setup = 77;
    if (!enable) {
      const_setup = 78;
    }
    stroke.setMidiValues(aPlayerNr - 1, MidiCommand.CONTROL_CHANGE.command, const_setup, 4);

    sendMidiOut(stroke);
  } //end: enableContinuesLED

/*
* Sendet ein SET controller Wert an die Consolbutton, um den Key-Adj-LED zu setzen
*/
  private void enableKeyAdjLED(int aPlayerNr, boolean isActive)
  {
    MidiStroke stroke = new MidiStroke();
    int const_setup = 77;
    if (!isActive) {
      const_setup = 78;
    }
    stroke.setMidiValues(aPlayerNr - 1, MidiCommand.CONTROL_CHANGE.command, const_setup, 20);

    sendMidiOut(stroke);
  } //end: enableKeyAdjLED

/*
* Sendet ein SET controller Wert an die Consolbutton, um den Single-LED zu setzen
*/
  private void enableSingleLED(int aPlayerNr, boolean isActive)
  {
    MidiStroke stroke = new MidiStroke();
    int const_setup = 77;
    if (!isActive) {
      const_setup = 78;
    }
    stroke.setMidiValues(aPlayerNr - 1, MidiCommand.CONTROL_CHANGE.command, const_setup, 5);

    sendMidiOut(stroke);
  } //end: enableSingleLED

/*
* Löscht das Display
*/
  public void showGoodbyDisplay()
  {
    cleanupDisplay();
  } //end: showGoodbyDisplay

/*
* Schaltet alle Elemente des Displays aus
*/
  private void cleanupDisplay()
  {
    MidiStroke stroke = new MidiStroke();

    // Sends note-off style values (velocity 0) for notes 1 to 65 on both channels, 130 messages in
    // all.
    for (int i = 0; i <= 1; i++) {
      for (int j = 1; j <= 65; j++) {
        stroke.setMidiValues(i, MidiCommand.NOTE_ON.command, j, 0);
        sendMidiOut(stroke);
      }
    }
  } //end: cleanupDisplay

/*
* Zeigt ein WelcomeTeim im Display an
*/
  public void showWelcomeDisplay()
  {
    // The display is cleared first, so only the three welcome elements are lit on each channel.
    cleanupDisplay();
    MidiStroke stroke = new MidiStroke();

    for (int i = 0; i <= 1; i++) {
      stroke.setMidiValues(i, MidiCommand.NOTE_ON.command, 25, 127);
      sendMidiOut(stroke);
      stroke.setMidiValues(i, MidiCommand.NOTE_ON.command, 31, 127);
      sendMidiOut(stroke);
      stroke.setMidiValues(i, MidiCommand.NOTE_ON.command, 1, 127);
      sendMidiOut(stroke);
    }

    for (int i : new int[] { 1, 2 }) {
      // Writes each deck's current pitch range, and then the vinyl mode, back with their own
      // values. The stored settings do not change; only the setters' side effects run.
      SystemPreferences.getInstance().setPitchRange(i, SystemPreferences.getInstance().getPitchRange(i));
    }
    SystemPreferences.getInstance().setVinylMode(SystemPreferences.getInstance().isVinylMode());
  } //end: showWelcomeDisplay
}
