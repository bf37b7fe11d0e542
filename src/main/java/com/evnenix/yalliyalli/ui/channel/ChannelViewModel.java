/*
 * Holds a single observable pair of a User and an Integer. The same mutable instance is always
 * returned, so observers and writers share it.
 */
package com.evnenix.yalliyalli.ui.channel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenix.yalliyalli.model.User;

import kotlin.Pair;

public final class ChannelViewModel extends ViewModel {
    private final MutableLiveData<Pair<User, Integer>> liveData = new MutableLiveData<Pair<User, Integer>>();

    public final MutableLiveData<Pair<User, Integer>> getLiveData() {
        return this.liveData;
    }
}
