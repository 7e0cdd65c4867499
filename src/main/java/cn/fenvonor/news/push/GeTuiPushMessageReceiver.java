/*
 * Handles broadcasts from the GeTui push SDK. For a pass-through message (action 10001) it
 * acknowledges receipt to the SDK, decodes the payload bytes as JSON into a PushMessage, and opens
 * PushActivity with that message's url and title. All other action codes are ignored. Parsing and
 * each field read sit in their own try blocks, so a payload that fails with JsonSyntaxException
 * leaves the message null and no activity is started.
 */
package cn.fenvonor.news.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.fenvonor.news.ui.activity.PushActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;

public class GeTuiPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle  =  intent.getExtras();
        Logger.d("GeTuiPushMessageReceiver","onReceive() action="+bundle.getInt("action"));

        // The action code selects the SDK event; only 10001 is handled, and every other value
        // falls to default and does nothing.
        switch(bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                Logger.d("GeTuiPushMessageReceiver", "" + payload);
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
                if (payload != null) {
                    // new String(byte[]) decodes with the platform default charset.
                    String data  =  new String(payload);
                    Logger.d("GeTuiPushMessageReceiver", "receiver payload : "  +  data);
                    Gson gson =   new Gson();
                    PushMessage msg = null ;
                    try  {
                        msg = gson.fromJson(data, PushMessage. class);
                    } catch  (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    Logger.d("GeTuiPushMessageReceiver", " msg-->"  +  msg);
                    String url = null ;
                    try  {
                        // When parsing failed, msg is null, so this call throws
                        // NullPointerException, which is caught and leaves url null.
                        url = msg.getUrl();
                   } catch  (Exception e) {
                        e.printStackTrace();
                    }
                    String action =  null ;
                    try  {
                        action = msg.getAction();
                   } catch  (Exception e) {
                        e.printStackTrace();
                    }
                    // PushActivity is opened only when the payload parsed.
                    Intent it  =  new Intent();
                    it.putExtra( "url" , url);
                    // Title uses a null check instead of a try block; the extras are filled even
                    // when msg is null, but the intent is then never started.
                    it.putExtra( "title" , msg != null ? msg.getTitle() : null);
                    it.setClass(context.getApplicationContext(), PushActivity. class );
                    // NEW_TASK is required because the start comes from a receiver's context
                    // rather than an activity.
                    it.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                    if (msg != null) {
                        context.startActivity(it);
                    }
                    Logger.d("GeTuiPushMessageReceiver", " data-->" + data);
                }
                break;
            default :
                break;
        }

    }
}
