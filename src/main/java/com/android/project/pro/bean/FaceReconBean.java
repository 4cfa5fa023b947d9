package com.android.project.pro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's face step: the faces found in a picture and the face model.
 */
public class FaceReconBean {
    public Ret ret;

    public static class Ret {
        public List<FaceReconItem> faces;
        public String obj;
    }

    // 一张人脸在图片中的位置
    public static class FaceReconItem implements Serializable {
        public int left;
        public int top;
        public int width;
        public int height;
    }
}
