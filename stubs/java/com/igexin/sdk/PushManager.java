// Stand-in for the GeTui push SDK's PushManager (com.igexin.sdk). No network: it records whether
// push was started and turned on or off; feedback on a message is taken once push is started.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean mInitialized;
    private boolean mPushOn = true;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        mInitialized = true;
    }

    public void turnOnPush(Context context) {
        mPushOn = true;
    }

    public void turnOffPush(Context context) {
        mPushOn = false;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return mInitialized;
    }
}
