/*
 * Keeps one observable value that pairs a User with an integer; as a ViewModel it outlives
 * configuration changes of its owner.
 */
package com.evnenix.yalliyalli.ui.account;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenix.yalliyalli.model.User;

import kotlin.Pair;

public final class AccountViewModel extends ViewModel {
    private final MutableLiveData<Pair<User, Integer>> state = new MutableLiveData<>();

    public final MutableLiveData<Pair<User, Integer>> getState() {
        return this.state;
    }
}
