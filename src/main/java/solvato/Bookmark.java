package solvato;

/**
 * Animation target that fades a deck in: it starts the deck if it is idle and raises its volume
 * from where it is to the target level.
 */
final class Bookmark implements TransitionStep {

    /** Volume the fade ends at. */
    double targetLevel;
    SoundPlayerPanel soundPlayer;
    SoundPlayerPanel deck;
    private double startLevel;

    @Override
    public final void start() {
        if (soundPlayer.isPlaying()) {
            startLevel = deck.getVolume();
        } else {
            startLevel = 0.0;
            deck.getVolumeSlider().setValue(0);
            soundPlayer.getPlayButton().doClick(0);
        }
    }

    @Override
    public final void setVolume(float fraction) {
        deck.getVolumeSlider().setValue((int) Math.round(startLevel + fraction * (targetLevel - startLevel)));
    }
}
