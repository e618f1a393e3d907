package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Waveform renderer for a certain section of the waveform bitmap for display.
 */
public final class WaveformRenderer {

    /** Width of the offscreen buffer in pixels. */
    private static final int BACKBUFFER_WIDTH = 512;

    /** Player this renderer paints for, NEVER SET TO NULL! */
    private BeatGrid player;
    /** Internal link to view to create compatible image instances. */
    private MarkerPainter view;
    /** Local reference to style. */
    private WaveformColors style;

    /** Byte buffer of waveform data. */
    private final WaveformBuffer waveData = new WaveformBuffer();
    /** This painter's current stream position. */
    private long position;
    /** This painter's stream range in milliseconds. */
    private long span;
    /** Player scale used when the buffer was drawn, -1 if past the stream end. */
    private float scale = 1F;

    /** Offscreen buffer to paint to. */
    private BufferedImage buffer;
    /** Graphics carrier for painting. */
    private Graphics2D graphics;
    /** Background gradient images, initialized on first usage. */
    private static BufferedImage[] buffers = new BufferedImage[2];
    /** Texture paints for reuse. */
    private static TexturePaint darkPaint, lightPaint;

    /** Flag indicating that new waveform data has been calculated. */
    private boolean dirty = false;
    /** Flag indicating that waveform data has not been changed anymore. */
    private boolean done = true;

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Creates a new painter for a display device.
     * @param player        Reference to grid offering current state.
     * @param view          View to create compatible devices for.
     */
    protected WaveformRenderer(BeatGrid player, MarkerPainter view) {
        this.player = player;
        this.view = view;

        // create a local reference to style
        style = (WaveformColors) player.getStyleSource();
    }

    /**
     * Gets this painter's stream position in milliseconds.
     * @return  Position in milliseconds.
     */
    protected final long getPosition() {
        return position;
    }

    /**
     * Gets the start position for this painter section in milliseconds.
     * @return  Start position in milliseconds.
     */
    protected final long getStart() {
        return position - span;
    }

    /**
     * Gets the end position for this painter section in milliseconds.
     * @return  End position in milliseconds.
     */
    protected final long getEnd() {
        return position + span;
    }

    /**
     * Get position distance to given point in milliseconds.
     * @param   position    Position to get distance for.
     * @return  Distance to the position of this painter instance.
     */
    protected final long getDistance(long position) {
        return Math.abs(this.position - position);
    }

    /**
     * Returns true if current player position is visible at display of {@code view}.
     * @return  True, if player position should be painted, false otherwise.
     */
    protected final boolean isVisible() {
        return isInView(player.getPosition(true));
    }

    /**
     * Checks whether or not a certain position would be visible at {@code view}.
     * @param   position    Position to be checked for.
     * @return  True, if player position is visible, false otherwise.
     */
    protected final boolean isInView(long position) {
        // check for available visual first
        if (view == null || buffer == null) {
            return false;
        }
        // get frame number difference in current zoom mode
        long delta = this.position - position;
        int offset = view.centerX +
                (int) (delta / view.getMillisPerPixel() / player.getZoom() + (delta < 0L ? -0.5 : 0.5));

        // return visible state
        return (offset > -(int) (buffer.getWidth() / player.getZoom()) && offset < view.viewWidth);
    }

    /**
     * Checks if a frame with certain position is covered by this painter.
     * @param   position    Stream position to check.
     * @return  True if this painter's buffer should be used to fetch data, false otherwise.
     */
    protected final boolean coversTime(long position) {
        // check time boundaries to this painter
        if (position >= this.position && position < this.position + span) {
            return true;
        }
        return false;
    }

    /**
     * Tests, whether this painter covers the range ending at {@code position}.
     * @param   position    New stream position.
     * @return  True, if this painter covers last stream position, false otherwise.
     */
    protected final boolean coversPrevious(long position) {
        // check time boundaries to this painter
        if (position > this.position - span && position <= this.position) {
            return true;
        }
        return false;
    }

