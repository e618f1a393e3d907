/*
 * GL canvas that shares the context of a given drawable and, driven by an animator, renders the
 * current visualizer into an off-screen 512x512 texture-backed framebuffer held by the
 * VisualizerManager singleton. init creates that framebuffer for the context. display retunes the
 * animator to the manager's tempo, lets the manager set up its visualizer, and renders only when
 * the manager is active, has frames and enough time has passed. Framebuffer creation, visualizer
 * setup and rendering all run while holding the lock on manager.active. dispose releases the
 * outgoing visualizer in preference to the current one, and the animator stops and restarts with
 * the canvas's remove and add notifications.
 */
package solvato;

import com.jogamp.opengl.util.FPSAnimator;
import com.jogamp.opengl.util.awt.TextRenderer;

import java.awt.Font;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.awt.GLCanvas;

public final class FboCanvas extends GLCanvas implements GLEventListener {

    private Smoother fpsSmoother;
    private TextRenderer textRenderer;
    private FPSAnimator animator;

    FboCanvas(GLAutoDrawable drawable) {

        super(GlHostWindow.getCapabilities());
        fpsSmoother = new Smoother(500.0);
        textRenderer = new TextRenderer(new Font(null, Font.BOLD, 14), true, false);
        // The shared drawable is set before the listener and animator are attached, so it is in
        // place before the canvas first renders.
        setSharedAutoDrawable(drawable);
        addGLEventListener(this);
        // Starts at 60 frames per second; display later retunes the rate to the manager's tempo.
        animator = new FPSAnimator(this, 60);
        animator.start();
    }


    public final void init(GLAutoDrawable drawable) {

        GL2 gl = drawable.getGL().getGL2();

        // A swap interval of 0 turns off vsync, so the animator alone paces the frames.
        gl.setSwapInterval(0);

        gl.glClearColor(0, 0, 0, 0f);
        gl.glClearDepth(1.0);
        gl.glDepthFunc(GL.GL_LEQUAL);
        gl.glHint(GL2.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);
        gl.glShadeModel(GL2.GL_SMOOTH);

        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

        VisualizerManager manager = VisualizerManager.getInstance();
        synchronized (manager.active) {
            FrameBuffer frameBuffer = manager.frameBuffer;

            // create a 512x512 frame buffer backed by a texture
            gl.glEnable(GL.GL_DEPTH_TEST);
            gl.glGetIntegerv(36006, frameBuffer.previousBinding, 0);
            // One framebuffer id and one texture id are generated into the manager's arrays; index
            // 0 of each is used from here on.
            gl.glGenFramebuffers(1, frameBuffer.framebufferIds, 0);
            gl.glGenTextures(1, frameBuffer.textureIds, 0);
            gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, frameBuffer.framebufferIds[0]);
            gl.glBindTexture(GL.GL_TEXTURE_2D, frameBuffer.textureIds[0]);
            gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGB, 512, 512, 0, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, null);
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, GL.GL_MIRRORED_REPEAT);
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, GL.GL_MIRRORED_REPEAT);
            gl.glFramebufferTexture2D(GL.GL_FRAMEBUFFER, GL.GL_COLOR_ATTACHMENT0, GL.GL_TEXTURE_2D, frameBuffer.textureIds[0], 0);

            // An incomplete framebuffer is only reported on standard output; setup continues and
            // the 512x512 size is still recorded.
            switch (gl.glCheckFramebufferStatus(GL.GL_FRAMEBUFFER)) {
                case GL.GL_FRAMEBUFFER_COMPLETE:
                    break;
                case GL.GL_FRAMEBUFFER_UNSUPPORTED:
                    System.out.println("fbo unsupported");
                    break;
                default:
                    System.out.println("Framebuffer Error");
                    break;
            }

            frameBuffer.width = 512;
            frameBuffer.height = 512;

            // restore the frame buffer that was bound before
            gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, frameBuffer.previousBinding[0]);

            gl.glClearColor(0, 0, 0, 0f);
            gl.glClearDepth(1.0);
            gl.glEnable(GL.GL_DEPTH_TEST);
            gl.glDepthFunc(GL.GL_LEQUAL);
            gl.glHint(GL2.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);
            gl.glShadeModel(GL2.GL_SMOOTH);
            manager.frameBuffer.unbind(gl);
        }
    }


    public final void dispose(GLAutoDrawable drawable) {
        if (VisualizerManager.getInstance() != null) {
            VisualizerManager manager = VisualizerManager.getInstance();

            // An outgoing visualizer is released and cleared first; in that case this call returns
            // without releasing the current visualizer.
            if (manager.oldVisualizer != null) {
                if (drawable.getGL() != null && drawable.getGL().getGL2() != null) {
                    manager.oldVisualizer.release(drawable.getGL().getGL2());
                }
                manager.oldVisualizer = null;
                return;
            }

            if (manager.visualizer != null) {
                manager.visualizer.release(drawable.getGL().getGL2());
            }
        }
    }


    public final void display(GLAutoDrawable drawable) {

        GL2 gl = drawable.getGL().getGL2();

        // The tempo is cast to int, and when it differs from the animator rate the animator
        // restarts at the new rate; for example, tempo 30.7 gives 30 fps.
        if (animator.getFPS() != (int) VisualizerManager.getInstance().tempo) {
            animator.stop();
            animator.setFPS((int) VisualizerManager.getInstance().tempo);
            animator.start();
        }

        VisualizerManager manager = VisualizerManager.getInstance();
        synchronized (manager.active) {
            manager.setupVisualizer(drawable);

            if (manager.active && manager.frameCount.intValue() > 0) {
                long now = System.nanoTime();

                // render into the frame buffer at most "tempo" times per second
                if ((now - manager.lastRenderTime) / 1E09F > 1.0F / manager.tempo) {
                    // Drawing between this bind and frameBuffer.unbind goes into the 512x512
                    // texture rather than the canvas.
                    gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, manager.frameBuffer.framebufferIds[0]);
                    manager.visualizer.display(drawable);
                    manager.frameBuffer.unbind(gl);
                    manager.lastRenderTime = now;
                }
            }
        }
    }


    public final void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
    }


    @Override
    public void addNotify() {
        super.addNotify();
        // removeNotify stops the animator, so adding the canvas again restarts it.
        if (!animator.isStarted()) {
            animator.start();
        }
    }


    @Override
    public void removeNotify() {
        animator.stop();
        super.removeNotify();
    }
}
