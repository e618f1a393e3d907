/*
 * Timer action that shows the blurb for the track captured when the timer was created, passing its
 * artist, its composer as title text, and its artwork cast to BufferedImage.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

final class ShowBlurbTimerListener implements ActionListener
{
	private AudioTrack song;
	private BlurbOverlay owner;

	ShowBlurbTimerListener(BlurbOverlay blurbOverlay, AudioTrack track)
	{
		this.owner = blurbOverlay;
		this.song = track;
	} // ShowBlurbTimerListener()
	
	public final void actionPerformed(ActionEvent event)
	{
		this.owner.showWithCover(this.song.getArtist(), this.song.getComposer(), (BufferedImage) this.song.getArtwork());
	} // actionPerformed()
} // class ShowBlurbTimerListener
