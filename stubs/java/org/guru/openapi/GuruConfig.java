// Stand-in for the update library's config/listener type (org.guru): the library keeps what the
// app hands it.
package org.guru.openapi;

public interface GuruConfig {
}
