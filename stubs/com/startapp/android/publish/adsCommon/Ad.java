/*
 * Stand-in for the StartApp SDK's Ad, the type its listeners are told about.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
