/*
 * Holds one LiveData of (User, Integer) pairs; the activity reads the Integer as a result code.
 */
package com.evnenix.yalliyalli.ui.notification;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenix.yalliyalli.model.User;

import kotlin.Pair;

public final class NotificationViewModel extends ViewModel {
    private final MutableLiveData<Pair<User, Integer>> result = new MutableLiveData<>();

    public final MutableLiveData<Pair<User, Integer>> getResult() {
        return result;
    }
}
