package solvato;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Icon showing an image held in memory.
 */
final class BufferedIcon extends ImageIcon {

	BufferedIcon(Image image) {
		super(image);
	}
}
