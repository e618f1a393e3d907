/*
 * Draws a round knob as a JLabel child placed inside a null-layout JComponent, offset 10 pixels
 * from the given origin. Each mouse press on the knob steps its angle by 18 degrees and a counter
 * value by one, then repaints the knob rotated by that angle. setTouchOn switches the gradient
 * between gray and red tones, and setAngle lets callers set the rotation directly.
 */
package com.solvato.midi.midi_learn.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class RotaryButton extends JComponent {

	int size = 40;
	int xOrigin;
	int yOrigin;
	Color touchOffColor = Color.GRAY;
	Color touchOnColor = Color.RED;
	
	Color currentColor = touchOffColor;
	
	
	private ButtonLabel label;
 
	public RotaryButton(int xOrigin, int yOrigin) {
		this.xOrigin = xOrigin + 10;
		this.yOrigin = yOrigin + 10;
		this.setLayout(null);
		label = new ButtonLabel(this);
		add(label);
		// The preferred size adds 20 pixels across and 30 down to the 40-pixel knob, which leaves
		// room for the 10-pixel offset.
		setPreferredSize(new Dimension(size+ 20,size+ 30));
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}
	
	public ButtonLabel getB() {
		return label;
	}

	/**
	 * It is an inner class so that setTouchOn can read and write the outer button's color fields.
	 */
	public class ButtonLabel extends JLabel {
		double angle;
		int value;
		private GradientPaint gradient1;

		public ButtonLabel(RotaryButton rb) {
			this.setLocation(rb.xOrigin, rb.yOrigin);
			this.setSize(new Dimension(rb.size, rb.size));
			gradient1 = new GradientPaint (0, 20, Color.LIGHT_GRAY, 0, 0, Color.GRAY, true);
			
			// left click turns clockwise, any other button counter-clockwise, in 18 degree steps
			this.addMouseListener(new MouseAdapter() {

				public void mousePressed(MouseEvent ev) {

					if (SwingUtilities.isLeftMouseButton(ev)) {
						
						// The angle stops at 360: starting from 0, twenty presses reach 360 with
						// value 20, and later presses change neither.
						if (angle != 360) {
							angle += 18;
							value++;
						}

					} else {
						
						// This is the matching floor at 0, so when the knob starts at 0 the value
						// cannot go below its starting count.
						if (angle != 0) {
							angle -= 18;
							value--;
						}
						
					}

					
					 repaint();
				}
				
				public void mouseDragged(MouseEvent ev) {
					super.mouseDragged(ev);
				}
				
				public void mouseReleased(MouseEvent ev) {
					super.mouseReleased(ev);
				}

			});
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 

		// Rotates about (20,20), the centre of the 40-pixel oval, so the pointer drawn at the left
		// edge turns around the knob's centre; an angle of 90 moves it to the top.
		g2d.rotate(Math.toRadians(angle), 20, 20);
		g2d.setPaint(gradient1);
		
		
		// g and g2d are the same object, so fillOval uses the rotated transform and the gradient
		// paint set above.
		g.fillOval(0, 0, size, size);
		g.setColor(Color.DARK_GRAY);
		g.drawLine(1, 20, 5, 15);
		g.drawLine(1, 20, 5, 25);
		}

		@Override
		public String toString() {
			return "Value: " + value;
		}

		public double getAngle() {
			return angle;
		}

		public void setAngle(double angle) {
			this.angle = angle;
			repaint();
		}

		
		public void setTouchOn(boolean touchOn) {
			if(touchOn)
				currentColor = touchOnColor;
			else
				currentColor = touchOffColor;
			// The gradient runs from the base color at y 0 to its darker shade at y 50 and repeats
			// beyond that range.
			gradient1 = new GradientPaint (0, 50, currentColor.darker(), 0, 0, currentColor, true);
			
		}
	}
	
	
}
