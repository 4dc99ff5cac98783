// Stand-in for the glue's AppExitHandler, a handler the Saturn SDKs are given; it has no members.
package com.glue.app.impl;

public final class AppExitHandler {
}
