/*
 * Stand-in for the AdMob SDK's VideoOptions: the test ads carry no video, so it holds nothing.
 */
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
