/*
 * Builds a Shape from a bpm value, a radius, a width and a height.
 */
package solvato;

import java.awt.Shape;

public interface ShapeFactory {

	Shape createShape(double bpm, double rad, double width, double height);

}
