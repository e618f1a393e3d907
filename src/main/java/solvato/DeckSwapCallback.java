/*
 * Runnable that clears the track from oldDeck's panel, looked up through the app context, when the
 * two decks differ and oldDeck still holds that track.
 */
package solvato;

final class DeckSwapCallback implements Runnable
{
  private SoundPlayerPanel newDeck;

  private SoundPlayerPanel oldDeck;

  private CuePointSource track;

  DeckSwapCallback(PlaylistTableMenu playlistTableMenu, SoundPlayerPanel newDeck,
      SoundPlayerPanel oldDeck, CuePointSource track)
  {
    this.newDeck = newDeck;
    this.oldDeck = oldDeck;
    this.track = track;
  }

  public final void run()
  {
    // With the same deck on both sides, nothing is cleared.
    if (!this.newDeck.equals(this.oldDeck))
    {
      // clear oldDeck if it still holds the swapped track
      if (this.oldDeck.getTrack().equals(this.track))
        AppContext.getInstance().getSoundPlayerPanel(this.oldDeck).clearTrack();
    }
  }
}
