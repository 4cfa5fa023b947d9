/*
 * Gson-filled holder of the banner switches and a download link, all strings.
 */
package com.android.project.pro.bean;

public class BannerBean {
    public String masterSwitch;
    public String forceSwitch;
    public String englishSwitch;
    public String downloadUrl;
}
