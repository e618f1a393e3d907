/*
 * Event naming a sound player panel together with an integer index within it.
 */
package solvato;

public final class PlaylistIndexEvent implements Listener  
{
	public SoundPlayerPanel playlist;
	public int index;
	public PlaylistIndexEvent(SoundPlayerPanel playlist, int idx)
	{
		this.playlist = playlist;
		this.index = idx;
	}
}
