/*
 * Holds one glow particle's random colour, travel offset and angle; GlowVisualizer sets the offset
 * and updates these public fields each frame.
 */
package solvato;

import java.util.Random;

/**
 * Glow / Beat effect
 */

final class Particle {
    // Color
    public byte red;
    public byte green;
    public byte blue;
    // Position / Direction
    public float offset;
    public float angle;

    Random random = new Random();

    public Particle(GlowVisualizer glowVisualizer) {
        angle = 0.0f;
        red = (byte) random.nextInt(256);
        green = (byte) random.nextInt(256);
        blue = (byte) random.nextInt(256);
    }
}
