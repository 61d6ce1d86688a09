// Stand-in for the Play services Task: created already complete (success with a result, or
// failure with an exception); listeners are posted to the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception failure;

    /** A successful task when failure is null, a failed one otherwise. */
    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return post(true, () -> listener.onComplete(this));
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return post(isSuccessful(), () -> listener.onSuccess(result));
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return post(!isSuccessful(), () -> listener.onFailure(failure));
    }

    /** Tasks here are never canceled. */
    public Task<T> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }

    private Task<T> post(boolean when, Runnable call) {
        if (when) {
            new Handler(Looper.getMainLooper()).post(call);
        }
        return this;
    }
}
