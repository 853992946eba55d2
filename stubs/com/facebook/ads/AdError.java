// Stand-in for the Audience Network SDK (com.facebook.ads): the real SDK and its ad service
// can't be had here. Only the members the project calls.
package com.facebook.ads;

/** The error a load reports when the network has no fill. */
public class AdError {

    public static final AdError NO_FILL = new AdError();
}
