package solvato;

import com.jogamp.opengl.util.texture.Texture;
import com.jogamp.opengl.util.texture.TextureCoords;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.media.opengl.GL;
import javax.media.opengl.GL2;

/**
 * Class that abstracts the loading and drawing of textures from a given image or its url.
 *
 */
public class ImageTexture {
    /**
     * One logger for every instance; load failures are logged with an empty message and the
     * exception.
     */
    private static Logger LOGGER = Logger.getLogger(ImageTexture.class.getName());
    private Texture texture;
    private BufferedImage image;
    private Color averageColor;
    /**
     * Logical size of the picture, after any 8192 clamp. Drawing uses this, never the padded size
     * of the uploaded image.
     */
    private int width = 0, height = 0;
    /**
     * Fraction of the uploaded image that the picture covers; 1 when no padding was added.
     */
    private float scaleX = 1, scaleY = 1;
    private TextureCoords texCoords;
    private float alpha = 1.0f;
    /**
     * RGBA tint, reused as the output array by setTint. Drawing uses only the first three values;
     * opacity comes from alpha.
     */
    private float[] tint = new float[]{1f, 1f, 1f, 1f};

    /**
     * Creates an ImageTexture instance using the specified image.
     *
     * @param image the instance containing the image to be used.
     * @param gl    the openGL context.
     */
    private ImageTexture(final GL2 gl, final BufferedImage image) {
        // create the texture for the background
        setImage(gl, image);
    }

    /**
     * Creates an ImageTexture instance using the image in the specified URL.
     *
     * @param url the URL containing the image file to be used.
     * @param gl  the openGL context.
     */
    private ImageTexture(final GL2 gl, final URL url) {
        // create the texture for the background
        setImage(gl, TextureLoader.loadImage(url));
    }

    /**
     * Loads an image from the specified URL or falls back to loading an image from a secondary URL.
     *
     * @param gl           the openGL context.
     * @param url          the URL containing the image file to be used.
     * @param fallbackUrl  the URL to load if the first one fails.
     * @param oldTexture   the instance to reuse, if any. The old texture is loaded with the new image.
     *                     If null a new ImageTexture is created.
     */
    public static ImageTexture loadFromUrls(final GL2 gl, final URL url, final URL fallbackUrl, final ImageTexture oldTexture) {
        // loads a texture
        if (oldTexture == null) {
            // Stays null when both URLs are null, so the caller can get null back.
            ImageTexture newTexture = null;

            // load the provided image
            if (url != null) {
                // If the loaded image is null, setImage returns early and the texture stays null,
                // so isLoaded reports false.
                newTexture = new ImageTexture(gl, url);
            }

            // if we could not load the provided image, load the fallback image
            if (newTexture == null || !newTexture.isLoaded()) {
                // The fallback is tried only when the first load gave no texture. With no fallback
                // URL, an instance that is not loaded can be returned.
                if (fallbackUrl != null) {
                    newTexture = new ImageTexture(gl, fallbackUrl);
                }
            }

            // return the loaded texture
            return newTexture;
        } else {

            // load the provided image
            if (url != null) {
                // When reusing, the fallback is used only if url is null, not if it fails to load.
                // A failed read leaves the previous image and texture in place.
                oldTexture.loadFromUrl(gl, url);
            } else if (fallbackUrl != null) {
                // load the fallback image
                oldTexture.loadFromUrl(gl, fallbackUrl);
            }

            // return the supplied texture
            return oldTexture;
        }
    }

    /**
     * Creates a texture from the specified image or falls back to loading an image from a URL.
     *
     * @param gl           the openGL context.
     * @param image        the image to use.
     * @param fallbackUrl  the URL of the image to load if the one provided does not work.
     * @param oldTexture   the instance to reuse, if any. If null a new ImageTexture is created.
     */
    public static ImageTexture loadFromImage(final GL2 gl, final BufferedImage image, final URL fallbackUrl, final ImageTexture oldTexture) {
        // loads a texture
        if (oldTexture == null) {
            ImageTexture newTexture = null;

            // load the provided image
            if (image != null) {
                // A non-null image always produces an instance, so the fallback below is reached
                // only for a null image.
                newTexture = new ImageTexture(gl, image);
            }

            // if we could not load the provided image, load the fallback image
            if (newTexture == null && fallbackUrl != null) {
                newTexture = new ImageTexture(gl, fallbackUrl);
            }

            // return the loaded texture
            return newTexture;
        } else {

            // load the provided image
            oldTexture.setImage(gl, image);

            // return the supplied texture
            return oldTexture;
        }
    }

