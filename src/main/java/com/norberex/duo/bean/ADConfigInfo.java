package com.norberex.duo.bean;

/** The ad configuration stored as JSON by PrefsStore. */
public class ADConfigInfo {
}
