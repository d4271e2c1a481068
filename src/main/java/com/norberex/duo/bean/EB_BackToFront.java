/*
 * An EventBus event carrying one int, set to 1 by MyApplication.
 */
package com.norberex.duo.bean;

/** Posted when the app comes back to the front; launcherType 1 asks for the non-member popup. */
public class EB_BackToFront {
    public int launcherType;
}
