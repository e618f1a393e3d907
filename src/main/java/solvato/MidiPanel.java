/*
 * Settings page with two cards, MIDI devices and remote control, each created once by its ensure
 * method and shown through a nav button added in createSubnavi. readState fills the MIDI device
 * list from MidiPreferences and loads the remote settings. applyChanges writes both back and
 * restarts MIDI through MidiStartupManager. MIDI handling in both is gated by feature flag 4.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class MidiPanel 
  extends SettingsPage {
  
	private Translator translator;
  
	private NavButton midiButton;
	private NavButton remoteButton;
  MidiSettingsPanel midiDevices;;
  ContainerPanel remoteControl;
  
  public MidiPanel() {
    super();
    Logger.getLogger(this.getClass().getName());
    translator = Translator.getInstance();
    MidiPreferences.getInstance();
  }
  
  @Override
	public final void showIt() {}
  
  @Override
	public final boolean applyChanges() {
    // Both saves happen only when feature flag 4 is on; the remote-control save sits inside this
    // check, unlike the load in readState.
    if (FeatureFlags.isEnabled(4)) {
	    if (remoteControl != null) {
	      remoteControl.content.saveSettings();
	    }
	    if (midiDevices != null) {
	    	final MidiSettingsPanel msp = midiDevices;
	      // The stored device count is set to the number of panels before each panel saves its own
	      // settings.
	      msp.midiPreferences.setNoMidiDevices(msp.items.size());
	      for (MidiMappingPanel item : (ArrayList<MidiMappingPanel>) msp.items) {
	        item.saveSettings();
	      }
	      MidiStartupManager.getInstance().initMidi();
	    }
    }
    return false;
  }
  
  @Override
	public final void cancelChanges() {}

  @Override
	public final void readState() {
    if (midiDevices != null) {
      if (FeatureFlags.isEnabled(4)) {
        final MidiSettingsPanel msp = midiDevices;
        final int midiDs = msp.midiPreferences.getNoMidiDevices();
        if (midiDs > 0) {
          // Pads the list up to the stored count: 1 existing item and 3 stored devices adds 2,
          // while more items than stored adds none.
          for (int i = msp.items.size(); i < midiDs; i++) {
            msp.addItem();
          }
          // Every item, old or new, refreshes its device list.
          for (int f = 0; f < msp.items.size(); f++) {
            ((MidiMappingPanel)msp.items.get(f)).refreshDevices();
          }
        } else {
          // No Midi devices defined in preferences
          // so add an empty one
          msp.addItem();
        }
      }
    }
    
    if (remoteControl != null) {
      remoteControl.content.loadSettings();
    }
  }
  
  /**
   * Creates the panel only once; setupUI and MidiDeviceListener call this so the card exists
   * before it is shown.
   */
  final void ensureMidiDevices() {
  	if (midiDevices != null) {
  		return;
  	}
  	midiDevices = new MidiSettingsPanel(MidiPanel.this);
  }

  
  protected ButtonGroupPanel createSubnavi() {
  	midiButton = new NavButton("mididevice", translator.getText("setup/control/midi/jlabel[@id='midi_device']/label"));
  	FeatureFlags.isEnabled(4);
  	midiButton.addActionListener(new MidiDeviceListener(this));
  	remoteButton = new NavButton("remote_control", translator.getText("setup/control/remote_control/jlabel[@id='remote_control']/text"));
  	FeatureFlags.isEnabled(4);
  	remoteButton.addActionListener(new RemoteControlListener(this));
  	ButtonGroupPanel navi = super.createSubnavi();
  	navi.addItem(midiButton);
  	navi.addItem(remoteButton);
  	return navi;
  }
  

  final void ensureRemoteControl() {
  	if (remoteControl != null) {
  		return;
  	}
  	remoteControl = new ContainerPanel(this);
  }

  @Override
	protected final void setupUI() {
  	super.setupUI();
  	
  	ensureMidiDevices();
  	ensureRemoteControl();
  	
  	// The click runs MidiDeviceListener, so the MIDI devices card is shown first.
  	midiButton.doClick();
  }
}
