// Stand-in for the push service's enable/disable callback (no real push service).
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String error, String detail);
}
