/*
 * Toggles master-mix recording. Selecting the button creates the output directory and a
 * time-stamped WAV file, then asks the native player to record into it. Deselecting it stops the
 * native recording. The observable button state follows, so listeners see on or off, and a failed
 * start turns the button off again. updateUI reapplies the skin's record toggle element.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import model.PlayerNative;

import org.jdom.Element;

/**
 * Starts and stops recording the master mix. Each recording goes into a new file in the mix
 * recording directory.
 */
public final class RecordButton extends SkinnableButton implements ItemListener
{
    private File recordingFile;

    public RecordButton()
    {
        super();
        this.stateKey = "master_recording";
        addItemListener(this);
    }

    /**
     * The file being recorded, or the last one recorded.
     */
    public final File getRecordingFile()
    {
        return this.recordingFile;
    }

    @Override
    public final void itemStateChanged(final ItemEvent event)
    {
        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            final File directory = new File(SystemPreferences.getInstance().master_getMixRecordingOutputDirectory());
            // Creates any missing parent directories; an existing directory is left as it is.
            directory.mkdirs();
            // The name holds the date and the time to the second, with hyphens in place of colons,
            // so recordings started in different seconds get different files.
            this.recordingFile = new File(directory, "Mix " + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".wav");
            if (!PlayerNative.startRecording(this.recordingFile.getAbsolutePath()))
            {
                this.logger.log(Level.WARNING, "Recording could not be started: " + this.recordingFile);
                // Puts the button back to off; the return skips the STATE_ON update, so listeners
                // are not told that recording is on.
                setState(false, true);
                return;
            }
            setObservableButtonState(ButtonState.STATE_ON);
        }
        else
        {
            // Every deselection ends in stopRecording and STATE_OFF.
            PlayerNative.stopRecording();
            setObservableButtonState(ButtonState.STATE_OFF);
        }
    }

    @Override
    public final String getControlId()
    {
        return ControlId.MASTER_BUTTON_RECORDING_ON_OFF.getId();
    }

    @Override
    public final String getDisplayName()
    {
        return ControlId.MASTER_BUTTON_RECORDING_ON_OFF.getQualifiedId();
    }

    @Override
    public final int getPlayerID()
    {
        return -1;
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
        // Without a skin manager there is no element to look up, so only the default look from
        // super.updateUI applies.
        if (this.skinManager == null)
        {
            return;
        }
        final Element button = this.skinManager.findElement("master/recording/jtogglebutton[@id='record']");
        if (button != null)
        {
            ButtonConfigurer.configure(button, this);
        }
    }
}
