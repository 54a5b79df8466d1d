package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unique texture names. Rajawali uses a texture's name as its sampler's name in the shader, so
 * each is a valid identifier.
 */
public final class TextureNames {
    private static final AtomicInteger counter = new AtomicInteger();

    private TextureNames() {
    }

    public static String next() {
        return "labelTexture" + counter.incrementAndGet();
    }
}
