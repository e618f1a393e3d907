/*
 * Callback receiving the slider that moved and its new integer position.
 */
package solvato;

public abstract interface SliderListener {

	public abstract void sliderChanged(SliderControl sourceSlider, int newPosition);
}
