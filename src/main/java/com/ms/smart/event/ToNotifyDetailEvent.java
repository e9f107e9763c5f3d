/*
 * Immutable event that carries one notice's title, time and content, each fixed once by the
 * constructor.
 */
package com.ms.smart.event;

/**
 * Opens the detail of one notice.
 */
public class ToNotifyDetailEvent {
    public final String title;
    public final String time;
    public final String content;

    public ToNotifyDetailEvent(String title, String time, String content) {
        this.title = title;
        this.time = time;
        this.content = content;
    }
}
