/*
 * Base for image elements whose position comes from subclasses, while their size lives in one
 * bounds rectangle. Tint and alpha are stored here and are also passed on to the painter when one
 * is set.
 */
package solvato;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.net.URL;

/**
 * Base class for an image element whose location is given by subclasses.
 */
public abstract class Sprite {
	public final URL url;
	public Rectangle bounds;
	public ImageTexture painter;
	public ActionListener actionListener;
	public boolean enabled;

	/**
	 * Returns the location of this sprite.
	 */
	public abstract Point getLocation( );

	public Sprite( final URL imageURL, final Canvas canvas ) {
		super( );
		this.bounds = new Rectangle( 0, 0, 0, 0 );
		this.url = imageURL;
	}

	/**
	 * Updates the location from getLocation on each call and returns the same mutable rectangle
	 * rather than a copy.
	 */
	public final Rectangle getBounds( ) {
		this.bounds.setLocation( this.getLocation( ) );
		return this.bounds;
	}

	public Color color;

	public final void setColor( final Color color ) {
		this.color = color;
		if ( this.painter != null ) this.painter.setTint( color );
	}

	public float alpha;

	public final void setAlpha( final float alpha ) {
		this.alpha = alpha;
		if ( this.painter != null ) this.painter.setAlpha( alpha );
	}
}
