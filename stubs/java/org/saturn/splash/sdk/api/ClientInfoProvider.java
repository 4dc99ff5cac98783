// Stand-in for the splash SDK's client-info callback, implemented by the app.
package org.saturn.splash.sdk.api;

import java.util.List;

public interface ClientInfoProvider {
    List<String> getIdList();

    String getPrimaryId();

    String getSecondaryId();

    byte[] getSignatureHash();

    String getClientId();
}
