// Stand-in for the glue's QuitAppSwitch, a handler the Saturn SDKs are given; it has no members.
package com.glue.app.impl;

public final class QuitAppSwitch {
}
