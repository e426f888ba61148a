/*
 * Reads shader source text from classpath resources, decoding it as UTF-8. root and the file name
 * are joined exactly as given, so root needs its own trailing separator.
 */
package net.minecraft.client.render.shader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shader sources on the classpath under root.
 */
public class ShaderProviderInternal implements ShaderProvider {
    private final String root;

    public ShaderProviderInternal(String root) {
        this.root = root;
    }

    @Override
    public String getSource(String fileName) throws IOException {
        try (InputStream stream = ShaderProviderInternal.class.getResourceAsStream(root + fileName)) {
            // getResourceAsStream returns null for a missing resource. That case becomes an
            // IOException naming the full path.
            if (stream == null) {
                throw new IOException("Shader source not found: " + root + fileName);
            }
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
