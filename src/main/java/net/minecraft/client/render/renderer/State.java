package net.minecraft.client.render.renderer;

import org.lwjgl.opengl.GL41;

/**
 * GL capabilities switched through GLRenderer.
 */
public enum State {
    BLEND(GL41.GL_BLEND);

    public final int cap;

    State(int cap) {
        this.cap = cap;
    }
}
