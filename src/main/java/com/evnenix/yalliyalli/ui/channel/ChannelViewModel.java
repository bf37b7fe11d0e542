package com.evnenix.yalliyalli.ui.channel;

import androidx.lifecycle.l_2;
import androidx.lifecycle.p;

import com.evnenix.yalliyalli.model.User;

import kotlin.Pair;

/**
 * Each call to getLiveData returns the single instance created with this view model.
 */
public final class ChannelViewModel extends p {
    private final l_2<Pair<User, Integer>> liveData = new l_2<Pair<User, Integer>>();

    public final l_2<Pair<User, Integer>> getLiveData() {
        return this.liveData;
    }
}
