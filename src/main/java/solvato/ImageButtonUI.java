/*
 * Swing button UI that draws a prerendered image for the button's current state, with its text
 * painted over it. installDefaults must run first: it stores the button, switches off default
 * painting, builds one ImagePainter per configured image URL and a TextPainter. It then renders
 * images at the button's size. updateImages re-renders only when the size changes, and paint picks
 * one image by state before drawing the text inside the margin and extra insets. Property
 * listeners keep the TextPainter's text in step with the button's text, and separate listeners,
 * created with this UI, handle foreground and font.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import org.jdesktop.swingx.painter.TextPainter;

/**
 * Renders a Button with transparent interior and State indicating images (normal, disabled, rollover, etc.) 
 */
public final class ImageButtonUI extends BaseButtonUI implements ComponentListener {
	
    private static boolean debugLogging = false;
    private Insets padding;
	private AbstractButton button;
    private Dimension lastSize = new Dimension(0, 0);
    private BufferedImage normalImage;
    private BufferedImage pressedImage;
    private BufferedImage rolloverImage;
    private BufferedImage disabledImage;
    private boolean initialized = false;
    TextPainter textPainter;
    private ImagePainter nonPressedPainter;
    private ImagePainter selectedPainter;
    private ImagePainter focusPainter;
    private ImagePainter disabledPainter;
    private Rectangle imageBounds;
    private int unusedCounter = 0;
    private Insets extraInsets = new Insets(0, 0, 0, 0);
    private PropertyChangeListener fontListener;
    private PropertyChangeListener foregroundListener;
    private PropertyChangeListener textListener;

    /**
     * The default padding of 10 on every side is what each ImagePainter receives unless setPadding
     * is called before installDefaults.
     */
    public ImageButtonUI() {
        padding = new Insets(10, 10, 10, 10);
    }

    /**
     * Padding for internal button image edges
     * @param padding The padding
     */
    public final void setPadding(Insets padding) {
        // Padding is handed to the painters only in installDefaults, so a later call does not
        // reach the painters already built.
        this.padding = padding;
    }

    public final void setExtraInsets(Insets insets) {
        this.extraInsets = insets;
    }

    /**
     * Like padding, the bounds reach the painters only when installDefaults builds them.
     */
    public final void setImageBounds(Rectangle bounds) {
        this.imageBounds = bounds;
    }
    
    public final TextPainter getTextPainter() {
		return textPainter;
	}

    /**
     * The image URLs are read only in installDefaults, so setting them afterwards has no effect on
     * an installed button.
     */
    @Override
    public final void setNormalImageUrl(URL url) {
        this.normalImageUrl = url;
    }

    @Override
    public final void setPressedImageUrl(URL url) {
        this.pressedImageUrl = url;
    }
    
