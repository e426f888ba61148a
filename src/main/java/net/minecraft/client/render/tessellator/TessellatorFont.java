package net.minecraft.client.render.tessellator;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.nio.ByteBuffer;

import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.core.util.helper.LightIndexHelper;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

/*
   Instanced font tessellator: every character is one 17 byte instance
   (x, y, width, height, r, g, b, a, u, v, packed config) drawn over a shared
   4 vertex quad mesh. Characters are grouped into ranges by texture.
 */
public class TessellatorFont {

    /* load logger */
    private static final Logger LOGGER = LogUtils.getLogger();

    // private field to determine if this tessellator is drawing
    private boolean drawing = false;
    /**
     * -1 means no texture is set for the open range.
     */
    private int texture = -1;
    private long config;
    private boolean shadow;
    /**
     * Flat triples of (texture, first character, character count) for closed ranges; the open
     * range lives in texture, start and characterCount.
     */
    private final IntArrayList renderRanges = new IntArrayList(48);
    private final int vao;
    private final int vbo;
    private final int vboMesh;
    @NotNull
    private final String name;
    private ByteBuffer data;
    private int start;
    private int characterCount;

    public TessellatorFont(@NotNull String name, int initialCapacity) {
        this.name = name;
        // create the direct buffer
        this.data = BufferUtils.createByteBuffer(initialCapacity);
        // generate the values needed for the vao
        this.vao = GL41.glGenVertexArrays();
        this.vbo = GL41.glGenBuffers();
        this.vboMesh = GL41.glGenBuffers();

        // bind the vao
        GL41.glBindVertexArray(vao);
        // bind the quad mesh
        GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vboMesh);
        // Unit-square corners in triangle strip order, giving two triangles shared by every
        // character.
        final float[] mesh = {0, 1, 1, 1, 0, 0, 1, 0};
        // put the mesh vertexes in, this never changes
        GL41.glBufferData(GL41.GL_ARRAY_BUFFER, mesh, GL41.GL_STATIC_DRAW);
        setupInstancedLayout(this.vbo);

