package com.renrenor.tools.booster.app;

import java.util.List;

import org.homeplanet.core.DeviceInfo;
import org.interlaken.common.env.ClientInfo;
import org.lausanne.Lausanne;
import org.saturn.splash.sdk.api.ClientInfoProvider;

/**
 * Supplies device ids, signature hash and client id to the splash SDK. It reads the static
 * appContext, so it must not be called before onCreate.
 */
final class BoosterApplication$SplashInfoProvider implements ClientInfoProvider{
    final BoosterApplication outer;
    BoosterApplication$SplashInfoProvider(BoosterApplication outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final List<String> getIdList() {
        return DeviceInfo.getIdList(BoosterApplication.appContext);
    }

    @Override
    public final String getPrimaryId() {
        return DeviceInfo.getPrimaryId(BoosterApplication.appContext);
    }

    @Override
    public final String getSecondaryId() {
        return DeviceInfo.getSecondaryId(BoosterApplication.appContext);
    }

    @Override
    public final byte[] getSignatureHash() {
        return Lausanne.getInstance().getSignatureHash();
    }

    @Override
    public final String getClientId() {
        // Returns "" when no client id is stored.
        return ClientInfo.getClientId(BoosterApplication.appContext, "");
    }
}
