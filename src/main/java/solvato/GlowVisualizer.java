package solvato;

import com.jogamp.opengl.util.texture.Texture;
import com.jogamp.opengl.util.texture.TextureCoords;
import com.jogamp.opengl.util.texture.awt.AWTTextureIO;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLException;
import javax.media.opengl.GLProfile;
import javax.media.opengl.fixedfunc.GLLightingFunc;
import javax.media.opengl.fixedfunc.GLMatrixFunc;
import javax.media.opengl.glu.GLU;

/**
 * Glow particle effect.
 */

public final class GlowVisualizer implements VisualEffect {
    /**
     * init runs once per instance; later calls return early.
     */
    private boolean initialized = false;

    private Texture texture;

    // Texture / position
    private float top, bottom, left, right;
    private static float DEPTH = -15.0f;
    private static float TILT = 90.0f;            // Always start facing upward
    /**
     * Static fields are shared by all instances, so every instance advances and uses the same
     * rotation.
     */
    private static float rotation = 0.0f;
    private static boolean showBack = true;
    private Particle particles[] = new Particle[50];    // Particle array

    private GLU glu;
    private double elapsed;
    private int viewWidth;
    private int viewHeight;

    // Reshape
    @Override
    public final void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
        // Stored for the aspect ratio and viewport in display.
        viewWidth = width;
        viewHeight = height;
    }
    // Initializes openGL
    @Override
    public final void init(GLAutoDrawable drawable) {
        if (initialized) {
            return;
        }

        // get the opengl context
        final GL2 gl = drawable.getGL().getGL2();

        //Create Glu
        glu = new GLU();

        // Black background
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // Depth buffer setup
        gl.glClearDepth(1.0);

        // Enable Depth Testing
        gl.glEnable(GL.GL_DEPTH_TEST);

        // Type of depth test to do
        gl.glDepthFunc(GL.GL_LEQUAL);

        // nice perspective calculations
        gl.glHint(GL2.GL_PERSPECTIVE_CORRECTION_HINT, GL2.GL_NICEST);

        // Select smooth shading
        gl.glShadeModel(GLLightingFunc.GL_SMOOTH);

        // Load the texture from the classpath
        try {
            BufferedImage bimg = ImageIO.read(this.getClass().getResource("/res/pics/widgets/video/glow256.png"));
            // turn our buffered image into a texture.
            // Third argument: you may want to have mip mapping
            texture = AWTTextureIO.newTexture(GLProfile.getDefault(), bimg, false);

            //Set linear texture properties. We want them smooth now
            // parameters: (target, pname, param)
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
        } catch (GLException gle) {
            gle.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // for quads etc in the particle drawing:
        // Texture coordinates -
        final TextureCoords textureCoords = texture.getImageTexCoords();

        top = textureCoords.top();
        bottom = textureCoords.bottom();
        left = textureCoords.left();
        right = textureCoords.right();

        // select the texture
        texture.enable(gl);
        texture.bind(gl);

        // Enable texture mapping
        gl.glEnable(GL.GL_TEXTURE_2D);

        // Additive blending
        gl.glEnable(GL.GL_BLEND);
        // Additive blending, so overlapping glows add up to brighter colours over the black
        // background.
        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);

        // Initialise particles
        for (int i = 0; i < particles.length; i++) {
            // Select a random colour
            particles[i] = new Particle(this);
            // Spread the particles along their travel distance (0 to 5)
            particles[i].offset = (((float) (i) / (float) (particles.length)) * 5.0f);
        }

        // Particle offsets start at i/50*5: 0, 0.1, ... 4.9, spread over the 0-5 travel range.
        initialized = true;
    }
    // update status
    @Override
    public final void update(float beat, float remainTime, double timeInResolution, float bpmTxt, float volumeTxt) {
        // Elapsed time sets how far particles move in the next display.
        elapsed = timeInResolution;
    }
    // display opengl commands (glow effect)
    @Override
    public final void display(GLAutoDrawable drawable) {
        // get the opengl context
        final GL2 gl2 = drawable.getGL().getGL2();

        // get the parameters in a local variable
        final int width = viewWidth;
        final int height = viewHeight;
        final double elapsed = this.elapsed;

        // Enable texture mapping with additive blending
        gl2.glEnable(GL.GL_TEXTURE_2D);
        gl2.glEnable(GL.GL_BLEND);
        gl2.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);

        // Pushes the display attributes
        gl2.glPushAttrib(GL.GL_COLOR_BUFFER_BIT |
                GL2.GL_VIEWPORT_BIT |
                GL.GL_DEPTH_BUFFER_BIT);

        final float aspectRatio = (((float) width) / ((float) height));

        // create the perspective projection matrix
        gl2.glMatrixMode(GLMatrixFunc.GL_PROJECTION);
        gl2.glLoadIdentity();
        glu.gluPerspective(45.0, aspectRatio, 1.0, 100.0);

        // setup model geometry;
        gl2.glMatrixMode(GLMatrixFunc.GL_MODELVIEW);
        // The modelview is reset again for every particle inside the loop below.
        gl2.glLoadIdentity();

        // Applies an orthographic projection
        gl2.glOrtho(0, 1, 0, 1, -1, 1);

        // update glViewport with the proper width-height
        gl2.glViewport(0, 0, width, height);

        // select the texture
        texture.enable(gl2);
        texture.bind(gl2);

        // Clear The Screen And The Depth Buffer
        gl2.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

        for (int i = 0; i < particles.length; i++)              // Loop Through All The Particles
        {
            // Reset the view
            gl2.glLoadIdentity();

            // Translate deep into screen
            gl2.glTranslatef(0.0f, 0.0f, DEPTH);

            // Push the particle out into screen and rotate ready for particle travel
            gl2.glRotatef(TILT, 1.0f, 0.0f, 0.0f);

            // Rotate so the particle faces a different direction each frame
            gl2.glRotatef(particles[i].angle, 0.0f, 1.0f, 0.0f);

            // Move particle by its offset
            gl2.glTranslatef(particles[i].offset, 0.0f, 0.0f);

            // Rotate back so all particles travel along the same line
            gl2.glRotatef(-particles[i].angle, 0.0f, 1.0f, 0.0f);

            // UnTilt
            gl2.glRotatef(-TILT, 1.0f, 0.0f, 0.0f);

            // Rotate into position
            gl2.glRotatef(rotation, 0.0f, 0.0f, 1.0f);

            // Set particle colour
            gl2.glColor4ub(particles[i].red, particles[i].green, particles[i].blue, (byte) 255);

            // Draw a quad
            gl2.glBegin(GL2.GL_QUADS);
            // Texture coordinates -
            gl2.glTexCoord2f(left, bottom);
            gl2.glVertex3f(-1.0f, -1.0f, 0.0f);
            gl2.glTexCoord2f(right, bottom);
            gl2.glVertex3f(1.0f, -1.0f, 0.0f);
            gl2.glTexCoord2f(right, top);
            gl2.glVertex3f(1.0f, 1.0f, 0.0f);
            gl2.glTexCoord2f(left, top);
            gl2.glVertex3f(-1.0f, 1.0f, 0.0f);

            gl2.glEnd();
            // init the reverse
            if (showBack) {
                // The back quad takes the colour of the mirrored particle (index 49 - i) and uses
                // fixed 0-1 texture coordinates rather than the image coordinates.
                gl2.glColor4ub(particles[particles.length - i - 1].red, particles[particles.length - i - 1].green, particles[particles.length - i - 1].blue, (byte) 255);
                gl2.glBegin(GL2.GL_QUADS);

                gl2.glTexCoord2f(0.0f, 1.0f);
                gl2.glVertex3f(-1.0f, -1.0f, 0.0f);
                gl2.glTexCoord2f(1.0f, 1.0f);
                gl2.glVertex3f(1.0f, -1.0f, 0.0f);
                gl2.glTexCoord2f(1.0f, 0.0f);
                gl2.glVertex3f(1.0f, 1.0f, 0.0f);
                gl2.glTexCoord2f(0.0f, 0.0f);
                gl2.glVertex3f(-1.0f, 1.0f, 0.0f);
                gl2.glEnd();

            }
            // Modify values for next loop
            double max=6000;
            double size=2;
            // core = elapsed/6000*2. Example: elapsed 30 gives 0.01 per particle per frame.
            double core=(elapsed / max) * size;
            // Added once per particle, so 50 times per frame: 0.5 degrees per frame at elapsed 30.
            rotation += core;  // Rotate particle
            // Step is i/50: particle 0 never turns, particle 49 turns 0.98 degrees per frame.
            particles[i].angle += i / (float) (particles.length);
            particles[i].offset -= core;

            if (particles[i].offset < 0.0f) {
                // Wraps back into the 0-5 range and gives the particle a new colour.
                particles[i].offset += 5.0f;

                // Give it a new colors
                particles[i].red = (byte) particles[i].random.nextInt(256);
                particles[i].green = (byte) particles[i].random.nextInt(256);
                particles[i].blue = (byte) particles[i].random.nextInt(256);
            }
        }
        // Pop the attributes back
        gl2.glPopAttrib();

    }
    // disposes the effect
    @Override
    public final void release(GL2 gl) {
        // texture is null if init never ran or loading failed.
        if (texture != null) {
            // disable the render of the texture
            texture.disable(gl);

            // destroy the texture
            texture.destroy(gl);
        }
    }

}
