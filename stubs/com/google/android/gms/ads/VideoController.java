/*
 * Stand-in for the AdMob SDK's VideoController: the test ads carry no video.
 */
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
