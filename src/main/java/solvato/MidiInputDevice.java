/*
 * Receives MIDI messages from a controller, can record them, and turns each into a Swing action:
 * send looks the message up in the keymap, then looks the matched key up in the subclass's action
 * map and runs it. Subclasses supply the device name, its id and the action map; initMidi uses the
 * id to find and open the matching output device so sendMidiOut can send messages back, and close
 * shuts both down. Only ShortMessages are handled, and the lookup tries ever less specific strokes
 * until one matches.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.Action;
import javax.swing.ActionMap;

public abstract class MidiInputDevice implements Receiver
{
    /**
     * Strokes captured while recording; cleared by startRecording and handed out as the same list,
     * not a copy, by getRecordedMidiStrokes.
     */
    private ArrayList midiStrokes = new ArrayList( 10000 );
    private boolean record = false;
    protected ActionMap actionMap;
    protected AbstractMidiKeymap midiInputMap;
    protected String deviceName = "No Device";
    protected String deviceUMID = NO_DEVICE_UMID;
    protected Logger logger = Logger.getLogger( this.getClass().getName() );
    protected Receiver receiver;
    protected MidiDevice midiOut;
    protected HashMap doubleActions;


    /**
     * @return the midiOut
     */
    public MidiDevice getMidiOut() {
        return midiOut;
    }

    protected void initActionMap()
    {
        // The returned map is discarded here; only what a subclass's getActionMap does on the way
        // takes effect.
        getActionMap();
    }

    public MidiInputDevice()
    {
        logger = Logger.getLogger( this.getClass().getName() );
    }

    /** Opens the MIDI output device of this device and gets its receiver.
     */
    public void initMidi()
    {
        logger.info( String.format( "initMidi: deviceUMID:%s", getDeviceUMID() ) );

        // An output device already set is kept; only when none is set is it looked up by the id.
        if ( midiOut == null )
        {
            midiOut = MidiManager.getInstance().findDeviceByPattern( getDeviceUMID() );
        }
        if ( midiOut == null )
        {
            logger.info( "No midiOut found!" );
        }
        else
        {
            try
            {
                logger.info( String.format( "Opening MidiOut %s", midiOut ) );
                midiOut.open();
                try
                {
                    receiver = midiOut.getReceiver();
                }
                catch ( ArrayIndexOutOfBoundsException ex )
                {
                    // A failure to get the receiver is only logged: the receiver stays null,
                    // sendMidiOut then sends nothing, and the action map is still initialised
                    // below.
                    logger.log( Level.INFO, "Failed opening midiOut device", ex );
                }
                logger.info( String.format( "MidiOut-Receiver: %s", this.receiver ) );

                // Runs only after the device opened; when no device is found or opening fails,
                // initActionMap is not called here.
                initActionMap();
            }
            catch ( MidiUnavailableException ex )
            {
                logger.log( Level.INFO, "Failed opening midiOut device", ex );
            }
        }
    }

    public abstract ActionMap getActionMap();

    public abstract String getDeviceName();

    /** Returns the id of this device; initMidi looks up the MIDI output by it.
     *
     * @return device id
     */
    public abstract String getDeviceUMID();

    public void setDeviceName( String deviceName )
    {
        this.deviceName = deviceName;
    }

    public void setDeviceUMID( String deviceUMID )
    {
        this.deviceUMID = deviceUMID;
    }

    public void startRecording()
    {
        midiStrokes.clear();
        this.record = true;
    }

    public ArrayList getRecordedMidiStrokes()
    {
        return midiStrokes;
    }

    public void stopRecording()
    {
        this.record = false;
    }

    public void setRecordedMidiStrokes( ArrayList midiStrokes )
    {
        this.midiStrokes = midiStrokes;
    }


    @Override
    public void send( MidiMessage message, long timeStamp )
    {
        if ( !(message instanceof ShortMessage) )
        {
            return;
        }
        ShortMessage sm = (ShortMessage) message;
        sm.getData1();

        Listener action = null;
        // This stroke carries the message's time stamp, is used for the first lookup and is the
        // one passed on to the action.
        MidiStroke midiStroke = new MidiStroke( sm );
        midiStroke.setTime( timeStamp );

        if ( this.record )
        {
            // The recorded copy is stamped with the wall-clock time in milliseconds rather than
            // the message time stamp, and holds the channel, command and both data bytes.
            MidiStroke recordMidiStroke = new MidiStroke( sm );
            recordMidiStroke.setTime( System.currentTimeMillis() );
            recordMidiStroke.setMidiValues( sm.getChannel(), sm.getCommand(), sm.getData1(), sm.getData2() );
            midiStrokes.add( recordMidiStroke );
        }

        // Lookups go from most to least specific, each only while no action was found: for a
        // message with data1 60 and data2 100 it tries the stroke as built, then all four values,
        // then channel, command and 60, then channel and command alone, so a mapping on the bare
        // command catches every value.
        MidiStroke actionStroke = null;
        actionStroke = midiInputMap.getMidiStroke( midiStroke );
        if ( actionStroke != null )
        {
            action = actionStroke.getAction();
        }

        if ( action == null )
        {
            // Retry with a stroke built from the MIDI values only
            MidiStroke simpleStroke = new MidiStroke();
            simpleStroke.setMidiValues( sm.getChannel(), sm.getCommand(), sm.getData1(), sm.getData2() );
            actionStroke = midiInputMap.getMidiStroke( simpleStroke );
            if ( actionStroke != null )
            {
                action = actionStroke.getAction();
            }
        }

        if ( action == null )
        {
            // Retry without data2
            MidiStroke simpleStroke = new MidiStroke( sm.getChannel(), sm.getCommand(), sm.getData1() );
            actionStroke = midiInputMap.getMidiStroke( simpleStroke );
            if ( actionStroke != null )
            {
                action = actionStroke.getAction();
            }
        }

        if ( action == null )
        {
            // Retry with channel and command only
            MidiStroke simpleStroke = new MidiStroke( sm.getChannel(), sm.getCommand() );
            actionStroke = midiInputMap.getMidiStroke( simpleStroke );
            if ( actionStroke != null )
            {
                action = actionStroke.getAction();
            }
        }

        if ( action != null )
        {
            // The player id comes from the matched map entry and is passed on to the action.
            midiStroke.setPlayerID( actionStroke.getPlayerID() );
            Action mappedAction = getActionMap().get( action );
            try
            {
                if ( mappedAction != null )
                {
                    if ( mappedAction instanceof MidiAction )
                    {
                        MidiAction ma = (MidiAction) mappedAction;
                        ma.actionPerformed( midiStroke, actionStroke.getPlayerID() );
                    }
                    else
                    {
                        // The stroke is the event, so plain actions read it from their event.
                        mappedAction.actionPerformed( midiStroke );
                    }
                }
            }
            catch ( Exception ex )
            {
                // Any exception from an action is logged at WARNING and swallowed, so it never
                // reaches the caller of send.
                logger.log( Level.WARNING, "", ex );
            }
        }
    }

    @Override
    public void close()
    {
        logger.info( new StringBuilder().append( "Close " ).append( getDeviceName() ).append( "receiver" ).toString() );
        if ( receiver != null )
        {
            // The receiver is closed before the device it came from.
            receiver.close();
        }
        if ( midiOut != null )
        {
            midiOut.close();
        }
    }

    protected synchronized void sendMidiOut( MidiStroke midiStroke )
    {
        // Synchronized on this device, so sends from several threads do not interleave; nothing is
        // sent without a receiver, once MidiManager reports it is closed, or for a null stroke,
        // and send failures are logged, not thrown.
        if ( receiver != null && ! MidiManager.isClosed() )
        {
            try
            {
                if ( midiStroke != null )
                {
                    receiver.send( midiStroke.getShortMessage(), AbstractConsoleController.getNextTimeStamp() );
                }
            }
            catch ( Exception ex )
            {
                logger.log( Level.WARNING, "", ex );
            }
        }
    }

    public void setMidiStrokeMap( HashMap actionHashMap )
    {
        // Does nothing when either the keymap or the given map is null; otherwise the map is
        // passed to the keymap's setMap.
        if ( midiInputMap != null && actionHashMap != null )
        {
            midiInputMap.setMap( actionHashMap );
        }
    }

    public AbstractMidiKeymap getMidiInputMap()
    {
        return midiInputMap;
    }
    /**
     * Default id held in deviceUMID until setDeviceUMID changes it.
     */
    public static final String NO_DEVICE_UMID = "no_device";
}
