package solvato;

import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * Class for storing an image data set
 */
public final class ImageData {
        /**
         * A image.
         */
	public Image image;
        /**
         * A buffered image
         */
	public BufferedImage bufferedImage;
        /**
         * An url to the image
         */
	public URL url;
        /**
         * The drawing location
         */
	public Point2D location;
        /**
         * Scale factor
         */
	public Double scale = 1.0;

        /**
         * Constructor.
         * 
         * @param image image for rendering
         * @param location drawing point
         * @param scale scale factor
         * @param url url to an image
         */
	public ImageData(Image image, Point2D location, Double scale, URL url) {
		this.image = image;
		this.location = location;
		// scale may be null. editImage then fits the image to the view instead of applying a
		// stored scale.
		this.scale = scale;
		this.url = url;
	}

        /**
         * Create a copy of the instance.
         * 
         * @return cloned image data instance
         */
	public final ImageData copy() {
		// Shallow copy that shares image, location and url. bufferedImage is not passed on, so it
		// is null in the copy.
		return new ImageData(image, location, scale, url);
	}

        /**
         * Create a clone of the instance.
         * @return clone of the instance
         */
	public final Object clone() {
		// Returns the same shallow copy as copy().
		return copy();
	}
}
