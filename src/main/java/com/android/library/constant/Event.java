package com.android.library.constant;

/**
 * What a view model tells its screen through getLoad(): "0" loading done, "1" loading failed,
 * "10" the job is done and the screen closes.
 */
public class Event {
    private final String code;

    public Event(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
