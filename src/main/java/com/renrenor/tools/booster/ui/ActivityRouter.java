package com.renrenor.tools.booster.ui;

/**
 * The screens and the service that shared code opens, set by the application in onCreate.
 */
public final class ActivityRouter {
    public static Class<?> boostMainActivity;
    public static Class<?> homeActivity;
    public static Class<?> cleanResultActivity;
    public static Class<?> mainService;

    private ActivityRouter() {
    }
}
