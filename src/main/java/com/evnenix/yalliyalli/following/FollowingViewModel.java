/*
 * A ViewModel that holds no state; its constructor builds a MutableLiveData and does not keep it.
 */
package com.evnenix.yalliyalli.following;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class FollowingViewModel extends ViewModel {
    public FollowingViewModel() {
        new MutableLiveData<>();
    }
}
