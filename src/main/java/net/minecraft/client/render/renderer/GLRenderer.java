/*
 * Static render state shared by all draws. The projection, the colour and the light index live in
 * fields and reach a program only when globalSetUniforms runs, so a setColor4f call or a
 * projection change affects programs set up after it. Capability switches go straight to GL.
 */
package net.minecraft.client.render.renderer;

import net.minecraft.client.render.shader.Shader;
import net.minecraft.core.util.helper.LightIndexHelper;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL41;

/**
 * Renderer state that every program shares.
 */
public final class GLRenderer {
    /**
     * Set by the game for the frame being drawn.
     */
    public static final Matrix4f projection = new Matrix4f();
    /**
     * Reused on every upload so that projection.get fills the same array each time.
     */
    private static final float[] projectionValues = new float[16];
    private static final Vector4f color = new Vector4f(1.0f);
    private static int lightIndex = LightIndexHelper.lightIndex2i(15, 15);

    private GLRenderer() {
    }

    public static void setColor4f(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public static void enableState(State state) {
        GL41.glEnable(state.cap);
    }

    public static void disableState(State state) {
        GL41.glDisable(state.cap);
    }

    public static int getLightIndex() {
        return lightIndex;
    }

    public static void setLightIndex(int lightIndex) {
        GLRenderer.lightIndex = lightIndex;
    }

    /**
     * Binds the program and puts the projection and the colour on it.
     */
    public static void globalSetUniforms(Shader shader) {
        shader.bind();
        // A program that lacks either uniform gets location -1, which GL ignores.
        GL41.glUniformMatrix4fv(shader.getUniform("projection"), false, projection.get(projectionValues));
        GL41.glUniform4f(shader.getUniform("color"), color.x, color.y, color.z, color.w);
    }
}
