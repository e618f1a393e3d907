/*
 * Shows one shared modal dialog where the user picks an image file, positions it in a view and
 * sets its scale with a slider, then renders the result onto a view-sized ARGB image. editImage
 * loads the given ImageData into the view, blocks in setVisible until the dialog is dismissed, and
 * on Ok writes location, URL, rendered image and scale back into that same ImageData object. The
 * button and slider listeners reach back into the package-level fields result, imageView and
 * scaleSlider.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXImageView;
import org.jdesktop.swingx.JXPanel;

/**
 * The ImageEditor modal dialog
 */
public final class ImageEditorDialog extends JDialog {
	/**
	 * Created lazily by editImage and reused for every later call, so editImage resets the
	 * per-call state each time.
	 */
	private static ImageEditorDialog instance;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	JXImageView imageView;
	JSlider scaleSlider;
	int result;
	private ImageData imageData;
	/**
	 * URL of a file picked through browseImage during the current call; cleared at each call so an
	 * earlier pick is not reused.
	 */
	private URL browsedUrl;
        private JXPanel contentPanel;
	private Button okButton;
	private Button cancelButton;
	private Button browseButton;
	
	/**
	 * Private constructor
	 */
	private ImageEditorDialog() {
		// Look and Feel
		getRootPane().putClientProperty("Window.style", "small");

		// Main dialog settings
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Create components
		WrappingLabel editLabel = new WrappingLabel("Edit Image");
		TextLookup.getInstance().configureLabel(editLabel, "solvato_gui/imageeditor/jlabel[@id='edit']");
		
		browseButton = new Button("...");
		TextLookup.getInstance().configureButton(browseButton, "solvato_gui/general/jbutton[@id='browse']");
		ActionListener bal = new BrowseActionListener(this);
		browseButton.addActionListener(bal);
		
		cancelButton = new Button("Chancel");
		TextLookup.getInstance().configureButton(cancelButton, "solvato_gui/general/jbutton[@id='cancel']");
		ActionListener cal = new CancelActionListener(this);
		cancelButton.addActionListener(cal);
		
		okButton = new Button("Ok");
		TextLookup.getInstance().configureButton(okButton, "solvato_gui/general/jbutton[@id='add']");
		ActionListener oal = new OkActionListener(this);
		okButton.addActionListener(oal);
		
		imageView = new JXImageView();
		imageView.setExportFormat("png");
		imageView.setEditable(true);
		imageView.setDragEnabled(false);

		// Slider values 0 to 200 stand for scale 0.0 to 2.0; the initial 100 is scale 1.0.
		scaleSlider = new JSlider(0, 200, 100);
		ChangeListener cl = new ScaleChangeListener(this);
		scaleSlider.addChangeListener(cl);

		// Set content pane
		contentPanel = new JXPanel();
		contentPanel.setLayout(new MigLayout("flowx, gap 0", "push[]push[][]push", "[]10![fill,grow][]10![]"));
		contentPanel.add(editLabel, "spanx 3, center");
		contentPanel.add(imageView, "newline,grow, spanx 3, center");
		contentPanel.add(scaleSlider, "newline, growx, spanx 3");
		contentPanel.add(browseButton, "newline, w pref!");
		contentPanel.add(cancelButton, "w pref!");
		contentPanel.add(okButton, "w pref!");
		add(contentPanel);

		// Pack and center the window
		pack();
		setLocationRelativeTo(null);

	}

