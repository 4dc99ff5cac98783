// Stand-in for the Nox SDK's Glide-based image loader: one shared instance.
package com.nox.glide;

import com.nox.ImageLoader;

public final class NoxGlide implements ImageLoader {
    private static final NoxGlide INSTANCE = new NoxGlide();

    public static NoxGlide getInstance() {
        return INSTANCE;
    }
}
