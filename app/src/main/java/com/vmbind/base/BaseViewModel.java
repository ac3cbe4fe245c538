/*
 * Gives view models three LiveData event channels that a screen observes: show or hide a progress
 * dialog, start an activity class with optional extras, and finish. Every method posts with
 * setValue, so callers must be on the main thread, and an observer that subscribes later still
 * receives the last value.
 */
package com.vmbind.base;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the view models: what a view model asks of its screen goes out as an event that the
 * screen (BaseAt) observes.
 *
 * @param <M> the model the view model reads its data from
 */
public class BaseViewModel<M> extends AndroidViewModel {

    public final MutableLiveData<Boolean> dialogEvent = new MutableLiveData<>();
    public final MutableLiveData<Pair<Class<?>, Bundle>> startActivityEvent = new MutableLiveData<>();
    public final MutableLiveData<Void> finishEvent = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void showDialog() {
        dialogEvent.setValue(true);
    }

    public void dismissDialog() {
        dialogEvent.setValue(false);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivityEvent.setValue(new Pair<>(clz, bundle));
    }

    public void finish() {
        // A Void LiveData carries no value, so null is the signal, and observers react to the
        // value being set.
        finishEvent.setValue(null);
    }
}
