/*
 * Fixed set of categories that actions are grouped under, each constant given a display label.
 */
package solvato;

public enum ActionCategory
{

    GUI( "GUI" ),
    MIXER( "Mixer" ),
    SOUNDPLAYER( "SoundPlayer" ),
    SAMPLEPLAYER( "SamplePlayer" ),
    MIDI( "MIDI" ),
    SPECIAL( "Special" ),
    FILEARCHIVE( "FileArchive" ),
    PLAYLIST( "PlayList" ),
    VIDEO( "Video" );

    ActionCategory( String name )
    {
    }
}
