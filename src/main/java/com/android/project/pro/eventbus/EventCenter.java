package com.android.project.pro.eventbus;

/**
 * The event that the bus carries: a code that tells what happened, and its data.
 */
public class EventCenter<T> {
    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
