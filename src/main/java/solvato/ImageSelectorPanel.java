package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

import org.jdesktop.swingx.JXPanel;

/**
 * The JXPanel shows an image in a centered position.<br>
 * <br>
 * There are two edit modes for the panel:<br>
 * <br>
 * 1. Edit mode.<br>
 * If a click on the panel occurs and the edit mode is enabled a file selection dialog is shown.<br>
 * <br>
 * 2. Crop mode.<br>
 * If a click on the panel occurs and the crop mode is enabled an image editor dialog is shown for
 * cropping the image.
 */
public final class ImageSelectorPanel extends JXPanel {
        /**
         * Set by the mouse listeners on enter and exit and cleared by setImageData. While true,
         * paintChildren draws the shaded overlay and the corner icon.
         */
        boolean hovered = false;
        ImageData imageData;
        private Image image = null;
        Logger logger = Logger.getLogger(this.getClass().getName());
        private int iconMargin = 19;
        private ShapeIcon cornerIcon;
        public FileChooserDialog fileChooser;
        
        /**
         * This is a raw list. notifyListeners casts every entry to ImageChangeListener, so any
         * other object added here throws ClassCastException on the next image change.
         */
        public ArrayList listeners = new ArrayList();

        /**
         * Constructor for the edit mode. 
	 */
	public ImageSelectorPanel() {
                init();
		addMouseListener(new ImageSelectorMouseListener(this));
	}
        
        private void init() {
                setOpaque(false);
                
                //	Init border
		Border border;
                ColoredBorder matteBorder = new ColoredBorder(this);
		matteBorder.setBorderColor(Color.white);
		// When PlatformCheck.check() is true, the white ColoredBorder wraps the panel border.
		// Otherwise an inset border with 5 px top and bottom and 6 px left and right padding is
		// used.
		if (PlatformCheck.check()) {
                    border = BorderFactory.createCompoundBorder(matteBorder, PanelBorders.createBorder(this));
                } else {
                    border = PanelBorders.createInsetBorder(this, new Insets(0, 0, 0, 0), new Insets(5, 6, 5, 6));
                }
		setBorder(border);
                
                cornerIcon = new ShapeIcon(2, new Dimension(7, 5), Color.white);
        }

        /**
         * Constructor for the crop mode.
         *
         * @param width the width of the image view in the image editor dialog.
         * @param height the height of the image view in the image editor dialog.
         */
	public ImageSelectorPanel(int width, int height) {
                init();
		addMouseListener(new ImageCropMouseListener(this, width, height));
	}
        
         /**
          * Listeners run in insertion order on the calling thread. One that throws stops the rest
          * from being called.
          */
         final void notifyListeners(ImageData imageData) {
            for(Object object : listeners) {
                ImageChangeListener listener = (ImageChangeListener)object;
                listener.onImageChanged(imageData);
            }
        }

        /**
         * Fires the "imageChanged" property change event.
         */
        final void fireImageChanged(Object oldValue, Object newValue) {
                firePropertyChange("imageChanged", oldValue, newValue);
        }


        /**
         * Returns the image resolved by setImageData, which may be bufferedImage or an image
         * loaded from url rather than imageData.image.
         */
        public final Image getImage2() {
        	return image;
        }

	@Override
	protected final void paintChildren(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Children paint first, so the image and the hover overlay are drawn on top of them.
		super.paintChildren(g);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

		// Draw the image
		int x = getInsets().left;
		int y = getInsets().top;
		
		// The left inset is doubled for the width and the top inset for the height, which assumes
		// symmetric insets. For example, width 100 with a left inset of 6 gives 88.
		int width = getWidth() - (getInsets().left << 1);
		int height = getHeight() - (getInsets().top << 1);

		if (image != null) {
                        // Portrait images (ratio below 1.0) fill the height; all others fill the
                        // width. For example, a 200x100 image in an 88 px wide area with top and
                        // bottom insets of 5 gives ratio 2.0, so newHeight = 88 / 2 = 44.
                        double ratio = image.getWidth(null) / (double) image.getHeight(null);
                        
                        int newWidth, newHeight;
                        if(ratio < 1.0) {
                            newWidth = (int)(height * ratio);
                            newHeight = height;
                        } else {
                            newWidth = width;
                            newHeight = (int)(width / ratio);
                        }
                        // Define position
                        x = (width / 2) - (newWidth / 2) + getInsets().left;
                        // Centers the scaled image in the content area. When newWidth equals
                        // width, x is just the left inset.
                        y = (height / 2) - (newHeight / 2) + getInsets().top;
			g2.drawImage(image, x, y, newWidth, newHeight, null);
		}

		// Draw a shaded overlay and the corner icon while the mouse is over the panel
		if (hovered) {
			// An alpha of 50 out of 255 gives a light dark tint over the whole content area.
			g2.setColor(new Color(0, 0, 0, 50));
			g2.fillRect(getInsets().left, getInsets().top, getWidth() - (getInsets().left << 1),
					getHeight() - (getInsets().top << 1));
                        
                        // Recomputed on every paint, so the icon sits 3 px inside the current
                        // border's bottom inset, measured from the lower right corner.
                        iconMargin = getBorder().getBorderInsets(this).bottom + 3;
                        cornerIcon.paintIcon(this, g2,
                                getWidth() - cornerIcon.getIconWidth() - iconMargin,
                                getHeight() - cornerIcon.getIconHeight() - iconMargin);
		}
	}

        /**
         * Sets the ImageData
         * 
         * @param imageData the image data for rendering with the graphics engine.
         */
	public final void setImageData(ImageData imageData) {
		this.imageData = imageData;

		// Set image
		if (imageData != null) {
			// Resolution order: bufferedImage first, then url only when image is null, otherwise
			// image, which may itself be null.
			if (imageData.bufferedImage != null) {
				this.image = imageData.bufferedImage;
			} else if ((imageData.image == null) && (imageData.url != null)) {
				// ImageIcon waits for the image to load, so this call blocks while the file is
				// read.
				this.image = new ImageIcon(imageData.url).getImage();
			} else {
				this.image = imageData.image;
			}
		} else {
                        this.image = null;
                }

		// Set image data
		this.imageData = imageData;

		// Hover is cleared, so the overlay is not drawn over the new image until the mouse enters
		// again.
		hovered = false;
		repaint();
	}
        
}
