/*
 * Timer action that moves the shared video crossfader by a fixed step on each tick. It stops the
 * mixer's fade timer once the fader reaches either end.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CrossfadeAnimator implements ActionListener
{
    private float    step   = 0;
    private VideoMixer mixer = null;

    CrossfadeAnimator(final VideoMixer mixer, final float step)
    {
        this.mixer = mixer;
        this.step = step;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // Each tick starts from the slider's stored integer value, so the fader moves in slider
        // units. With step 0.05 starting at 0.5, it moves 10 units per tick and stops after ten
        // ticks, when the sum reaches 1.
        final float faderValue = VideoMixWidget.toolbar.getNormalizedValue() + step;
        VideoMixWidget.toolbar.setNormalizedValue(faderValue);
        if (faderValue <= 0 || faderValue >= 1)
        {
            mixer.fadeTimer.stop();
        }
    }
}
