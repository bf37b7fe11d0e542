// Stand-in for the Facebook SDK's FacebookCallback (Facebook login can't run here): how a login ends.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
