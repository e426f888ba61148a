package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL41;

/**
 * Primitive types, with their GL mode in cap.
 */
public enum DrawMode {
    TRIANGLE_STRIP(GL41.GL_TRIANGLE_STRIP);

    public final int cap;

    DrawMode(int cap) {
        this.cap = cap;
    }
}
