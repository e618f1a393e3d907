package solvato;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Icon showing an image held in memory; without an image, an empty one.
 */
final class BufferedIcon extends ImageIcon {

	BufferedIcon(Image image) {
		super(image != null ? image : new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
	}
}