    /**
     * Gets this painter's dirty state, i.e. it has been changed since the last update
     * of waveform graphics.
     * @return  True if painter has been updated, false otherwise.
     */
    protected final boolean isDirty() {
        return dirty;
    }

    /**
     * Resets this painter's dirty state to false.
     */
    protected final void clearDirty() {
        dirty = false;
    }

    /**
     * Check if this painter's buffer bitmap is fully drawn.
     * @return  True, if painting has finished, false otherwise.
     */
    protected final boolean isDone() {
        return done;
    }

    /**
     * Sets this painter to "pending" meaning that drawing has not finished yet. This is
     * done automatically with every call to {@link #updatePosition(long)}.
     */
    protected final void setPending() {
        // check whether we are at stream end
        if (getEnd() <= 0L) {
            scale = -1F;
            return;
        }
        done = false;
    }

    /**
     * Prepares the buffer image if empty or deleted during resize.
     * @return  <code>true</code> if buffer was initialized correctly, <code>false</code> if
     *          not capable to create a waveform of height zero.
     */
    private boolean prepareBuffer() {
        // create default waveform buffer, assume full component height by default
        int height = view.viewHeight;
        // check for alternative styles
        switch (style.getStyle()) {
            // one of the waveforms has only half to use
            case STYLE_SPLITTED:
                // alter waveform height to be half of original
                height /= 2;
                // length correction (after pixel rounding, one pixel might be missed)
                if (player.isMirrored()) {
                    height = view.viewHeight - height - 1;
                }
                break;

            // the inverted style is a two-third chart
            case STYLE_INVERTED:
                // alter waveform height to be two-third of original
                height = (height << 1) / 3;
                if (player.isMirrored()) {
                    // nothing to do (top alignment fits top alignment of painting)
                }
                break;
        }
        // skip zero-lengthed buffer (we cannot find a scale then)
        if (height <= 0) {
            return false;
        }

        if (buffer == null || height != buffer.getHeight()) {
            // get transparency support
            int type = (view.isTranslucent() ? BufferedImage.TRANSLUCENT : BufferedImage.OPAQUE);
            // create offscreen buffer for this segment
            buffer = view.getGraphicsConfiguration().createCompatibleImage(
                    BACKBUFFER_WIDTH, height, type);
            // bind graphics to buffer
            graphics = buffer.createGraphics();

            // clear buffer
            if (buffer.getTransparency() != BufferedImage.OPAQUE) {
                // use transparent overlay color (over parent's background)
                graphics.setBackground(new Color(
                        style.getSecondaryColor().getRGB() & 0x00FFFFFF, true));
            } else {
                graphics.setBackground(style.getSecondaryColor());
            }
            // set rendering hints for speed
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING,
                    RenderingHints.VALUE_RENDER_SPEED);
            graphics.setRenderingHint(RenderingHints.KEY_DITHERING,
                    RenderingHints.VALUE_DITHER_DISABLE);

            // no antialiasing for indexed images
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    buffer.getType() == BufferedImage.TYPE_BYTE_INDEXED ? RenderingHints.VALUE_ANTIALIAS_OFF : RenderingHints.VALUE_ANTIALIAS_ON );
        }
        return true;
    }

    /**
     * Background painting operation:
     * - Transparent buffers are only cleared.
     * - Opaque buffers get the component background color with a very short alpha
     *   vertical gradient.
     */
    private void paintBackground() {
        // transparent buffer: clear only
        if (buffer.getTransparency() != BufferedImage.OPAQUE) {
            // clear the rectangle (paints the background transparent)
            graphics.clearRect(0, 0, buffer.getWidth(), buffer.getHeight());
            return;
        }

        // calculate gradient type and index
        int type = (player.isMirrored() ? 1 : 0);
        // check buffered image validity
        if (buffers[type] == null ||
                buffers[type].getHeight() != buffer.getHeight()) {
            buffers[type] = view.getGraphicsConfiguration().createCompatibleImage(1,
                    buffer.getHeight(), BufferedImage.OPAQUE);

            // get graphics context for rectangle image
            Graphics2D g1 = buffers[type].createGraphics();
            // set background to clear
            g1.setBackground(style.getSecondaryColor());

            // clear with background color first
            g1.clearRect(0, 0, buffers[type].getWidth(), buffers[type].getHeight());
            // set the paint
            if (!player.isMirrored()) {
                // top to bottom non-inverted
                g1.setPaint(new GradientPaint(0, 0, new Color(0x00FFFFFF, true),
                            0, buffers[type].getHeight(), new Color(0x3FFFFFFF, true)));
            } else {
                // bottom to top
                g1.setPaint(new GradientPaint(0, 0, new Color(0x3FFFFFFF, true),
                            0, buffers[type].getHeight(), new Color(0x00FFFFFF, true)));
            }
            // fill the rectangle
            g1.fillRect(0, 0, buffers[type].getWidth(), buffers[type].getHeight());
            // remove graphics
            g1.dispose();
        }
        // paint offscreen image to new background
        graphics.drawImage(buffers[type], 0, 0,
                buffer.getWidth(), buffer.getHeight(), null);
    }

    /**
     * Paint the edges in gray (non-paintable areas).
     * @param   start   Start to paint to gray in stream milliseconds.
     * @param   end     End to paint to gray in stream milliseconds.
     */
    protected final void paintEdges(long start, long end) {
        int curX;

        // check for start area
        if (start > 0) {
            // init drawing area
            curX = (int) Math.round(-position / view.getMillisPerPixel());
            // draw a gray shadow area from 0.0 to original start
            fillSegment(true, curX, (int) Math.round((start - position) / view.getMillisPerPixel()) - curX);
        }
        // end area
        if (end >= start) {
            // init drawing area
            curX = (int) Math.round((end - position) / view.getMillisPerPixel());
            long maxLength;
            // draw a gray shadow area from original end to track end
            fillSegment(true, curX + 1, (int) Math.round(((maxLength = player.getTrack().getLength()) -
                    position) / view.getMillisPerPixel()) - curX);
        }
    }

    /**
     * Paint the out of track areas with gray "point" area and fade edges in colored.
     */
    private void drawFades() {
        // get track length in milliseconds
        long maxLength;
        if ((maxLength = player.getTrack().getLength()) <= 0L) {
            // draw fill area all over
            fillSegment(false, 0, BACKBUFFER_WIDTH);
            return;
        }

        // draw fill areas until maximum length
        int fadeInStart = (int) Math.round(-position / view.getMillisPerPixel());
        int fadeOutEnd = (int) Math.round((maxLength - position) / view.getMillisPerPixel());
        // draw head fill
        fillSegment(false, 0, fadeInStart);
        // draw tail fill
        fillSegment(false, Math.max(0, fadeOutEnd + 1), BACKBUFFER_WIDTH);
        // draw fade areas
        float alpha = 128F;
        int i = 0;
        while (alpha > 0.5F) {
            // overpainted fade range in appropriate alpha
            graphics.setColor(new Color(Math.round(alpha) << 24, true));
            graphics.fillRect(fadeInStart + i, 0, 1, buffer.getHeight());
            graphics.fillRect(fadeOutEnd - i, 0, 1, buffer.getHeight());
            alpha *= 0.8F;
            i++;
        }
    }

    /**
     * Fill an area with a section of gray (non-paintable areas) or both fade-out areas in
     * a colored mode.
     * @param   grey    Area is to be painted in grey.
     * @param   x       Start pixel to start painting from.
     * @param   width   Number of pixels to paint.
     */
    private void fillSegment(boolean grey, int x, int width) {
        if (buffer == null || width <= 0 || x >= buffer.getWidth() || x <= -width) {
            // this drawing operation isn't in view of the bitmap
            return;
        }
        // local variables
        int y = 0;
        // gray area covers a third of the buffer height
        int height = (int) Math.round(buffer.getHeight() * (2 / 6D));

        // check height for style correction
        switch (style.getStyle()) {
            // correct height for splitted waveform
            case STYLE_SPLITTED:
                // check for 1x mirror factor
                if (player.isMirrored()) {
                    // gray area starts from top
                    y = 0;
                } else {
                    // normal boundaries
                    y = buffer.getHeight() - height;
                }
                break;
            // correct for inverted waveform
            case STYLE_INVERTED:
                // check for 1x mirror factor
                if (player.isMirrored()) {
                    // gray area ends at bottom
                    y = buffer.getHeight() - height;
                } else {
                    // normal boundaries
                    y = 0;
                }
                break;
            // for layered style correction, the rect must be in the middle
            case STYLE_LAYERED:
                // center gray in the middle of total height
                y = (buffer.getHeight() - height) / 2;
                break;
            // for positive styles, it is bottom
            case STYLE_LAYERED_POSITIVE:
                // move gray to bottom
                y = buffer.getHeight() - height;
                break;
        }
        // did we really have to paint something?
        if (height <= 0) {
            // no, we missed it
            return;
        }
        int mirror = (player.isMirrored() ? 1 : 0);
        // texture size depends on zoom
        int fadeRange = 16;
        if (view.getMillisPerPixel() < 25D / 6D) {
            fadeRange = 64;
        } else if (view.getMillisPerPixel() < 25D / 3D) {
            fadeRange = 32;
        }

        // create a fading paint bitmap
        // no matching texture buffer available:
        if (darkPaint == null || darkPaint.getImage().getWidth() != fadeRange) {
            // check if style was loaded
            if (style != null) {
                // create a texture paint
                BufferedImage image = view.getGraphicsConfiguration().createCompatibleImage(
                    fadeRange, fadeRange, BufferedImage.TRANSLUCENT);
                // reference graphics from buffered image
                Graphics2D g1 = image.createGraphics();
                // clear the area
                if (image.getTransparency() == BufferedImage.OPAQUE) {
                    g1.setBackground(style.getSecondaryColor());
                    g1.clearRect(0, 0, image.getWidth(), image.getHeight());
                }
                // dark color (highly transparent) for selection out of script area
                g1.setColor(style.getGridWithAlpha(15));
                // draw fade in/out triangles
                g1.fillPolygon(new int[] { 0, image.getWidth() / 2, 0 },
                        new int[] { 0, 0, image.getHeight() / 2 }, 3);
                g1.fillPolygon(new int[] { image.getWidth(), image.getWidth(),
                        image.getWidth() / 2, 0 }, new int[] { 0, image.getHeight() / 2,
                        image.getHeight(), image.getHeight() }, 4);
                // finish paint
                g1.dispose();
                // set new texture paint
                darkPaint = new TexturePaint(image, new Rectangle(image.getWidth(), image.getHeight()));

                // create a texture paint
                image = view.getGraphicsConfiguration().createCompatibleImage(
                        fadeRange, fadeRange, BufferedImage.TRANSLUCENT);
                // reference graphics from buffered image
                g1 = image.createGraphics();
                // clear the area
                if (image.getTransparency() == BufferedImage.OPAQUE) {
                    g1.setBackground(style.getSecondaryColor());
                    g1.clearRect(0, 0, image.getWidth(), image.getHeight());
                }
                // brighter selection (in alpha) for highlighted selections
                g1.setColor(style.getGridWithAlpha(63));
                // draw fade in/out triangles
                g1.fillPolygon(new int[] { 0, image.getWidth() / 2, 0 },
                        new int[] { 0, 0, image.getHeight() / 2 }, 3);
                g1.fillPolygon(new int[] { image.getWidth(), image.getWidth(),
                        image.getWidth() / 2, 0 }, new int[] { 0, image.getHeight() / 2,
                        image.getHeight(), image.getHeight() }, 4);
                // finish paint
                g1.dispose();
                // set new texture paint
                lightPaint = new TexturePaint(image, new Rectangle(image.getWidth(), image.getHeight()));
            }
        }
        graphics.setPaint((grey ? lightPaint : darkPaint));
        // draw selected area
        graphics.fillRect(x, y, width, height);
        // reset the paint
        graphics.setPaint(Color.BLACK);
    }

    /**
     * Moves this painter to a new stream position and marks it for recalculation.
     * @param   position    Stream position in milliseconds to paint back buffer to.
     */
    protected final void updatePosition(long position) {
        // set dirty state to enable creation of new waveform bitmap
        dirty = true;
        // remember painter position
        this.position = position;
        // span of the buffer in milliseconds (rounded)
        span = (long) (BACKBUFFER_WIDTH * view.getMillisPerPixel() + 0.5);
        // to ensure non-gray paint at the start of waveform, set the buffer background here
        if (position < 0L && prepareBuffer()) {
            // paint gradient to background
            paintBackground();
        }
        // set pending (for calculation management)
        done = false;
    }

    /**
     * Re-drawing position with smaller chunks than whole display.
     * @return  true on success, false if drawing is to be aborted.
     */
    protected final boolean redraw() {
        done = true;

        // calculate waveform data into the buffer context (raw data in chunks)
        if (!calculateWaveform()) {
            // retry later
            return false;
        }

        // find highest hold peak value to store for peak normalization
        int[][] peakbuf = new int[2][3];
        int[] peakb = new int[peakbuf.length];
        int maxp = -1;
        int index = 0;
        // loop buffered values (negate minimum values)
        for (int i = 0; i < waveData.counter; i += 4) {
            for (int ch = 0; ch < peakb.length; ch++) {
                // remove last slot value from sum
                peakb[ch] -= peakbuf[ch][index];
                // add slot value
                peakbuf[ch][index] = (ch % 2 == 0 ?
                        -waveData.byteAt(i + ch) - 1 :
                        (int) waveData.byteAt(i + ch));
                peakb[ch] += peakbuf[ch][index];

                // calculate maximum from average
                int max = (int) Math.round((double) peakb[ch] / peakbuf[0].length);
                if (max > maxp) {
                    maxp = max;
                }
            }
            // update index
            index = (index + 1) % peakbuf[0].length;
        }
        // update maximum peak factor
        if (maxp > 0) {
            player.updateScale(maxp);
        }

        // paint waveform into the buffer
        try {
            // check for painting buffer
            if (buffer != null) {
                // init the style
                paintBackground();

                // check if past end
                scale = (getEnd() > 0 ? player.getScale() : -1F);
                if (scale <= 0) {
                    // repaint the edges as fast as possible
                    drawFades();
                } else {
                    // get gain factor
                    float gain = player.getRawScale();

                    // repaint the edges as fast as possible
                    drawFades();

                    // draw the new values in normal painting modes
                    int width = buffer.getWidth();
                    int height = buffer.getHeight();
                    // calculate center line y
                    int cy = height / 2;
                    // current and last y positions of the top and bottom waveform
                    int py = Integer.MIN_VALUE, lastPy = Integer.MIN_VALUE;
                    int by = Integer.MIN_VALUE;
                    int ny = Integer.MAX_VALUE, lastNy = Integer.MAX_VALUE;
                    int tvy = Integer.MAX_VALUE;

                    // local booleans to enable drawing modes
                    boolean top = false, bottom = false;
                    switch (style.getStyle()) {
                        case STYLE_SPLITTED:
                            if (player.isMirrored()) {
                                bottom = true;
                                top = false;
                            } else {
                                top = true;
                                bottom = false;
                            }
                            break;
                        case STYLE_INVERTED:
                            if (player.isMirrored()) {
                                top = true;
                                bottom = false;
                            } else {
                                bottom = true;
                                top = false;
                            }
                            break;
                        case STYLE_LAYERED:
                            top = bottom = true;
                            break;
                        case STYLE_LAYERED_POSITIVE:
                            top = true;
                            bottom = false;
                            break;
                    }
                    // store display colors
                    Color ccolor = style.getDisplayColor();
                    Color light = style.getLighterColor();
                    Color semlt = style.getHalfAlphaColor();

                    // paint each pixel column in buffer, skipping columns before stream start
                    int x = Math.max(0, -(int) Math.round(position / view.getMillisPerPixel()));
                    for (index = 0; index < waveData.counter && x < width; x++) {
                        // read calculated byte values
                        int first = (int) (waveData.byteAt(index++) * gain - 0.5f);
                        int last = (int) (waveData.byteAt(index++) * gain + 0.5f);
                        // same for the second set
                        int firstp = (int) (waveData.byteAt(index++) * gain - 0.5f);
                        int lastp = (int) (waveData.byteAt(index++) * gain + 0.5f);

                        // paint waveform transparently
                        graphics.setColor(semlt);
                        if (top && bottom) {
                            // create positions
                            ny = cy + (first * height / 255);
                            py = cy + (last * height / 255);
                            // paint top line
                            graphics.drawLine(x, ny, x, py);

                            // create positions
                            int ty = cy + (firstp * height / 255);
                            int tyEnd = cy + (lastp * height / 255);
                            // paint bottom line
                            graphics.setColor(ccolor);
                            graphics.drawLine(x, ty, x, tyEnd);
                        } else if (top) {
                            // create positions
                            ny = height - (Math.max(-first, last) * height / 127);
                            // paint top line
                            graphics.drawLine(x, ny, x, height);

                            // create positions
                            int ty = height - (Math.max(-firstp, lastp) * height / 127);
                            graphics.setColor(ccolor);
                            graphics.drawLine(x, ty, x, height);
                            if (index > 4) {
                                graphics.setColor(light);
                                graphics.drawLine(x - 1, tvy, x, ty);
                            }

                            // store top line for comparison
                            tvy = ty;
                        } else {
                            // create positions
                            py = (Math.max(-first, last) * height / 128) - 1;
                            // paint top line
                            graphics.drawLine(x, -1, x, py);

                            // create positions
                            int ty = (Math.max(-firstp, lastp) * height / 128) - 1;
                            graphics.setColor(ccolor);
                            graphics.drawLine(x, -1, x, ty);
                            if (index > 4) {
                                graphics.setColor(light);
                                graphics.drawLine(x - 1, by, x, ty);
                            }

                            // store line for comparison
                            by = ty;
                        }
                        if (index > 4) {
                            // paint a line between last dots to create a fluent line
                            graphics.setColor(semlt);
                            if (top) {
                                graphics.drawLine(x - 1, lastNy, x, ny);
                            }
                            if (bottom) {
                                graphics.drawLine(x - 1, lastPy, x, py);
                            }
                        }

                        // store last positions
                        lastNy = ny;
                        lastPy = py;
                    }

                    // paint gray areas
                    paintEdges(player.getWindowStart(), player.getWindowEnd());
                } /* end: scale > 0 */
            }

            // draw segment borders and stream position
            if (WaveformColors.isCustomized()) {
                // paint an additional shadow rect
                graphics.setColor(style.getLighterColor());
                graphics.drawRect(0, 0, buffer.getWidth() - 1, buffer.getHeight() - 1);
                // paint corner lines
                graphics.drawLine(15, 0, 0, 15);
                graphics.drawLine(
                    buffer.getWidth() - 16, buffer.getHeight() - 1, buffer.getWidth() - 1, buffer.getHeight() - 16);
                // draw stream milliseconds
                graphics.setColor(Color.white);
                graphics.drawString(String.format("%d ms", position), 15, 13);
            }
        } catch (NullPointerException npe) {
            // failed drawing this segment, repaint later
            return false;
        }
        // success calculating this waveform
        return true;
    }

    /**
     * Calculates the waveform at position into the set byte buffer.
     * @return  True, if the data is valid or has been calculated, false if the buffer
     *          could not be prepared or the calculation failed unexpectedly.
     */
    private boolean calculateWaveform() {
        // check for availability (init, create scratch buffer and graphics)
        if (!prepareBuffer()) {
            // invalid height (zero height)
            return false;
        }

        // check whether waveform data can be provided
        try {
            // update playback context handle
            if (player.loadWaveform()) {
                synchronized (waveData) {
                    // check for unchanged context
                    String name = player.getWaveformPath();
                    double comp = view.getMillisPerPixel();
                    long from = position;
                    if (waveData.data != null && waveData.name.equals(name) &&
                            waveData.rate == comp && waveData.lastBeat == Math.max(0L, from)) {
                        // data is still valid
                        return true;
                    }

                    name = player.getWaveformPath();
                    comp = view.getMillisPerPixel();
                    from = position;
                    // remaining track length from this painter's position
                    long length = player.getTrack().getLength() - position;

                    // get handle to be saved in the buffer
                    long handle = player.getWaveformHandle();
                    // allocate four bytes per buffer pixel
                    if (waveData.data == null) {
                        waveData.data = MixerUtils.allocateNativeBuffer(BACKBUFFER_WIDTH << 2);
                    }
                    // initialize with calculated header
                    waveData.name = (name == null ? "" : name);
                    waveData.position = handle;
                    waveData.rate = comp;
                    waveData.lastBeat = Math.max(0L, from);
                    // create byte buffer positions (skip parts before start and after end)
                    waveData.counter = waveData.data.capacity() + ((Math.min(0,
                            (int) Math.round(from / comp)) + Math.min(0, (int) Math.round((
                                    length -  (long) (BACKBUFFER_WIDTH * comp + 0.5)) / comp))) << 2);
                }
                // calculate waveform data
                long fds;
                // a result other than 1 means failure
                if (waveData.counter <= 0 || (fds = FeatureFlags.calcWaveform(
                        waveData.position, waveData.lastBeat, waveData.data, waveData.counter,
                        waveData.rate)) == 1L) {
                    return true;
                } else {
                    // clear buffer for new calculation
                    waveData.resetState();

                    // log waveform error
                    logger.warning("Failed calculating waveform, calcWaveform() returned " + fds);
                    return true;
                }
            } else {
                // clear buffer for new calculation
                waveData.resetState();
                return true;
            }
        } catch (Exception ex) {
            // log unexpected exception
            logger.log(Level.SEVERE, "Unexpected exception in waveform calculation!", ex);
        } /* end loading the player context */
        return false;
    }

    /**
     * Draws the buffered image to {@code graphics} at coordinates {@code y} and {@code height}.
     * The drawing start coordinates are calculated from {@code position}.
     * @param   graphics    Graphics to paint this component to.
     * @param   position    Position to draw.
     * @param   y           Y position to paint image to for 1x zoom.
     * @param   height      Height of waveform at 1x zoom.
     * @return  True if this painter is dirty and the call should be repeated.
     */
    protected final boolean paint(Graphics graphics, long position,
            int y, int height) {
        // has the bitmap not been initialized yet?
        if (buffer == null) {
            // paint done if painter is not available
            dirty = false;
            return false;
        }
        // get frame number difference in current zoom mode
        long delta = this.position - position;
        // factor is the number of milliseconds for each pixel
        double factor = view.getMillisPerPixel() * player.getZoom();
        // calculate total offset of this painter to the drawing start position
        int offset = (int) (delta / factor +
            (delta < 0L ? -0.5 : 0.5));
        // end offset of this painter section
        long peak = delta + span;
        int width = (int) (peak / factor +
        	(peak < 0L ? -0.5 : 0.5)) - offset;
        // get x position within view
        int x = offset + view.centerX;
        // do not paint, if painter is far out of view
        if (x <= -3 * width) {
            // paint done if painter is not visible
            dirty = false;
            return false;
        }
        // check if inside drawing area
        if (x > -width && x < view.viewWidth) {
            // scale to image mapping
            int hlen = height;
            // rescale if the buffer was drawn with another scale
            if (scale > 0) {
                // create scaled height for drawing area and origin
                hlen = (int) (height * player.getScale() / scale + 0.5);
            }
            // align scaled image at the bottom
            if (y <= 0) {
                y += height - hlen;
            }
            // paint the buffer
            int wallpos = (int) (span / factor + 0.5);
        	graphics.drawImage(buffer, x, y, wallpos, hlen, null);
            // paint rest of buffer
            int rest;
            if ((rest = width - wallpos) > 0) {
                // stretch the last buffer column over the remaining width
                graphics.drawImage(buffer, x + wallpos, y, x + wallpos + rest, y + hlen,
                        buffer.getWidth() - 1, 0, buffer.getWidth(), buffer.getHeight(), null);
            }
        }
        // return dirty state
        return dirty;
    }
}
