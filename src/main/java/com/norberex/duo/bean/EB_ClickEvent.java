/*
 * Two flags; PopupTest shows only ad-flagged clicks open a page.
 */
package com.norberex.duo.bean;

/** Posted when the popup's ad is tapped. */
public class EB_ClickEvent {
    public boolean clickEvent;
    public boolean clickFromAd;
}
