/*
 * Receives the outcome of an asynchronous step, either a result string or an error message.
 */
package com.zenreria.zdzq.recognition;

public interface RecognitionCallback {

    void onSuccess(String result);

    void onError(String msg);

}
