// Stand-in for the anti-cheat SDK: keeps the delegate the app sets.
package org.anticheater;

public final class AntiCheater {
    public static ShumengDelegate delegate;

    private AntiCheater() {
    }

    public static void setShumengDelegate(ShumengDelegate delegate) {
        AntiCheater.delegate = delegate;
    }
}
