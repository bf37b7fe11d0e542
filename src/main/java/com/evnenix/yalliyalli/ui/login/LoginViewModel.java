/*
 * Holds one observable login result, a user paired with a state number; LoginActivity observes it
 * and acts when the state is 3.
 */
package com.evnenix.yalliyalli.ui.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenix.yalliyalli.model.User;

import kotlin.Pair;

public final class LoginViewModel extends ViewModel {
    private final MutableLiveData<Pair<User, Integer>> loginResult = new MutableLiveData<>();

    public final MutableLiveData<Pair<User, Integer>> getLoginResult() {
        return this.loginResult;
    }
}
