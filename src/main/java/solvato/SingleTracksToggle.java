/*
 * Single-tracks toggle on a playlist strip. Unless feature 6 is on, it saves its selection as the
 * tracks-mode preference for its owner's playlist and mirrors it as an on or off button state.
 */
package solvato;

import java.awt.event.ItemEvent;

final class SingleTracksToggle extends PlayerComponent {

    private PlaylistPanel playlist;

    SingleTracksToggle(PlaylistPanel playlistPanel, SoundPlayerPanel soundPlayerPanel, String str, String str2) {
        super(soundPlayerPanel, str, str2);
        this.playlist = playlistPanel;
    }

    @Override
    public final String getDisplayName() {
        return ControlId.PLAYLIST_BUTTON_SINGLE_TRACKS.getQualifiedId();
    }

    @Override
    public final String getComponentId() {
        // The id ends with the owner's playlist id, so each deck's toggle has its own id.
        return ControlId.PLAYLIST_BUTTON_SINGLE_TRACKS.getId() + "_" + this.owner.getPlaylistId();
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        if (!FeatureFlags.isEnabled(6)) {
            itemEvent.getStateChange();
            this.preferences.sp_setTracksModeOn(this.owner.getPlaylistId(), this.playlist.tracksModeButton.isSelected());
            // State change 1 is ItemEvent.SELECTED, which maps to STATE_ON; a deselect maps to
            // STATE_OFF.
            this.playlist.tracksModeButton.setButtonState(itemEvent.getStateChange() == 1 ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
        }
    }
}
