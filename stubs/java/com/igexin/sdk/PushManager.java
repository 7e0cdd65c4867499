// Stand-in for the GeTui push SDK's PushManager (com.igexin.sdk). No network and no push service:
// turning push on or off does nothing; feedback on a message is taken once push is started.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean mInitialized;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        mInitialized = true;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return mInitialized;
    }
}
