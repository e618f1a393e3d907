package solvato;

import com.jogamp.opengl.util.awt.TextRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

/**
 * Caches the bounds of recently measured strings and draws and measures text with line breaks.
 */
@SuppressWarnings("unchecked")
public final class CachedTextRenderer extends TextRenderer
{
	/**
	 * Creates a new CachedTextRenderer object.
	 * @param font The font to use.
	 * @param mode Not used.
	 * @param lineSpacing The distance between lines, in pixels.
	 * @param antialiased Set true to enable antialiasing.
	 * @param useFractionalMetrics Set true to use fractional metrics.
	 */
	private CachedTextRenderer(final Font font, final int mode, final int lineSpacing, final boolean antialiased, final boolean useFractionalMetrics) {
		super(font, antialiased, useFractionalMetrics);
		this.lineSpacing = lineSpacing;
	}
    
	/**
	 * Creates a new CachedTextRenderer object without antialiasing.
	 * @param font The font to use.
	 */
	public CachedTextRenderer(final Font font) {
        // Line spacing defaults to the font size, with antialiasing and fractional metrics off.
        this(font, 2, font.getSize(), false, false);
    }
    
	/**
	 * Creates a new CachedTextRenderer object. The flags are ignored; antialiasing is
	 * always enabled and fractional metrics are not used.
	 * @param font The font to use.
	 * @param antialiased Ignored.
	 * @param useFractionalMetrics Ignored.
	 */
	public CachedTextRenderer(final Font font, final boolean antialiased, final boolean useFractionalMetrics) {
        this(font, 2, font.getSize(), true, false);
    }
    
	/**
	 * Draws the text at the specified location, one line per newline character.
	 * @param str The string to be drawn.
	 * @param x The x coordinate of the origin of the text, in pixels.
	 * @param y The y coordinate of the origin of the text, in pixels.
	 */
    public final void draw3D(final String str, final float x, float y, final float z, final float scaleFactor) {
    	
        // Null or empty text draws nothing and leaves the last drawn text unchanged.
        if (str == null || str.length() <= 0) 
        	return;
        
        int start = 0;
        int index;
        
        // Each following line is drawn lineSpacing lower. With a spacing of 12, "a\nb" at y 100
        // draws "a" at 100 and "b" at 88.
        while ((index = str.indexOf('\n', start)) >= 0) {
        	super.draw3D(str.substring(start, index), x, y, z, scaleFactor);
        	start = index + 1;
        	y -= this.lineSpacing;
        }
        
        // Draws the text after the last newline; a trailing newline draws an empty string here.
        super.draw3D(str.substring(start), x, y, z, scaleFactor);    	
        this.text = str;
        this.textBounds = null;
    }
      
	/**
	 * Returns a bounding box for the given String and layout configuration.
	 * @param text The text to be queried.
	 * @return The bounding box.
	 */
    @Override
	public final Rectangle2D getBounds(final String text) {
    	return getCachedBounds(text, false);
    }
    
    /**
     * The line spacing.
     */
    private int lineSpacing;
    
	/**
	 * The bounds cache.
	 */
    private HashMap boundsCache = new HashMap(16);
    
    /**
     * Retrieves the bounding box of all lines of the text.
     * @param text The text.
     * @param capitalized Not used.
     * @return The bounding box.
     */
    public final Rectangle2D getCachedBounds(final String text, final boolean capitalized) {
    	
        Rectangle bounds;
        
        // Keyed by the whole text, with null allowed as a key. A cache hit returns the same
        // Rectangle instance, so callers must not modify it.
        if ((bounds = (Rectangle)this.boundsCache.get(text)) != null)
            return bounds;
        
        // Extents start at 0, so the box always includes the origin.
        int maxX, minX;
        
        maxX = minX = 0;
        
        int minY, maxY;
        
        minY = maxY = 0;
        
        if (text != null && text.length() > 0) {
        	
            int index = -1;
            int lineOffset = 0;
			
            do {
            	
            	final int start = index + 1;
            	index = text.indexOf('\n', start);
            	final Rectangle2D lineBounds = super.getBounds(text.substring(start, index < 0 ? text.length() : index));
            	
                minX = Math.min(minX, (int)lineBounds.getMinX());
                maxX = Math.max(maxX, (int)lineBounds.getMaxX());
                
                // The top comes from the first line only; later lines lie below it.
                if (start == 0)
                	minY = (int)lineBounds.getMinY();
                
                // The bottom comes from the last line, shifted by the offsets of the lines before
                // it. With a spacing of 12, three lines and a line maxY of 3, this gives 24 + 3 =
                // 27.
                maxY = lineOffset + (int)lineBounds.getMaxY();
                lineOffset += this.lineSpacing;
                
            } while (index >= 0);
        }
        
        bounds = new Rectangle(minX, minY, maxX - minX, maxY - minY);
        
        // At most 16 entries are kept: once full, the whole cache is cleared rather than single
        // entries evicted.
        if (this.boundsCache.size() >= 16)
            this.boundsCache.clear();
        
        this.boundsCache.put(text, bounds);
        
        return bounds;
    }
    
    public final String ellipsize(final String text, final float maxWidth) {
    	final String candidate = text;
    	// Text narrower than maxWidth is returned unchanged.
    	if (getCachedBounds(candidate, false).getWidth() < maxWidth) return text;
    	// Drops four characters and appends "...". Each later pass therefore removes one real
    	// character: "abcdefgh" becomes "abcd...", then "abc...", then "ab...". The loop stops at
    	// five characters even if the text still does not fit.
    	String result = text.substring(0, Math.max(0, text.length() - 4)) + "...";
    	while (result.length() > 5 && getCachedBounds(result, false).getWidth() > maxWidth) result = result.substring(0, result.length() - 4) + "...";
    	return result;
    }
    
    public final void setColor(final Color c) {
    	super.setColor(c);
    }

    /** The last drawn text. */
    private String text;

	private Rectangle2D textBounds;
	
	public final Rectangle2D getTextBounds() {
		if (textBounds == null) textBounds = getBounds(text);
		return textBounds;
	}
}
