package solvato;

import com.jogamp.opengl.util.texture.Texture;
import com.jogamp.opengl.util.texture.TextureCoords;
import com.jogamp.opengl.util.texture.TextureData;
import com.jogamp.opengl.util.texture.awt.AWTTextureIO;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GL2ES2;
import javax.media.opengl.GLException;
import javax.media.opengl.GLProfile;

/**
 * Contains methods to load textures and detect 3D-capabilities.
 */
public class TextureLoader
{
  /** The GL vendor */
  private static String vendor;

  /** Indicates if non-power-of-two textures are supported. */
  private static boolean npotSupported = false;

  /** Indicates if GL_ARB_texture_rectangle is available. */
  private static boolean rectangleSupported = false;

  /** Indicates the texture width and height has to be power of two. */
  private static boolean powerOfTwoRequired = false;

  /** A class-wide logger */
  private static Logger logger = Logger.getLogger(TextureLoader.class.getName());


  /**
   * Draws a textured quad on the current position.
   * @param x0 Left position
   * @param y0 Top position
   * @param x1 Right position
   * @param y1 Bottom position
   * @param textureCoords Texture coordinates
   * @param margin The margin added to the texture coordinates
   */
  public static void drawTexturedQuad(GL2 gl, float x0, float y0, float x1, float y1, TextureCoords textureCoords, float margin) {
    // Corners go top left, top right, bottom right, bottom left. Left and right move outward by
    // margin, e.g. left 0, right 1, margin 0.01 samples from -0.01 to 1.01; top gains and bottom
    // loses margin.
    gl.glBegin(GL2.GL_QUADS);

    // top left
    gl.glTexCoord2f(textureCoords.left() - margin, textureCoords.top() + margin);
    gl.glVertex3f(x0, y0, 0);

    // top right
    gl.glTexCoord2f(textureCoords.right() + margin, textureCoords.top() + margin);
    gl.glVertex3f(x1, y0, 0);

    // bottom right
    gl.glTexCoord2f(textureCoords.right() + margin, textureCoords.bottom() - margin);
    gl.glVertex3f(x1, y1, 0);

    // bottom left
    gl.glTexCoord2f(textureCoords.left() - margin, textureCoords.bottom() - margin);
    gl.glVertex3f(x0, y1, 0);
    gl.glEnd();
  }



  // -----------------------------------------------------------------------------------
  // Load textures

