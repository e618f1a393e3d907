/*
 * Spinner for the scratch sensitivity preference, from 0.1 to 10 in steps of 0.1. It starts from
 * the stored value clamped into that range, writes every change back to MidiPreferences, and
 * switches the ActionManager's keys as its text field gains and loses focus.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ScratchSensitivitySpinner extends NumberSpinner implements FocusListener, ChangeListener
{
    private double step = 0.1;
    private double value = 1;
    private double minimum = 0.1;
    private double maximum = 10;

    public ScratchSensitivitySpinner()
    {
        super();

        putClientProperty( "JComponent.sizeVariant", "small" );

        value = MidiPreferences.getInstance().getScratchSensitivityValue();
        // Clamped before the model is built, as SpinnerNumberModel rejects a value outside its
        // bounds: a stored 12 becomes 10 and 0.05 becomes 0.1.
        if ( this.value < minimum )
        {
            this.value = minimum;
        }
        else if ( this.value > maximum )
        {
            this.value = maximum;
        }

        SpinnerNumberModel model = new SpinnerNumberModel( this.value, this.minimum, this.maximum, this.step );
        ScratchSensitivitySpinner.this.setModel( model );

        addChangeListener( this );

        // The typed value goes to the editor's text field, which takes the focus, not the spinner.
        ( (DefaultEditor) getEditor() ).getTextField().addFocusListener( this );
    }

    @Override
    public final void stateChanged( ChangeEvent e )
    {
        // Saved on every change, including each step of the arrows.
        MidiPreferences.getInstance().setScratchSensitivityValue( getDoubleValue() );
    }

    @Override
    public final void focusGained( FocusEvent e )
    {
        // These key calls go to the shared ActionManager, so they affect key handling beyond this
        // spinner.
        ActionManager.getInstance().enableKeys();
    }

    @Override
    public final void focusLost( FocusEvent e )
    {
        ActionManager.getInstance().disableKeys();
    }
}
