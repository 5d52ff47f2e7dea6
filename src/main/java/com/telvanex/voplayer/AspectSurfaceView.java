/*
 * SurfaceView that works out how the video fits the view. It keeps the view size, the video size,
 * the pixel aspect and a scale mode, and from them computes the four bars (top, bottom, left,
 * right) around the scaled picture. setViewSize stores the view size and reruns updateLayout with
 * the remembered mode and video size, so the two calls may come in either order. Nothing is
 * computed until a positive video size is known.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.view.SurfaceView;

/**
 * This view override displays scaled SurfaceView to make it compliant to the aspect ratio in input
 */
final public class AspectSurfaceView extends SurfaceView {
    
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int topBar = 0;
    public int bottomBar = 0;
    public int leftBar = 0;
    public int rightBar = 0;
    public int videoWidth = -1;
    public int videoHeight = -1;
    public float pixelAspect = 1.0f;
    public int scaleMode = 0;

    public AspectSurfaceView(Context context)
    {
        super(context, null);
    }    

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        updateLayout(scaleMode, videoWidth, videoHeight);
    }
    
    /**
     * Mode 0 fits the whole video inside the view, with equal bars on two sides. Mode 2 fills the
     * view, so its bars go negative by how far the video overflows. Any other mode sets every bar
     * to 0. A negative mode keeps the current scaleMode.
     */
    public void updateLayout(int mode, int width, int height) {
        if(width <= 0 || height <= 0)
            return;
        if(mode >= 0)
            scaleMode = mode;
        videoWidth = width;
        videoHeight = height;
        int fullVideoWidth = (int)(width * pixelAspect);
        switch (scaleMode) {
        default:
            bottomBar = topBar = rightBar = leftBar = 0;
            break;
        case 2:
            // Example: view 1920x1080 and video 1440x1080 take the else branch here. s = 1080 -
            // 1920*1080/1440 = -360, so the top and bottom bars are -180 each.
            if (fullVideoWidth * viewHeight > viewWidth * height) {
                bottomBar = topBar = 0;
                int s = (int)(viewWidth - (double)viewHeight * fullVideoWidth / height);
                rightBar = leftBar = s / 2;
            }
            else {
                int s = (int)(viewHeight - (double)viewWidth * height / fullVideoWidth);
                topBar = bottomBar = s / 2;
                leftBar = rightBar = 0;
            }
            break;
        case 0:
            // The same view and video in mode 0 give 1920*1080 > 1440*1080. So s = 1920 - 1440 =
            // 480, and each side bar is 240.
            if (viewWidth * height > fullVideoWidth * viewHeight) {
                bottomBar = topBar = 0;
                int s = viewWidth - (fullVideoWidth * viewHeight / height);
                rightBar = leftBar = s / 2;
            }
            else {
                int s = viewHeight - (viewWidth * height / fullVideoWidth);
                topBar = bottomBar = s / 2;
                leftBar = rightBar = 0;
            }
            break;
        }
    }
    
}
