// Stand-in for the maker's utility library (com.galrelor.android.util): a callback with the task's result.
package com.galrelor.android.util;

public interface TaskCallback<T> {
    void onTaskComplete(T result);
}
