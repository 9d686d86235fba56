/*
 * Bridge for sending string messages to Unity; WDApplication implements it.
 */
package com.mimetia.wdsdk;

public interface IUnity {
    void SendUnityMessage(String object, String func, String args);
}
