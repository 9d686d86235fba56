package com.mimetia.wdsdk;

/**
 * A second recording test plug-in, loaded by the list name probe2.
 */
public class wdsdk_probe2 extends wdsdk_probe {
}
