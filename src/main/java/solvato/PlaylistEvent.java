/*
 * Event carrying only the sound player panel whose playlist it concerns.
 */
package solvato;

public final class PlaylistEvent implements Listener 
{
	public SoundPlayerPanel playlist;
	public PlaylistEvent(SoundPlayerPanel playlist)
	{
		this.playlist = playlist;

	}
}
