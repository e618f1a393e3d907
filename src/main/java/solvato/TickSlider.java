package solvato;

import javax.swing.JSlider;

/**
 * Slider moved in its major and minor tick steps.
 */
public abstract class TickSlider extends JSlider {

	public TickSlider() {
		super();
	}

	public TickSlider(int value) {
		super(0, 100, value);
	}

	public TickSlider(int min, int max, int value) {
		super(min, max, value);
	}

	public abstract void stepUpMajor();

	public abstract void stepUpMinor();

	public abstract void stepDownMinor();

	public abstract void stepDownMajor();
}
