package com.evnenix.yalliyalli.ui.notification;

import androidx.lifecycle.l_2;
import androidx.lifecycle.p;

import com.evnenix.yalliyalli.model.User;

import k.i_2;

public final class NotificationViewModel extends p {
    /**
     * Each value pairs a User with an Integer code. NotificationActivity acts only on codes 1 to
     * 3.
     */
    private final l_2<i_2<User, Integer>> result = new l_2<>();

    public final l_2<i_2<User, Integer>> getResult() {
        return result;
    }
}
