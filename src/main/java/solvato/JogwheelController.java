/*
 * Turns jogwheel gestures on a deck into either scratching or temporary pitch bending.
 * startJogwheelMode records the deck's state in a PlayerState that is created on first use. It
 * then picks a mode from the vinyl preference, whether the deck was playing and the click type,
 * and turns sync off if it was on. jogwheelMoved passes movement to the subclass hooks, and
 * stopJogwheelMode undoes whichever mode was started. All of these calls share that PlayerState,
 * so start must run before move or stop for a gesture.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Toolkit;

public abstract class JogwheelController
{
    /**
     * Id passed to AppContext to look up this deck's panel whenever the state has no panel yet.
     */
    protected int currentPlayerID;
    protected int availableSpace;
    protected PlayerState ps;
    protected BeatGrid waveformController;

    /**
     * Creates the state on first use and keeps asking AppContext for the panel while it is null,
     * so a panel that is not yet available is picked up on a later call.
     */
    protected PlayerState getPlayerState()
    {
        if (ps == null)
        {
            ps = new PlayerState(this);
        }

        if (ps.player == null)
        {
            ps.player = AppContext.getInstance().getPlayerPanel(this.currentPlayerID);
        }
        return ps;
    }

    public void startScratchMode()
    {
        PlayerState playerState = getPlayerState();
        playerState.scratching = true;
        
        playerState.player.startScratching();
    }

    public boolean isScratchMode()
    {
        return getPlayerState().scratching;
    }

    /**
     * Reads ps directly instead of through getPlayerState, so a state must already exist; the
     * panel is only told to stop when one was found.
     */
    public void finishScratchMode()
    {
        ps.scratching = false;
        if (ps.player != null)
        {
            ps.player.stopScratching();
        }
    }

    public void setScratchMode(boolean scratchModeOn)
    {
        getPlayerState().scratching = scratchModeOn;
    }

    /**
     * A deck counts as playing only when it is playing, has not ended and reports a BPM above
     * zero; a track with BPM 0 counts as stopped, which sends a vinyl gesture to scratch mode.
     */
    public boolean checkIfIsPlaying()
    {
        Player currentMixP = getPlayerState().player.getPlayer();

        if (currentMixP.isPlayingNow() && !currentMixP.isEnded() && currentMixP.getBpm() > 0)
        {
            return true;
        }

        return false;
    }

    public void startJogwheelMode(boolean lastMouseEventSingle)
    {
        final PlayerState playerState = getPlayerState();
        // These values must be recorded before the mode is chosen, since startJogwheelVinylMode
        // reads wasPlaying and pitchMode. The vinyl flag is kept for the whole gesture, so a
        // preference change mid-drag does not change how jogwheelMoved or stopJogwheelMode
        // dispatch.
        playerState.vinylMode = SystemPreferences.getInstance().isVinylMode();
        playerState.wasPlaying = checkIfIsPlaying();
        // The slider value is stored offset by 100, e.g. a slider at -4 gives 96; finishPitchMode
        // subtracts the 100 again to restore the slider.
        playerState.mouseDownPitch = playerState.player.getPitchSlider().getPitchValue() + 100.0;
        playerState.pitchMode = lastMouseEventSingle;
    
        if (playerState.vinylMode)
        {
            startJogwheelVinylMode();
        }
        else
        {
            startJogwheelCDMode();
        }
    
        // When sync is on, it is switched off, the sync button is notified of the off state, and
        // the deck's pitch is locked.
        if (playerState.player.isSyncEnabled())
        {
            playerState.player.setSyncEnabled(false);
            playerState.player.getSyncButton().notifyObservableButtonListeners(ButtonState.STATE_OFF);
            playerState.player.setPitchLocked(true);
        }
    }

    public void startJogwheelVinylMode()
    {
        PlayerState playerState = getPlayerState();
        
        // Pitch bending needs both a playing deck and a single click; a stopped deck or any other
        // click scratches instead.
        if (playerState.wasPlaying && playerState.pitchMode)
        {
            startPitchMode();
        }
        else
        {
            startScratchMode();
        }
    }

    private void startPitchMode()
    {
        PlayerState playerState = getPlayerState();
        
        playerState.scratching = false;
        playerState.pitchBase = playerState.mouseDownPitch;
        // pitchScale is the slider maximum divided by 50, e.g. a maximum of 16 gives 0.32;
        // availableSpace takes the full screen width.
        playerState.pitchScale = playerState.player.getPitchSlider().getMaximum() / 50.0;
        availableSpace = Toolkit.getDefaultToolkit().getScreenSize().width;
    }

    public void startJogwheelCDMode()
    {
        //Nothing to do here
    }

    public void stopJogwheelMode()
    {
        // Returns at once when no gesture ever started, since there is no state to undo.
        if (ps == null)
        {
            return;
        }
    
        if (ps.vinylMode)
        {
            stopJogwheelVinylMode();
        }
        else
        {
            stopJogwheelCDMode();
        }
    }

    private void stopJogwheelCDMode()
    {
    }

    private void stopJogwheelVinylMode()
    {
        // Uses the same test as startJogwheelVinylMode, so the mode that was started is the one
        // that is finished.
        if (ps.wasPlaying && ps.pitchMode)
        {
            finishPitchMode();
        }
        else
        {
            finishScratchMode();
        }
    }

    protected void setPitchValue(double newPitchValue)
    {
        // Deck modes other than 0 and 1 leave the player untouched.
        int playerPitchMode = ps.player.getDeck().getMode();
        if (playerPitchMode == 0)   // Pitch
        {
            ps.player.getPlayer().setPitch(newPitchValue);
        }
        else if (playerPitchMode == 1)  // Master tempo
        {
            ps.player.getPlayer().setMasterTempo(newPitchValue);
        }
    }

    protected void finishPitchMode()
    {
        // Unless pitchDone is set, the slider, the beat grid tempo and the player pitch go back to
        // the mouse-down value; e.g. 96 puts the slider back at -4 and sends 96 to the tempo and
        // to setPitchValue.
        if (!ps.pitchDone)
        {
            ps.player.getPitchSlider().setPitchValue(ps.mouseDownPitch - 100.0, false);
    
            if (waveformController != null)
            {
                waveformController.setTempo(ps.mouseDownPitch);
            }
    
            setPitchValue(ps.mouseDownPitch);
        }
    
        // Pitch nudge buttons still selected from the gesture are deselected and their flags
        // cleared.
        if (ps.upButtonOn)
        {
            ps.player.getPitchUpButton().setSelected(false);
            ps.upButtonOn = false;
        }
    
        if (ps.downButtonOn)
        {
            ps.player.getPitchDownButton().setSelected(false);
            ps.downButtonOn = false;
        }
    
        // When the deck's playing state no longer matches the one recorded at mouse-down, the
        // player's enabled flag is set to the opposite of wasPlaying and play is called.
        boolean restoringPlayState = checkIfIsPlaying();
        if (restoringPlayState != wasPlaying())
        {
            ps.player.getPlayer().setEnabled(!wasPlaying());
            ps.player.getPlayer().play();
        }
    }

    public void jogwheelMoved()
    {
        if (isVinylMode())
        {
            jogwheelMovedVinylMode();
        }
        else
        {
            jogwheelMovedCDMode();
        }
    }

    protected abstract void jogwheelMovedCDMode();
    protected abstract void jogwheelMovedVinylMode();

    public boolean isPitchMode()
    {
        return getPlayerState().pitchMode;
    }

    public boolean isVinylMode()
    {
        return getPlayerState().vinylMode;
    }

    public boolean wasPlaying()
    {
        return getPlayerState().wasPlaying;
    }

    public double getMouseDownPitch()
    {
        return getPlayerState().mouseDownPitch;
    }
}