	/**
	 * Static method for editing an image
	 * 
	 * @param imageData the image data set
	 * @return the edited image
	 */
	public static ImageData editImage(ImageData imageData, int width, int height) {
            if (instance == null) {
                instance = new ImageEditorDialog();
            }
            // Resize
            instance.imageView.setMinimumSize(new Dimension(width, height));
            // Equal minimum, maximum and preferred sizes plus the repack make the view exactly
            // width by height, which also fixes the canvas size of the rendered result.
            instance.imageView.setMaximumSize(instance.imageView.getMinimumSize());
            instance.imageView.setPreferredSize(instance.imageView.getMinimumSize());
            instance.contentPanel.revalidate();
            instance.pack();
            instance.setLocationRelativeTo(null);
            // Set the image date
            instance.imageData = imageData;
            // Defaults to cancel, so closing the dialog any way other than Ok returns the input
            // untouched; only OkActionListener sets OK_OPTION.
            instance.result = JOptionPane.CANCEL_OPTION;
            instance.browsedUrl = null;

            // Set image
            Image image;
            // A URL takes precedence over an in-memory image and is reloaded on every call.
            if (imageData.url != null) {
                    image = new ImageIcon(imageData.url).getImage();
            } else {
                    image = imageData.image;
            }
            instance.imageView.setImage(image);
            // Set image location
            instance.imageView.setImageLocation(imageData.location);

            // Set scale
            if (imageData.scale != null) {
                    double scale = imageData.scale.doubleValue();
                    // For example, a scale of 1.5 puts the slider at 150. A changed slider value
                    // fires ScaleChangeListener, so the view scale is set after the slider, which
                    // stops at 200.
                    instance.scaleSlider.setValue((int) (scale * 100));
                    instance.imageView.setScale(scale);
            } else {
                    // Scale the image to the window
                    instance.fitImageToWindow(image);
            }

            // Show dialog
            instance.setVisible(true);

            // Return the current image, if the user has canceld
            if (instance.result != JOptionPane.OK_OPTION) {
                    // On cancel the caller gets back the very object it passed, with no field
                    // changed.
                    return imageData;
            }
            // Set image location
            imageData.location = instance.imageView.getImageLocation();
            // Only a file picked in this session replaces the URL; otherwise the previous one is
            // kept.
            if (instance.browsedUrl != null) {
                    imageData.url = instance.browsedUrl;
            }

            // Get render image
            Image renderImage = instance.imageView.getImage();

            // Resize image. Render on background
            BufferedImage defaultImage = IconLoader.toBufferedImage(renderImage);
            // Drawn size is the source size times the view scale; a 400x300 image at scale 0.5 is
            // drawn at 200x150.
            double width2 = defaultImage.getWidth() * instance.imageView.getScale();
            double height2 = defaultImage.getHeight() * instance.imageView.getScale();
            int width3 = (int) Math.round(width2);
            int height3 = (int) Math.round(height2);
            // The canvas matches the view's size, so areas the scaled image does not cover stay
            // transparent.
            BufferedImage defaultImage2 = new BufferedImage(instance.imageView.getWidth(), instance.imageView
                            .getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = defaultImage2.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            // render image on a background image
            int x = 0;
            int y = 0;
            // The image location is treated as the image center: location (150,100) with a 200x150
            // drawn size gives top-left (50,25).
            if (instance.imageView.getImageLocation() != null) {
                    // Calculate x
                    x = (int) (instance.imageView.getImageLocation().getX() - (width2 / 2));
                    // calculate y
                    y = (int) (instance.imageView.getImageLocation().getY() - (height2 / 2));
            } else {
                    // Without a location the image is centered: a 300x200 view and a 200x150 image
                    // give top-left (50,25).
                    x = (int) Math.round(((double) instance.imageView.getWidth() / 2.0) - (width2 / 2.0));
                    y = (int) Math.round(((double) instance.imageView.getHeight() / 2.0) - (height2 / 2.0));

            }
            g2.drawImage(defaultImage, x, y, width3, height3, null);
            g2.dispose();

            // ImageSelectorPanel.setImageData prefers this rendered image over url and image when
            // drawing.
            imageData.bufferedImage = defaultImage2;

            // Sets the scale
            imageData.scale = instance.imageView.getScale();

            return imageData;
	}
	
	public final void setVisible(boolean visible) {
		if (visible) {
			// With no image in the view, the file chooser opens before the dialog appears.
			if (imageView.getImage() == null) {
				browseImage();
			}
		}
		super.setVisible(visible);
	}
	
	final void browseImage() {
		FileChooserDialog fc = new FileChooserDialog(SwingUtilities.getWindowAncestor(this),
				null, false, false);
		fc.setChooserTitle("Select Image");
		if (fc.showDialog() != null) {
			File selectedFile = fc.getChosenFile();
			try {
				imageView.setImage(selectedFile);
				// Recorded only after setImage succeeds, so a file that fails to load leaves
				// browsedUrl as it was.
				browsedUrl = selectedFile.toURL();

				// Scale the image to fit to the window
				fitImageToWindow(imageView.getImage());
			} catch (IOException ex) {
				logger.log(Level.WARNING, "", ex);
				JOptionPane.showMessageDialog(this, "The selected file could not be loaded as an image.",
						"Select Image", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

        /**
         * Scale the image, to fit the image in the window
         * 
         * @param image the image to fit
         */
	private void fitImageToWindow(Image image) {
		int imageWidth = image.getWidth(null);
		int imageHeight = image.getHeight(null);
		double viewWidth = imageView.getWidth();
		double viewHeight = imageView.getHeight();
		// The scale matches the image to the view's shorter side: in a 400x300 view a 600x200
		// image gets 300 / 200 = 1.5.
		boolean landscapeView = viewWidth > viewHeight;
		double scale;
		if (landscapeView) {
			scale = viewHeight / imageHeight;
		} else {
			scale = viewWidth / imageWidth;
		}
		// The slider's listener also sets the view scale from the truncated, clamped slider value,
		// so the exact setScale must come after it.
		scaleSlider.setValue((int) (scale * 100));
		imageView.setScale(scale);
	}
}
