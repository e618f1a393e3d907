/*
 * Registry of name-to-class aliases for MIDI configuration, kept as one lazily created shared
 * instance; registerAliases adds three fixed aliases plus one for each MIDI device preset that
 * names both an alias and an actions class.
 */
package solvato;

import com.solvato.midi.MidiDevicePresetsEnum;

import java.util.logging.Logger;

public final class MidiAliasRegistry extends AliasRegistryBase
{
    private static MidiAliasRegistry instance;

    public MidiAliasRegistry()
    {
        Logger.getLogger( this.getClass().getName() );
    }

    /**
     * Returns an instance of this Singleton
     *
     * @return The single instance of this Singleton
     */
    public synchronized static MidiAliasRegistry getInstance()
    {
        // Synchronized, so concurrent first calls still create only one instance.
        if ( instance == null )
        {
            instance = new MidiAliasRegistry();
        }

        return instance;
    }

    @Override
    protected final void registerAliases()
    {
        alias( "midimap", MidiInputPreset.class );
        alias( "action", ActionNames.class );
        alias( "message", MidiMessageDefinition.class );

        MidiDevicePresetsEnum[] mdps = MidiDevicePresetsEnum.values();
        for ( MidiDevicePresetsEnum midiDevicePreset : mdps )
        {
            // Presets missing either the alias or the actions class are skipped rather than
            // registered with a null.
            if ( midiDevicePreset.getActionsClass() != null && midiDevicePreset.getMidiXStreamAlias() != null )
            {
                alias( midiDevicePreset.getMidiXStreamAlias(), midiDevicePreset.getActionsClass() );
            }
        }
    }
}
