/*
 * Maps a toggle's state to the owner's main mode: selection (1) chooses mixer mode, while
 * deselection (2) chooses waitlist-only or two-playlist-only mode depending on whether the owner's
 * playlist panel is in waitlist mode.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MainModeListener
  implements ItemListener
{
  private MainPanel owner;
  
  MainModeListener(MainPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    if (event.getStateChange() == 1) {
      this.owner.setMainMode(MainMode.MAINMODE_MIXER);
      return;
    }
    if (event.getStateChange() == 2) {
      if (this.owner.playlistPanel.isWaitlistMode()) {
        this.owner.setMainMode(MainMode.MAINMODE_WAITLIST_ONLY);
      } else
        this.owner.setMainMode(MainMode.MAINMODE_2PLAYLIST_ONLY);
    }
  }
}
