/*
 * Stand-in for the game's JavaScript engine: each script it is given is logged under the tag
 * "JavascriptJavaBridge", so a run can read what the script was sent.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JavascriptJavaBridge";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