  /**
   * Loads an image onto a texture. If the texture parameter is
   * null, a new texture is created.
   * @param gl GL-Context
   * @param oldTexture Old texture
   * @param bufferedImage The BufferedImage
   * @return Newly loaded or updated texture
   */
  public static Texture uploadTexture(GL2 gl, Texture oldTexture, BufferedImage bufferedImage)
  {
    try
    {
      if (bufferedImage == null) {
        return null;
      }
      // A null oldTexture creates a new texture with its own filter and wrap setup; otherwise the
      // image is written into oldTexture and that same object is returned.
      Texture texture = oldTexture;
      if (texture == null)
      {
        // ----------------------------------------------------
        // Newly created textures
        // ----------------------------------------------------

        // If we are creating a new texture, reset the pixel values
        Texture newTexture;
        // Zero row length and image height make GL take row and image size from this upload's own
        // width and height, so values left by an earlier upload do not carry over.
        gl.glPixelStorei(GL2.GL_UNPACK_ROW_LENGTH, 0);
        gl.glPixelStorei(GL2.GL_UNPACK_IMAGE_HEIGHT, 0);

        // Determine the pixel unpack alignment
        if ((bufferedImage.getWidth() & 7) == 0) {
          // Every pixel has at least one byte, so a width divisible by N keeps each row's byte
          // length divisible by N; e.g. width 640 gives 8, 644 gives 4, 642 gives 2 and 641 gives
          // 1.
          gl.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 8);
        } else {
          if ((bufferedImage.getWidth() & 3) == 0) {
            gl.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 4);
          } else {
            if ((bufferedImage.getWidth() & 1) == 0) {
              gl.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 2);
            } else {
              gl.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 1);
            }
          }
        }

        // Create the texture
        newTexture = AWTTextureIO.newTexture(GLProfile.getDefault(), bufferedImage, false);

        // Use linear filtering and clamp the texture to its edges
        newTexture.setTexParameteri(gl, GL2.GL_TEXTURE_MIN_FILTER, GL2.GL_LINEAR);
        // Mipmaps are off in newTexture, so the min filter has to stay non-mipmapped or the
        // texture is incomplete.
        newTexture.setTexParameteri(gl, GL2.GL_TEXTURE_MAG_FILTER, GL2.GL_LINEAR);
        // Clamping keeps coordinates pushed outside 0..1 by drawTexturedQuad's margin on the edge
        // pixels instead of wrapping to the opposite side.
        newTexture.setTexParameteri(gl, GL2.GL_TEXTURE_WRAP_S, GL2.GL_CLAMP_TO_EDGE);
        newTexture.setTexParameteri(gl, GL2.GL_TEXTURE_WRAP_T, GL2.GL_CLAMP_TO_EDGE);

        // We got the texture
        texture = newTexture;
      }
      else
      {
        // ----------------------------------------------------
        // Existing textures
        // ----------------------------------------------------
        TextureData tdata = AWTTextureIO.newTextureData(GLProfile.getDefault(), bufferedImage, false);
        texture.updateImage(gl, tdata);
      }
      return texture;
    }
    catch (GLException e)
    {
      logger.log(Level.WARNING, "Error while (re)loading texture", e);
    } catch (OutOfMemoryError e) {
      // Running out of memory while building the texture data is logged and gives null, just like
      // a GL error.
      logger.log(Level.WARNING, "Error while (re)loading texture" + e);
    }

    // No texture available
    return null;
  }


  /**
   * Loads an image from an URL.
   * @return A new BufferedImage instance.
   */
  public static BufferedImage loadImage(URL url)
  {
    InputStream imageStream;
    BufferedImage bufferedImage = null;
    try {
      imageStream = url.openStream();
    } catch (IOException e) {
      logger.log(Level.WARNING, "", e);
      return bufferedImage;
    }
    // The stream is closed here because it was opened here.
    if (imageStream != null)
    {
      bufferedImage = readImage(imageStream);
      try {
        imageStream.close();
      } catch (IOException e) {
        logger.log(Level.WARNING, "", e);
      }
    }
    return bufferedImage;
  }


  /**
   * Reads an image.
   * @param imageStream The image data
   * @return A new BufferedImage instance.
   */
  private static BufferedImage readImage(InputStream imageStream)
  {
    BufferedImage bufferedImage = null;
    ImageInputStream iis;
    try {
      iis = ImageIO.createImageInputStream(imageStream);
    } catch (IOException e) {
      logger.log(Level.WARNING, "", e);
      return null;
    }
    // With no matching stream provider this is null and the method returns null.
    if (iis != null)
    {
      Iterator readers = ImageIO.getImageReaders(iis);
      // Every reader that claims the format is tried in turn; the first to decode image 0 wins,
      // and a failing reader is logged before the next one.
      while (readers.hasNext())
      {
        ImageReader reader = (ImageReader)readers.next();
        reader.setInput(iis);
        try {
          bufferedImage = reader.read(0);
        } catch (IOException e) {
          logger.log(Level.WARNING, "", e);
        } finally {
          reader.dispose();
        }
        if (bufferedImage != null)
        {
          break;
        }
      }
    }
    try
    {
      if (iis != null) {
        iis.close();
      }
    }
    catch (IOException e) {}

    return bufferedImage;
  }


  /**
   * Detects some rendering capabilities.
   */
  public static void initCapabilities(GL gl) {
    String version = gl.glGetString(GL.GL_VERSION);
    if (gl instanceof GL2ES2) {
      String glsl_version = gl.glGetString(GL2ES2.GL_SHADING_LANGUAGE_VERSION);
    }
    vendor = gl.glGetString(GL.GL_VENDOR);
    String renderer = gl.glGetString(GL.GL_RENDERER);
    String extensions = gl.glGetString(GL.GL_EXTENSIONS).replaceAll(" ", "\n");

    // Get some information about what the hardware supports
    npotSupported = (gl.isNPOTTextureAvailable() && gl.isExtensionAvailable("GL_ARB_texture_non_power_of_two"));
    rectangleSupported = gl.isExtensionAvailable("GL_ARB_texture_rectangle");

    // Use powers of two
    powerOfTwoRequired = !npotSupported || !rectangleSupported || vendor.contains("ATI") || Settings.getBoolean("settings.video.force_power_of_two", false);
  }


  /**
  * Indicates that the texture width and height has to be power of two.
  * @return true, if textures have to be a power of two
  */
  public static boolean isPowerOfTwoRequired()
  {
    // False until initCapabilities has run.
    return powerOfTwoRequired;
  }
}
