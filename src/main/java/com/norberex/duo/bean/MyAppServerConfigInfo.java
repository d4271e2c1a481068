package com.norberex.duo.bean;

/** The app server configuration stored as JSON by PrefsStore. */
public class MyAppServerConfigInfo {
}
