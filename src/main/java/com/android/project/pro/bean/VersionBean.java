/*
 * Gson-filled version answer: number, name and download link under ret.
 */
package com.android.project.pro.bean;

public class VersionBean {
    public Ret ret;

    public static class Ret {
        public int version;
        public String versionName;
        public String download_url;
    }
}
