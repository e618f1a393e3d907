package solvato;

import java.net.URL;

import javax.swing.ImageIcon;

/** ImageIcon whose image is loaded from a URL only when loadImage is called.
 */
public final class MidiMapIcon extends ImageIcon
{
    private URL imageUrl;

    public MidiMapIcon( String desc )
    {
    }

    /**
     * Setting the URL does not load anything; loadImage must be called afterwards.
     */
    public final void setImageUrl( URL imageUrl )
    {
        this.imageUrl = imageUrl;
    }

    @Override
    public final String toString()
    {
        return "no midi";
    }

    @Override
    public final String getDescription()
    {
        return null;
    }

    /** Loads the image from the URL, if one is set.
     */
    public final void loadImage()
    {
        if ( imageUrl != null )
        {
            // ImageIcon loads the image before returning, so the image is complete when it is set.
            setImage( new ImageIcon( imageUrl ).getImage() );
        }
    }
}
