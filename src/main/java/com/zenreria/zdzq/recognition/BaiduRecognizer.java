/*
 * Runs image recognition as two chained requests: first a client-credentials token request, then a
 * recognition request carrying that token and the encoded image. recognize is the public entry
 * point. It feeds the token from fetchAccessToken's success into requestGeneralRecognition and
 * forwards the raw response body, or any error message, to the caller's callback. Both requests
 * pass owner to h_2.c when they are subscribed. A null callback is allowed and is simply not
 * called.
 */
package com.zenreria.zdzq.recognition;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import e.a.a.g.a;

import h.f.i.r;
import h.f.i.t;
import h.f.i.u;

import org.json.JSONObject;

public class BaiduRecognizer {

    public static void recognize(LifecycleOwner owner, String image, RecognitionCallback callback) {
        // The token arrives as result and becomes the accessToken argument below. No token is kept
        // between calls, so every call fetches a new one.
        fetchAccessToken(owner, "YOUR_API_KEY", "YOUR_SECRET_KEY", new RecognitionCallback() {
            @Override
            public void onSuccess(String result) {
                requestGeneralRecognition(owner, new RecognitionCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }
                }, result, image);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }
        });
    }

    /**
     * 请求access_token
     */
    private static void fetchAccessToken(LifecycleOwner owner, String key, String secret, RecognitionCallback callback) {
        // The request sends grant_type, client_id and client_secret as its three parameters.
        u request = r.l("https://aip.baidubce.com/oauth/2.0/token")
                .f("grant_type", "client_credentials")
                .f("client_id", key)
                .f("client_secret", secret);
        f_2 rxScope = request.e().g(h_2.c(owner));
        rxScope.a(new a<String>() {
            @Override
            public void d(String s) {
                try {
                    final JSONObject json = new JSONObject(s);
                    // getString throws when access_token is missing, for example on an error
                    // response, and that case is reported as "accessToken is null".
                    String accessToken = json.getString("access_token");
                    if (callback != null) {
                        callback.onSuccess(accessToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError("accessToken is null");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError("accessToken request error");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求通用物体和场景识别
     */
    private static void requestGeneralRecognition(LifecycleOwner owner, RecognitionCallback callback, String accessToken, String image) {
        try {
            // baike_num is set to 10, and the image string is sent exactly as the caller encoded
            // it.
            t request = r.p("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general")
                    .f("access_token", accessToken)
                    .f("image", image)
                    .f("baike_num", 10);
            request.e()
                    .g(h_2.c(owner))
                    .a(new a<String>() {

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError("请求错误");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void d(String s) {
                            if (callback != null) {
                                callback.onSuccess(s);
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures while the request is built or subscribed, reported as "异常错误" rather
            // than the network error text "请求错误".
            e.printStackTrace();
            if (callback != null) {
                callback.onError("异常错误");
            }
        }
    }


}
