/*
 * Callbacks for an OpenGL effect: setup, resizing, per-frame timing input, drawing, and freeing GL
 * resources.
 */
package solvato;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;

/**
 * A visual effect free to be implemented.
 */
public interface VisualEffect {
    void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

    void init(GLAutoDrawable drawable);

    /**
     * GlowVisualizer keeps only timeInResolution as its per-frame step.
     */
    void update(float beat, float remainTime, double timeInResolution, float bpmTxt, float volumeTxt);

    void display(GLAutoDrawable drawable);

    void release(GL2 gl);
}
