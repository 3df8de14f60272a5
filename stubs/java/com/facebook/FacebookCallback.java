// Stand-in for the Facebook SDK's FacebookCallback: the end of a login or share flow.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