        // unbind the vao
        GL41.glBindVertexArray(0);
    }

    /**
     * Sets up the bound vao: the quad mesh at attribute 0 and the characters in vbo at 1 to 5,
     * with the light on 6. Leaves vbo bound.
     */
    private void setupInstancedLayout(int vbo) {
        GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vboMesh);
        GL41.glVertexAttribPointer(0, 2, GL41.GL_FLOAT, false, 0, 0);

        GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vbo);
        // point the per character attributes at the start of the buffer
        setAttribOffset(0);
        GL41.glVertexAttrib1f(6, LightIndexHelper.lightIndex2i(15, 15));

        GL41.glEnableVertexAttribArray(0);
        // enable the attributes
        GL41.glEnableVertexAttribArray(1);
        GL41.glEnableVertexAttribArray(2);
        GL41.glEnableVertexAttribArray(3);
        GL41.glEnableVertexAttribArray(4);
        GL41.glEnableVertexAttribArray(5);

        // Divisor 0 advances the mesh per vertex. Divisor 1 advances attributes 1 to 5 once per
        // instance, one 17-byte record per character.
        GL41.glVertexAttribDivisor(0, 0);
        GL41.glVertexAttribDivisor(1, 1);
        GL41.glVertexAttribDivisor(2, 1);
        GL41.glVertexAttribDivisor(3, 1);
        GL41.glVertexAttribDivisor(4, 1);
        GL41.glVertexAttribDivisor(5, 1);
    }

    public void startDrawing() {
        // if it is already drawing, reset
        if (drawing) {
            // The flag is cleared before throwing, so the next startDrawing call begins a fresh
            // batch.
            drawing = false;
            throw new IllegalStateException(this.name + " already drawing!"); // throw error
        }

        // set state to drawing
        drawing = true;
        start = 0;
        characterCount = 0;
        texture = -1;
        renderRanges.clear();
        // clear only rewinds position and limit. Old bytes are overwritten as characters are
        // added.
        data.clear();
        // Low 32 bits are ARGB with alpha 0xFF. Upper bits are zero.
        setConfig(0xffffffffL); // reset config, default color is white
    }

    public void addChar(double x, double y, int width, int height, int u, int v) {
        // you can only draw when in drawing state
        checkIsDrawing();
        // verify size
        checkCanFit(8 * 8);

        // Record is 8 bytes of position plus nine single bytes, 17 in total. width, height, u and
        // v keep only their low 8 bits, so 300 is stored as 44.
        data
                .putFloat((float) x)
                .putFloat((float) y)
                // convert integer to char (byte)
                .put((byte) width)
                .put((byte) height)
                // get color and convert to r, g, b, a bytes
                .put((byte) ((config & 0xFFFFFF) >> 16))
                .put((byte) ((config & 0xFFFF) >> 8))
                .put((byte) (config & 0xFF))
                // an alpha of 0 is drawn fully opaque
                .put(((byte) ((config & 0xFFFFFFFFL) >> 24)) == 0 ? (byte) 0xFF : (byte) ((config & 0xFFFFFFFFL) >> 24))
                .put((byte) u).put((byte) v);

        // upper config bits with the shadow flag in the top bit
        byte packedConfig = (byte) ((config >> 32) | (shadow ? 0x80 : 0));
        data.put(packedConfig);
        // increase character count
        characterCount++;
    }

    /**
     * Uploads all characters once, then issues one instanced draw per closed range and one for the
     * open range.
     */
    public void draw() {
        if (!drawing) {
            throw new IllegalStateException(this.name + " not drawing!"); // throw error
        }
        // draw basically ended so set drawing to false
        drawing = false;
        // bind vao
        GL41.glBindVertexArray(vao);
        // bind the vbo
        GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vbo);
        // set the light state
        GL41.glVertexAttrib1f(6, GLRenderer.getLightIndex());
        // add the elements
        GL41.glBufferData(GL41.GL_ARRAY_BUFFER, data.flip(), GL41.GL_STREAM_DRAW);

        // draw each texture range instanced with space of 4 vertexes
        int size = renderRanges.size();
        for (int i = 0; i < size; i += 3) {
            int texture = renderRanges.getInt(i);
            int start = renderRanges.getInt(i + 1);
            int count = renderRanges.getInt(i + 2);
            GL41.glBindTexture(GL41.GL_TEXTURE_2D, texture);
            // Re-pointing the instance attributes makes instance 0 of this draw the range's first
            // character.
            setAttribOffset(start);
            GL41.glDrawArraysInstanced(DrawMode.TRIANGLE_STRIP.cap, 0, 4, count);
        }
        // draw the missing bits
        if (this.texture != -1) {
            GL41.glBindTexture(GL41.GL_TEXTURE_2D, this.texture);
            setAttribOffset(start);
            GL41.glDrawArraysInstanced(DrawMode.TRIANGLE_STRIP.cap, 0, 4, characterCount);
        }
        // unbind the vao
        GL41.glBindVertexArray(0);
    }

    /**
     * Uploads into the caller's vao and vbo and returns every range, including the open one. The
     * returned buffer owns both names and frees them in delete.
     */
    @NotNull
    public FontRenderBuffer record(int vao, int vbo) {
        if (!drawing) {
            throw new IllegalStateException(this.name + " not drawing!"); // throw error
        }
        // draw basically ended so set drawing to false
        drawing = false;
        // bind vao
        GL41.glBindVertexArray(vao);
        // bind the vbo
        GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, vbo);

        // the same instanced layout as the constructor's vao
        setupInstancedLayout(vbo);
        // add the elements
        GL41.glBufferData(GL41.GL_ARRAY_BUFFER, data.flip(), GL41.GL_STREAM_DRAW);
        // unbind the vao
        GL41.glBindVertexArray(0);

        // The open range is appended only when a texture was set.
        boolean lastValid = this.texture != -1;
        int[] metadata = new int[renderRanges.size() + (lastValid ? 3 : 0)];

        int size = renderRanges.size();
        for (int i = 0; i < size; i++) {
            metadata[i] = renderRanges.getInt(i);
        }

        if (lastValid) {
            metadata[metadata.length - 3] = this.texture;
            metadata[metadata.length - 2] = this.start;
            metadata[metadata.length - 1] = this.characterCount;
        }

        return new FontRenderBuffer(vao, vbo, metadata);
    }

    public void setShadow(boolean shadow) {
        // checks
        checkIsDrawing();
        this.shadow = shadow;
    }

    public void setConfig(long config) {
        // checks
        checkIsDrawing();
        this.config = config;
    }

    /**
     * Switching texture closes the open range. Example: five characters on A, then B, records (A,
     * 0, 5) and the next range starts at 5. Setting the same texture again keeps the range open.
     */
    public void setTexture(int texture) {
        // checks
        checkIsDrawing();

        if (this.texture != texture && this.texture != -1) {
            renderRanges.add(this.texture);
            renderRanges.add(start);
            renderRanges.add(characterCount);
            start += characterCount;
            characterCount = 0;
        }

        this.texture = texture;
    }

    public void checkIsDrawing() {
        if (!drawing) {
            throw new IllegalStateException(this.name + " not drawing!"); // throw error if not drawing
        }
    }

    /**
     * Doubles the buffer capacity if the given number of bytes does not fit after the current position.
     * @param size number of bytes that are about to be written
     */
    public void checkCanFit(int size) {
        // simply expand
        if (this.data.capacity() < (this.data.position() + size)) {
            int newSize = this.data.capacity() * 2;
            LOGGER.info("Expanding {} Buffer ({} -> {})", this.name, this.data.capacity(), newSize);
            // create a new buffer
            ByteBuffer newBuffer = BufferUtils.createByteBuffer(newSize);
            // flip then put copies only the written bytes. The new buffer's position ends after
            // them, so writing continues in place.
            this.data.flip(); // flip the old one properly
            newBuffer.put(this.data); // copy the written data over
            this.data = newBuffer;
        }
    }

    private static void setAttribOffset(int offset) {
        // create proper vertex format
        final int recordSize = 17;
        // offset counts characters. Start 5 becomes byte 85.
        int byteOffset = offset * recordSize;
        // x, y 4 byte floats for the characters
        GL41.glVertexAttribPointer(1, 2, GL41.GL_FLOAT, false, recordSize, byteOffset);
        byteOffset += 8;
        // width and height of the character
        GL41.glVertexAttribPointer(2, 2, GL41.GL_UNSIGNED_BYTE, false, recordSize, byteOffset);
        byteOffset += 2;
        // to describe character, red, green, blue, alpha values
        GL41.glVertexAttribPointer(3, 4, GL41.GL_UNSIGNED_BYTE, true, recordSize, byteOffset);
        byteOffset += 4;
        // u, v of the character
        GL41.glVertexAttribPointer(4, 2, GL41.GL_UNSIGNED_BYTE, false, recordSize, byteOffset);
        byteOffset += 2;
        // packed config and shadow flag
        GL41.glVertexAttribPointer(5, 1, GL41.GL_UNSIGNED_BYTE, false, recordSize, byteOffset);
        byteOffset += 1;
    }

    /**
     * metadata holds (texture, start, count) triples in the same layout as renderRanges.
     */
    public record FontRenderBuffer(int vao, int vbo, int[] metadata) {
        public void delete() {
            GL41.glDeleteVertexArrays(this.vao);
            GL41.glDeleteBuffers(this.vbo);

        }

        public void render() {
            GLRenderer.globalSetUniforms(Shaders.FONT);
            Shaders.FONT.bind();
            GL41.glUniform1f(Shaders.FONT.getUniform("uZ"), 0.0f);

            GL41.glBindVertexArray(this.vao);
            GL41.glBindBuffer(GL41.GL_ARRAY_BUFFER, this.vbo);
            // Light index is read on every render, so recorded text follows the current light
            // state.
            GL41.glVertexAttrib1f(6, GLRenderer.getLightIndex());

            int size = this.metadata.length;
            for (int i = 0; i < size; i += 3) {
                int texture = this.metadata[i];
                int start = this.metadata[i + 1];
                int count = this.metadata[i + 2];
                GL41.glBindTexture(GL41.GL_TEXTURE_2D, texture);
                setAttribOffset(start);
                GL41.glDrawArraysInstanced(DrawMode.TRIANGLE_STRIP.cap, 0, 4, count);
            }

            GL41.glBindVertexArray(0);
        }
    }
}
