/*
 * Tests TessellatorFont, which batches character quads per texture page and either draws them at
 * once or records them into a VAO and VBO for later replay. Setup builds a 320 by 240 top-left
 * projection, two solid pages and the light texture on unit 1; each test then clears to black and
 * resets full light. Results are read back as single pixels on row 12, so the colour, light and
 * shadow arithmetic can be checked by value.
 */
package net.minecraft.client.render.tessellator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.core.util.helper.LightIndexHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL41;

class TessellatorFontTest {
    private static int white;
    private static int grey;
    /**
     * JUnit makes a new instance for each test, so every test starts with an unstarted batch.
     */
    private final TessellatorFont font = new TessellatorFont("test", 17);

    @BeforeAll
    static void setUp() {
        Minecraft.openWindow();
        Shaders.init();
        white = page(0xffffffff);
        // Grey texels are 0x80, which reads back as 128/255.
        grey = page(0xff808080);
        // The light texture goes to unit 1, where the FONT sampler lighttex points, and the active
        // unit returns to 0 for the font pages.
        GL41.glActiveTexture(GL41.GL_TEXTURE1);
        GL41.glBindTexture(GL41.GL_TEXTURE_2D, Minecraft.uploadLightTexture());
        GL41.glActiveTexture(GL41.GL_TEXTURE0);
        // Top at 0 makes y grow downward, so addChar's y counts from the top of the window.
        GLRenderer.projection.setOrtho(0, Minecraft.WIDTH, Minecraft.HEIGHT, 0, -1, 1);
    }

    @BeforeEach
    void clear() {
        GL41.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GL41.glClear(GL41.GL_COLOR_BUFFER_BIT);
        // Light index (15, 15) gives full brightness, so texel times colour reaches the screen
        // unscaled.
        GLRenderer.setLightIndex(LightIndexHelper.lightIndex2i(15, 15));
    }

    @Test
    void charactersOfTwoTexturesAreDrawnWhereAndInTheColourAsked() {
        twoTextures();
        // The immediate draw uses the renderer's shared state, so it is pushed to the FONT program
        // first.
        GLRenderer.globalSetUniforms(Shaders.FONT);
        font.draw();
        assertTwoTextures();
    }

    @Test
    void recordedTextRendersTheSamePixelsAsOftenAsAsked() {
        twoTextures();
        TessellatorFont.FontRenderBuffer buffer = font.record(GL41.glGenVertexArrays(), GL41.glGenBuffers());
        // Clearing between two renders shows that the recorded buffer can be replayed more than
        // once.
        for (int i = 0; i < 2; i++) {
            clear();
            buffer.render();
            assertTwoTextures();
        }
        buffer.delete();
        assertFalse(GL41.glIsVertexArray(buffer.vao()));
        assertFalse(GL41.glIsBuffer(buffer.vbo()));
    }

    @Test
    void lightIndexAndShadowDarkenTheText() {
        GLRenderer.setLightIndex(LightIndexHelper.lightIndex2i(7, 3));
        font.startDrawing();
        font.setTexture(white);
        font.addChar(10, 10, 8, 8, 0, 0);
        font.setShadow(true);
        font.addChar(30, 10, 8, 8, 0, 0);
        GLRenderer.globalSetUniforms(Shaders.FONT);
        font.draw();
        // The light texel at (7, 3) is grey by max(7, 3) = 7, 0x77 = 119/255 = 7/15, times white.
        assertPixel(12, 7 / 15.0f, 7 / 15.0f, 7 / 15.0f);
        // The shadowed character comes out at a quarter of that: 7/15 / 4 = 7/60.
        assertPixel(32, 7 / 60.0f, 7 / 60.0f, 7 / 60.0f);
    }

    @Test
    void rangesCloseOnATextureChangeOnlyAndTheBufferGrows() {
        font.startDrawing();
        font.setTexture(white);
        font.addChar(10, 10, 8, 8, 0, 0);
        font.setTexture(white);
        font.addChar(20, 10, 8, 8, 0, 0);
        font.setTexture(grey);
        for (int i = 2; i < 12; i++) {
            font.addChar(10 + i * 10, 10, 8, 8, 0, 0);
        }
        TessellatorFont.FontRenderBuffer buffer = font.record(GL41.glGenVertexArrays(), GL41.glGenBuffers());
        // Ranges are (texture, first, count): setting white again keeps the first range open for 2
        // characters, and grey covers characters 2 to 11, 10 of them.
        assertArrayEquals(new int[] {white, 0, 2, grey, 2, 10}, buffer.metadata());
        buffer.render();
        // x = 112 lies in the character at 110, and with no config set the grey page shows
        // unchanged.
        assertPixel(112, 128 / 255.0f, 128 / 255.0f, 128 / 255.0f);
        buffer.delete();
    }

    @Test
    void batchesMustBeStartedOnce() {
        // addChar before startDrawing throws, a second startDrawing throws, and so does draw on a
        // started batch with no character in it.
        assertThrows(IllegalStateException.class, () -> font.addChar(0, 0, 8, 8, 0, 0));
        font.startDrawing();
        assertThrows(IllegalStateException.class, font::startDrawing);
        assertThrows(IllegalStateException.class, font::draw);
    }

    private void twoTextures() {
        font.startDrawing();
        font.setTexture(white);
        // The config acts as an ARGB colour multiplied into the texel: red on white gives (1, 0,
        // 0) and green on grey gives (0, 128/255, 0).
        font.setConfig(0xffff0000L);
        font.addChar(10, 10, 8, 8, 0, 0);
        font.setTexture(grey);
        font.setConfig(0xff00ff00L);
        font.addChar(30, 10, 8, 8, 0, 0);
    }

    private static void assertTwoTextures() {
        assertPixel(12, 1.0f, 0.0f, 0.0f);
        // x = 22 falls between the characters at 10 to 18 and 30 to 38, so it stays at the black
        // clear colour.
        assertPixel(22, 0.0f, 0.0f, 0.0f);
        assertPixel(32, 0.0f, 128 / 255.0f, 0.0f);
    }

    /**
     * The pixel at x, 12, counted from the top left as the projection does.
     */
    private static void assertPixel(int x, float red, float green, float blue) {
        float[] pixel = new float[3];
        // GL counts rows from the bottom, so row 12 from the top is 240 - 1 - 12 = 227, HEIGHT -
        // 13.
        GL41.glReadPixels(x, Minecraft.HEIGHT - 13, 1, 1, GL41.GL_RGB, GL41.GL_FLOAT, pixel);
        assertArrayEquals(new float[] {red, green, blue}, pixel, 0.01f);
    }

    private static int page(int argb) {
        int[] texels = new int[16 * 16];
        Arrays.fill(texels, argb);
        return Minecraft.uploadTexture(16, 16, texels);
    }
}
