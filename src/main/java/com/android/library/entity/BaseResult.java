/*
 * Generic wrapper; result is filled from the answer, never here.
 */
package com.android.library.entity;

/** An answer {"result": ...}. */
public class BaseResult<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
