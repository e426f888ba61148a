package net.minecraft.client.render.uniform;

/**
 * A uniform block that programs declare by name, bound to one binding index. T is the data it
 * holds.
 */
public class UniformBlock<T> {
    public final String name;
    public final int index;

    public UniformBlock(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
