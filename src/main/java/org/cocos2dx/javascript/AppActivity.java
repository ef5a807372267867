package org.cocos2dx.javascript;

import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.sdk.MySDKManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the Cocos frame is laid out by Cocos2dxActivity, then the SDKs are started
 * over it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MySDKManager.getInstance().init(this);
    }

    /**
     * The frame the Cocos view sits in; it is the activity's content.
     */
    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }
}
