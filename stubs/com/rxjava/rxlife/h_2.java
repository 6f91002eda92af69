package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/**
 * Replacement under the short name that the code calls: the lifecycle owner that a call is bound to.
 */
public final class h_2 {
    final LifecycleOwner owner;

    private h_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static h_2 c(LifecycleOwner owner) {
        return new h_2(owner);
    }
}
