// Stand-in for the Nox SDK's image-loader type.
package com.nox;

public interface ImageLoader {
}