    /**
     * The source URL is not tracked.
     *
     * @return always null.
     */
    public final URL getSourceUrl() {
        // Always null; URLs are not kept.
        return null;
    }

    /**
     * Returns the BuffedImage instance being used.
     *
     * @return the BuffedImage instance being used.
     */
    public final BufferedImage getImage() {
        return image;
    }

    /**
     * Loads the image and texture from the specified URL.
     *
     * @param newUrl the url of the image file to load.
     * @param gl     the openGL context.
     */
    private void loadFromUrl(final GL2 gl, final URL newUrl) {
        BufferedImage bimg = null;

        try {
            // ImageIO.read returns null when no reader accepts the data. That case and a logged
            // IOException both leave bimg null, which setImage ignores.
            bimg = ImageIO.read(newUrl);
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "", e);
        }

        setImage(gl, bimg);
    }


    /**
     * A null image keeps the current state. Otherwise it resets the cached average colour and
     * alpha, pads the image when power-of-two sizes are required, uploads it and rebuilds
     * texCoords.
     */
    private void setImage(final GL2 gl, BufferedImage img) {
        if (img == null) {
            return;
        }

        // do not reload the same image
        if (image != null && image.equals(img)) {
            // Passing the same image again changes nothing: texture, alpha and average colour are
            // all kept.
            return;
        }

        // cache the image for later usage
        this.image = img;

        // texture has changed, update the color later if needed
        averageColor = null;

        // store the texture's desired dimensions
        this.width = img.getWidth();
        // Start from the image's own size; the clamp below may shrink it.
        this.height = img.getHeight();

        // resize the texture it it exceedes the maximum of 8192 or is not power of two, when needed
        if (TextureLoader.isPowerOfTwoRequired() && (width > 8192 || height > 8192 || !isPowerOfTwo(width) || !isPowerOfTwo(height))) {
            // resize the image if it exeeds the 8192 maximum
            if (width > 8192 || height > 8192) {
                if (width > height) {
                    // Clamps the longer side to 8192 and scales the other to match; << 13
                    // multiplies by 8192. Example: 10000x5000 gives height 5000*8192/10000 = 4096
                    // and width 8192. The shift stays within int range for sides under 262144.
                    height = (height << 13) / width;
                    width = 8192;
                } else {
                    width = (width << 13) / height;
                    height = 8192;
                }
            }

            // calculate the new dimensions
            final int newWidth = Integer.highestOneBit(Math.max(width, 1) * 2 - 1);
            final int newHeight = Integer.highestOneBit(Math.max(height, 1) * 2 - 1);

            // draw the image using the new scale
            final BufferedImage newImage = new BufferedImage(newWidth, newHeight, img.getType() == BufferedImage.TYPE_CUSTOM ? (img.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_BGR) : img.getType());
            final Graphics2D newImageGraphics = newImage.createGraphics();
            newImageGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED); // does not matter the quality, the texture map will be draw on the screen scaled,
            newImageGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
            // The picture is drawn at the top-left corner at its logical size. The rest of the
            // larger image stays as initial zero pixels, which the scaled texCoords exclude.
            newImageGraphics.drawImage(img, 0, 0, width, height, null);

            // make the new texture be used
            img = newImage;
        }

        // store the scale from the original dimensions
        if (img.getWidth() > 0 && img.getHeight() > 0) {
            // Example: 300 wide padded to 512 gives scaleX = 300/512 = 0.586, so the coordinates
            // stop where the padding starts.
            this.scaleX = (float) width / img.getWidth();
            this.scaleY = (float) height / img.getHeight();
        } else {
            scaleX = scaleY = 1;
        }

        // refresh the texture
        texture = TextureLoader.uploadTexture(gl, texture, img);
        final TextureCoords originalCoords = texture.getImageTexCoords();
        texCoords = new TextureCoords(originalCoords.left() * scaleX, originalCoords.bottom() * scaleY,
                originalCoords.right() * scaleX, originalCoords.top() * scaleY);
        // Each new image starts fully opaque.
        this.alpha = 1f;
    }

    /**
     * Swaps top and bottom each call, so two calls restore the original. The next setImage
     * rebuilds texCoords unflipped.
     */
    public final void refreshTexCoords() {
        // flip the texture coordinates vertically
        texCoords = new TextureCoords(texCoords.left(), texCoords.top(), texCoords.right(), texCoords.bottom());
    }

    /**
     * Tests if the number informed is a power of two.
     *
     * @param number the number to be tested
     * @return true if the specified number is power of two.
     */
    private static boolean isPowerOfTwo(int number) {
        // Halves while even. 1 counts as a power of two, and 0 and negatives return false.
        while (((number % 2) == 0) && number > 1) {
            number /= 2;
        }

        return number == 1;
    }

    /**
     * Changes the opacity of the image to be draw.
     *
     * @param alpha the alpha value ranging from 0.0 to 1.0.
     */
    public final void setAlpha(final float alpha) {
        // The value is not clamped. It is used only by draw(); drawAligned takes its own alpha,
        // and setImage resets it to 1.
        this.alpha = alpha;
    }

    /**
     * Set the tint applied to the texture when drawn.
     *
     * @param color the color to apply when drawing the image.
     */
    public final void setTint(final Color color) {
        // Fills the existing tint array in place. A null colour throws NullPointerException.
        tint = color.getRGBComponents(tint);
    }

    /**
     * Draws this texture on the specified position using its natural size considering the alpha channel and the current tint.
     *
     * @param x   the horizontal position to draw the texture.
     * @param y   the vertical position to draw the texture.
     * @param gl  the intance representing the openGL context to be used.
     */
    public final void draw(final GL2 gl, final float x, final float y, final double scale) {
        // Alpha blending with the current tint and alpha.
        drawInternal(gl, x, y, scale, false, true);
    }

    /**
     * Draws this texture on the specified position using its natural size considering the alpha channel and using additive blending.
     *
     * @param x      the horizontal position to draw the texture.
     * @param y      the vertical position to draw the texture.
     * @param scale  the scale factor to be applied over the drawing.
     * @param gl     the intance representing the openGL context to be used.
     */
    public final void drawAdditive(final GL2 gl, final float x, final float y, final double scale) {
        // glColor is not set here, so whatever colour is current in GL applies.
        drawInternal(gl, x, y, scale, true, false);
    }

    /**
     * Draws this texture on the specified position using its natural size and additive blending.
     *
     * @param x           the horizontal position to draw the texture.
     * @param y           the vertical position to draw the texture.
     * @param scale       the scale factor to be applied over the drawing.
     * @param additive    defines if additive blending should be used.
     * @param transparent defines if tansparency should be used.
     * @param gl          the intance representing the openGL context to be used.
     */
    private void drawInternal(final GL2 gl, final float x, final float y, final double scale, final boolean additive, final boolean transparent) {
        // Draws nothing until a texture has been loaded.
        if (texture != null) {
            texture.enable(gl);
            texture.bind(gl);

            // The texture and blend state enabled here is not restored afterwards.
            gl.glEnable(GL.GL_TEXTURE_2D);

            // set the texture tint with alpha
            if (transparent) {
                gl.glColor4f(tint[0], tint[1], tint[2], alpha);
            }

            if (additive) {
                gl.glEnable(GL.GL_BLEND);
                // Source times its alpha is added to the destination, which can only brighten it.
                gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);
            } else {
                // Use alpha blending for transparent textures
                gl.glEnable(GL.GL_BLEND);
                gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
            }

            // draw the texture quad
            TextureLoader.drawTexturedQuad(gl, x, y, x + (float) (width * scale), y + (float) (height * scale), texCoords, 0);
        }
    }

    /**
     * Draws this texture aligned to a specified position using a scaling factor.
     *
     * @param alignInfo      the alignment info.
     * @param scale          the scale factor to be applied over the drawing.
     * @param corner         the desired corner to be applied at drawing.
     * @param alpha          transparency level.
     * @param gl             the intance representing the openGL context to be used.
     */
    public final void drawAligned(final GL2 gl, final int viewWidth, final int viewHeight, final float alignInfo, final float scale, final Integer corner, final float alpha) {
        // only draw if the scale is positive
        if (scale > 0) {
            // calculate our scaled border size
            final float scaledWidth = width * scale;
            // Unlike drawInternal, this has no null check. Call it only once isLoaded() is true.
            final float scaledHeight = height * scale;

            // panning 0 means the screen border has a gap the size of the texture's scaled size inside it
            // while 1 means the edge of the screen will tangent the texture's scaled size
            final float panningWidth = (viewWidth - scaledWidth) * 0.5f * alignInfo;
            // Example: view 800, scaled width 200. alignInfo 0 gives 0, so the quad sits flush
            // with the chosen corner; 1 gives (800-200)*0.5 = 300, which centres it.
            final float panningHeight = (viewHeight - scaledHeight) * 0.5f * alignInfo;

            // texture properties
            gl.glEnable(GL.GL_TEXTURE_2D);
            gl.glEnable(GL.GL_BLEND);
            gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);

            // draw the texture
            texture.enable(gl);
            texture.bind(gl);

            // draw the texture quad
            gl.glBegin(GL2.GL_QUADS);
            {
                // The tint is ignored here: white with the given alpha.
                gl.glColor4f(1, 1, 1, alpha);

                // corner is unboxed, so null throws NullPointerException. 6, 2 and 8 select a
                // corner; any other value means bottom right.
                switch (corner) {
                    case 6: // bottom left
                        gl.glTexCoord2f(texCoords.left(), texCoords.bottom());
                        gl.glVertex3f(panningWidth, panningHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.right(), texCoords.bottom());
                        gl.glVertex3f(panningWidth + scaledWidth, panningHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.right(), texCoords.top());
                        gl.glVertex3f(panningWidth + scaledWidth, panningHeight + scaledHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.left(), texCoords.top());
                        gl.glVertex3f(panningWidth, panningHeight + scaledHeight, 0.0f);
                        break;
                    case 2: // top right
                        gl.glTexCoord2f(texCoords.right(), texCoords.top());
                        // Right and top anchors are measured inward from viewWidth and viewHeight.
                        gl.glVertex3f(viewWidth - panningWidth, viewHeight - panningHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.left(), texCoords.top());
                        gl.glVertex3f(viewWidth - panningWidth - scaledWidth, viewHeight - panningHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.left(), texCoords.bottom());
                        gl.glVertex3f(viewWidth - panningWidth - scaledWidth, viewHeight - panningHeight - scaledHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.right(), texCoords.bottom());
                        gl.glVertex3f(viewWidth - panningWidth, viewHeight - panningHeight - scaledHeight, 0.0f);
                        break;
                    case 8: // top left
                        gl.glTexCoord2f(texCoords.left(), texCoords.top());
                        gl.glVertex3f(panningWidth, viewHeight - panningHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.right(), texCoords.top());
                        gl.glVertex3f(panningWidth + scaledWidth, viewHeight - panningHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.right(), texCoords.bottom());
                        gl.glVertex3f(panningWidth + scaledWidth, viewHeight - panningHeight - scaledHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.left(), texCoords.bottom());
                        gl.glVertex3f(panningWidth, viewHeight - panningHeight - scaledHeight, 0.0f);
                        break;
                    default: // bottom right
                        gl.glTexCoord2f(texCoords.right(), texCoords.bottom());
                        gl.glVertex3f(viewWidth - panningWidth, panningHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.left(), texCoords.bottom());
                        gl.glVertex3f(viewWidth - panningWidth - scaledWidth, panningHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.left(), texCoords.top());
                        gl.glVertex3f(viewWidth - panningWidth - scaledWidth, panningHeight + scaledHeight, 0.0f);
                        gl.glTexCoord2f(texCoords.right(), texCoords.top());
                        gl.glVertex3f(viewWidth - panningWidth, panningHeight + scaledHeight, 0.0f);
                        break;
                }
            }
            gl.glEnd();
        }
    }

    /**
     * Draws the texture over the canvas area using the specified scale mode.
     */
    public final void drawScaled(final GL2 gl, final int canvasWidth, final int canvasHeight, final ScaleMode mode) {
        // select the texture
        texture.enable(gl);
        // Texture must be loaded. Texture enabling and blending are not set here; the current GL
        // state applies.
        texture.bind(gl);

        final TextureCoords coords = texCoords;

        // begin drawing textured quads
        gl.glBegin(GL2.GL_QUADS);
        {
            // STRETCH fills the canvas and ignores the aspect ratio.
            if (mode == ScaleMode.STRETCH) {
                // stretching mode
                gl.glTexCoord2f(coords.left(), coords.bottom());
                gl.glVertex3f(0, 0, 0);
                gl.glTexCoord2f(coords.right(), coords.bottom());
                gl.glVertex3f(canvasWidth, 0, 0);
                gl.glTexCoord2f(coords.right(), coords.top());
                gl.glVertex3f(canvasWidth, canvasHeight, 0);
                gl.glTexCoord2f(coords.left(), coords.top());
                gl.glVertex3f(0, canvasHeight, 0);
            } else {
                // calculate the ratios
                final float widthRatio = (float) canvasWidth / width;
                final float heightRatio = (float) canvasHeight / height;

                // calculate the scale based on the drawing mode
                float scale;
                if (mode == ScaleMode.NORMAL) {
                    // NORMAL fits the image inside; FILL covers the canvas. Example: 400x400 on
                    // 800x600 gives ratios 2 and 1.5. NORMAL uses 1.5, so 600x600 with offsetX
                    // 100; FILL uses 2, so 800x800 with offsetY -100.
                    scale = Math.min(widthRatio, heightRatio);
                } else {
                    // FILL
                    scale = Math.max(widthRatio, heightRatio);
                }

                // calculate the image offsets
                final float offsetX = (canvasWidth - (width * scale)) * 0.5f;
                // In FILL mode the offsets can be negative, which puts vertices outside the canvas
                // so the excess is cropped.
                final float offsetY = (canvasHeight - (height * scale)) * 0.5f;

                // adjust the texture coordinates
                gl.glTexCoord2f(coords.left(), coords.bottom());
                gl.glVertex3f(offsetX, offsetY, 0);
                gl.glTexCoord2f(coords.right(), coords.bottom());
                // canvasWidth - offsetX equals offsetX + width*scale, so the quad is centred.
                gl.glVertex3f(canvasWidth - offsetX, offsetY, 0);
                gl.glTexCoord2f(coords.right(), coords.top());
                gl.glVertex3f(canvasWidth - offsetX, canvasHeight - offsetY, 0);
                gl.glTexCoord2f(coords.left(), coords.top());
                gl.glVertex3f(offsetX, canvasHeight - offsetY, 0);
            }
        }
        gl.glEnd();
    }

    public final float getWidth() {
        // Logical size after any clamp, not the padded texture size.
        return width;
    }

    public final float getHeight() {
        return height;
    }

    /**
     * Calculates the average color of the image.
     *
     * @return the color computed.
     */
    private Color computeAverageColor() {
        try {
            // compute the average color
            if (averageColor == null) {
                // Reads the image field, which holds the unpadded image, so padding never enters
                // the average.
                final int height = image.getHeight();
                final int width = image.getWidth();
                // Pixels with zero alpha stay 0 but are still counted in the divisor, which pulls
                // the average toward black.
                final int[] rColor = new int[height * width];
                final int[] gColor = new int[height * width];
                final int[] bColor = new int[height * width];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        image.getColorModel();
                        final int index = x + (y * width);
                        final int c = image.getRGB(x, y);
                        if ((c >>> 24) > 0) {
                            rColor[index] = (c >> 16) & 0xFF;
                            gColor[index] = (c >> 8) & 0xFF;
                            bColor[index] = c & 0xFF;
                        }
                    }
                }
                // Each channel adds at most 255 per pixel, so the long totals cannot overflow.
                long totalRed = 0, totalGreen = 0, totalBlue = 0;
                for (int i = 0; i < rColor.length; i++) {
                    totalRed += rColor[i];
                    totalGreen += gColor[i];
                    totalBlue += bColor[i];
                }
                // Cached until setImage clears it. With no image set, the exception below yields
                // the magenta fallback.
                averageColor = new Color((int) (totalRed / rColor.length), (int) (totalGreen / gColor.length), (int) (totalBlue / bColor.length));
            }

            // return the average color
            return averageColor;
        } catch (Exception e) {
            // log the exception
            LOGGER.log(Level.WARNING, "", e);

            // return a fail-safe color
            return new Color(255, 0, 255);
        }
    }

    /**
     * Returns a color contrasting with this texture. White if the texture color is dark, black if the texture color is light.
     *
     * @return the contrasting color to be used.
     */
    public final Color getContrastingColor() {
        // get the texture's average color in the YUV standard
        final Color color = computeAverageColor();
        final int[] yuv = new int[3];
        final int r = color.getRed();
        final int g = color.getGreen();
        final int b = color.getBlue();
        // Luma weights 0.299, 0.587, 0.114. Only yuv[0] picks the colour: a mid-grey of 128 is not
        // above 128, so white is returned.
        int y = (int) ((0.299 * r) + (0.587 * g) + (0.114 * b));
        int u = (int) ((0.492f * (b - y)));
        int v = (int) ((0.877f * (r - y)));
        yuv[0] = y;
        yuv[1] = u;
        yuv[2] = v;

        // return a contrasting color
        return (yuv[0] > 128) ? new Color(0, 0, 0) : new Color(255, 255, 255);
    }

    /**
     * Determines if the texture was loaded.
     *
     * @return true if the texture was loaded
     */
    public final boolean isLoaded() {
        // Once a texture exists, a later failed load does not clear it, so this stays true.
        return texture != null;
    }
}