    @Override
    public final void setSelectedImageUrl(URL url) {
        this.selectedImageUrl = url;
    }
    
	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
	 */
	@Override
	public final void componentResized(ComponentEvent e) {
        // A resize re-renders all state images at the new size; updateImages itself skips the work
        // when the size is unchanged or not positive.
        updateImages();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	@Override
	public final void componentMoved(ComponentEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
	 */
	@Override
	public final void componentShown(ComponentEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
	 */
	@Override
	public final void componentHidden(ComponentEvent e) {
	}

    @Override
	public final Dimension getPreferredSize(JComponent comp) {
    	// Reads the margin from the stored button, not from comp, so installDefaults must have
    	// run. Example: super gives 100x40, margin 2 on every side and extra insets 5 left and
    	// right give 114x44. With a null margin, the extra insets are not added either.
    	final Dimension d = super.getPreferredSize(comp);
        final Insets n;
        if ((n = button.getMargin()) != null) {
    	   	d.width += (n.left + n.right);
        	d.height += (n.top + n.bottom);

         	d.width += (extraInsets.left + extraInsets.right);
            d.height += (extraInsets.top + extraInsets.bottom);
        }
        
    	return d;
    }
    
	@Override
	public final void installDefaults(AbstractButton btn) {
		// Every later method reads this field; paint returns early until it is set.
		this.button = btn;

		// this UI paints its own images, so the default fill, opacity, border and focus painting are switched off
		button.setContentAreaFilled(false);
		button.setOpaque(false); 
		button.setBorderPainted(false);
		button.setFocusPainted(false);
		
		logger.finer("Loading Images...");
		
		if (normalImageUrl != null) {
            logger.finer("Loading Button Image nonpressed from " + normalImageUrl);
        }

        if (pressedImageUrl != null) {
            logger.finer("Loading Button Image pressed from " + pressedImageUrl);
        }

        if (selectedImageUrl != null) {
        	logger.finer("loading Button Image selected from " + selectedImageUrl);
        }

        if (disabledSelectedImageUrl != null) {
        	logger.finer("loading Button Image disabled selected from " + disabledSelectedImageUrl);
        }
        
        // Rollover tracking is switched on only when a focus image exists, since only that image
        // is drawn for the rollover state.
        if (this.focusImageUrl != null) {
        	logger.finer("loading Button Image focus from " + this.focusImageUrl);
    		button.setRolloverEnabled(true);
        }
        else {
        	button.setRolloverEnabled(false);
        }
        
        // load all encountered images into their holders
        if (normalImageUrl != null) {
        	// load nonpressed image
        	nonPressedPainter = new ImagePainter(button, padding, this.imageBounds);
        	nonPressedPainter.setLayer(0);
	        nonPressedPainter.setImageUrl(normalImageUrl);
        }

        if (this.selectedImageUrl != null) {
        	// load selected image
        	this.selectedPainter = new ImagePainter(button, padding, this.imageBounds);
        	this.selectedPainter.setLayer(0);
        	this.selectedPainter.setImageUrl(selectedImageUrl);
        }

        if (focusImageUrl != null) {
        	focusPainter = new ImagePainter(button, padding, this.imageBounds);
        	focusPainter.setLayer(0);
        	focusPainter.setImageUrl(focusImageUrl);
        }
        
        if (this.disabledImageUrl != null) {
        	disabledPainter = new ImagePainter(button, padding, this.imageBounds);
        	disabledPainter.setLayer(0);
        	disabledPainter.setImageUrl(disabledImageUrl);
        }
        
        final Dimension imgSize;
		// When the normal image reports a size, the button is resized to it, and its preferred
		// size is set to that same size.
		if (nonPressedPainter != null && (imgSize = nonPressedPainter.getImageSize()) != null) {
	        button.setSize(imgSize);
	        button.setPreferredSize(button.getSize());
		}
        
        // The text is painted in the button's current foreground and font; the TextPainter is
        // created here, so updateText can only run after this point.
        textPainter = new TextPainter();
		textPainter.setFillPaint(button.getForeground());
		textPainter.setFont(button.getFont());
        updateText();
        // With a border, its insets become the text's insets, so text keeps clear of the border
        // area.
        if (button.getBorder() != null) {
        	textPainter.setInsets(button.getBorder().getBorderInsets(btn));
        }

        // The initial render uses the size set above; if the button still has size 0x0, nothing
        // renders and lastSize stays 0x0 until a resize or paint sees a real size.
        updateImages();
	}

	/**
	 * Called at install and from the text property listener; it copies the button's current text
	 * into the TextPainter.
	 */
	final void updateText() {
		String text;
		
		text = button.getText();
		
		textPainter.setText(text);
	}

    /**
     * Renders each available painter's image at the button's current size and keeps it for paint,
     * so painting only draws cached images.
     */
    private void updateImages() {
        final Dimension dim;
        dim = button.getSize();

        // Rendering happens only when the size differs from the last one seen, so repeated resizes
        // to the same size cost nothing.
        if (dim.width != lastSize.width || dim.height != lastSize.height) {
       		// A zero or negative dimension skips rendering but still records the size, leaving the
       		// previous images in place.
       		if (dim.width > 0 && dim.height > 0) {
       			if (nonPressedPainter != null) {
       				normalImage = nonPressedPainter.render(dim);
       			}
       			
       			if (selectedPainter != null) {
       				pressedImage = selectedPainter.render(dim);
       			}
       			
       			if (focusPainter != null) {
       				rolloverImage = focusPainter.render(dim);
       			}
       			
       			if (disabledPainter != null) {
       				disabledImage = disabledPainter.render(dim);
       			}
       		}
        }
        
        // The size is recorded even when nothing was rendered, so the same size does not trigger
        // another attempt.
        lastSize = dim;
    }

	@Override
	protected final void installListeners(AbstractButton b) {
        super.installListeners(b);
		// Each listener is kept in a field so uninstallListeners can remove the same instance it
		// added.
		textListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				updateText();
			}
		};
        foregroundListener = new ForegroundChangeListener(this);
        fontListener = new FontChangeListener(this);

        b.addPropertyChangeListener("text", textListener);
        b.addPropertyChangeListener("foreground", foregroundListener);
        b.addPropertyChangeListener("font", fontListener);
	}

	@Override
	public final void paint(Graphics g1, JComponent c) {
		// Before installDefaults there is no button and no image or text painter, so nothing is
		// drawn.
		if (button == null) {
			return;
		}
		
        // Catches size changes that did not arrive as resize events before choosing an image.
        if (c.getWidth() != lastSize.width || c.getHeight() != lastSize.height) {
        	updateImages();
        }
		Graphics2D g = (Graphics2D) g1;

		// The states are checked in priority order: disabled, then selected or pressed, then
		// rollover, then normal. A state whose image is missing draws no image; it does not fall
		// back to the normal one, except rollover, which falls through to it.
		if (!button.isEnabled()) {
			if (disabledImage != null) {
				g.drawImage(disabledImage, null, 0, 0);
			}
		}
		else if (button.getModel().isSelected() || button.getModel().isPressed()) {
			
			if (pressedImage != null) {
				g.drawImage(pressedImage, null, 0, 0);
			}
		}
		else if (button.getModel().isRollover() && rolloverImage != null) {
			g.drawImage(rolloverImage, null, 0, 0);
		}
		else if (normalImage != null) {
			g.drawImage(normalImage, null, 0, 0);
		}
		
		// Text is drawn only when the button has a margin; the rectangle is the component minus
		// margin and extra insets.
		if (button.getMargin() != null) {
			final Rectangle r;
			r = new Rectangle();
        		
			// Example: a 120x50 component with margin 2 and extra insets 5 on every side gives a
			// text area at (7,7) of size 106x36.
			r.width = c.getWidth() - button.getMargin().left - extraInsets.left - button.getMargin().right - extraInsets.right;
			r.height = c.getHeight() - button.getMargin().top - extraInsets.top - button.getMargin().bottom - extraInsets.bottom;
			r.x = button.getMargin().left + extraInsets.left;
			r.y = button.getMargin().top + extraInsets.top;
			
			// The translation is undone right after the text is painted, so the shared Graphics is
			// left at its original origin.
			g.translate(r.x, r.y);
			textPainter.paint(g, null, r.width, r.height);
			g.translate(- r.x, - r.y);
		}
		
		// Storing the painted size makes the next paint skip updateImages unless the component was
		// resized.
		lastSize = c.getSize();
	}

	/**
	 * Removes the three property listeners added in installListeners, using the same property
	 * names.
	 */
	@Override
	protected final void uninstallListeners(AbstractButton b) {
        super.uninstallListeners(b);
        b.removePropertyChangeListener("font", fontListener);
        b.removePropertyChangeListener("text", textListener);
        b.removePropertyChangeListener("foreground", foregroundListener);
	}
}
