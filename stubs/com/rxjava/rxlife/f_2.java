package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;

import e.a.a.g.a;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Replacement under the short name that the code calls: an OkHttp call answered as a string. g
 * binds it to an owner's lifecycle and a runs it: the body, or the error (a failed connection or a
 * status other than 2xx), arrives on the main thread; once the owner is destroyed the call is
 * cancelled and nothing arrives.
 */
public final class f_2 {
    private final Call call;
    private final Handler main = new Handler(Looper.getMainLooper());
    private LifecycleOwner owner;

    public f_2(Call call) {
        this.call = call;
    }

    public f_2 g(h_2 scope) {
        owner = scope.owner;
        return this;
    }

    public void a(a<String> observer) {
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    call.cancel();
                }
            });
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> observer.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    String body = answer.body().string();
                    deliver(() -> {
                        observer.d(body);
                        observer.onComplete();
                    });
                } catch (IOException e) {
                    deliver(() -> observer.onError(e));
                }
            }
        });
    }

    private void deliver(Runnable event) {
        main.post(() -> {
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                event.run();
            }
        });
    }
}
