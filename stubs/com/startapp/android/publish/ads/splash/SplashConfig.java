/*
 * Stand-in for the StartApp SDK's SplashConfig: the logo and app name the splash shows.
 */
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    private int logo;
    private String appName;

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public int getLogo() {
        return logo;
    }

    public String getAppName() {
        return appName;
    }

    public enum Theme {
        ASHEN_SKY
    }
}
