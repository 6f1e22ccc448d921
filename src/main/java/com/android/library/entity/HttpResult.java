package com.android.library.entity;

import java.util.List;

/** A list answer {"lists": [...]}. */
public class HttpResult<T> {
    private List<T> lists;

    public List<T> getLists() {
        return lists;
    }
}
