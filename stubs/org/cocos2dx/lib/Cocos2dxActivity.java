/*
 * Stand-in for the Cocos2d-x engine's activity (the engine's Java side can't be had here). It
 * lays out the frame holding the GL view and makes itself the context and activity the engine
 * hands out; no renderer and no JavaScript engine run.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    protected FrameLayout mFrameLayout;
    private GLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
        mFrameLayout = new FrameLayout(this);
        mGLSurfaceView = new GLSurfaceView(this);
        mFrameLayout.addView(mGLSurfaceView);
        setContentView(mFrameLayout);
    }

    public static Context getContext() {
        return sContext;
    }

    public GLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }
}
