/*
 * Fetches version data from the server, compares its version code with the installed package's,
 * and shows a two-button dialog carrying the server's update log only when the server code is
 * higher. Nothing happens until checkUpdate is called; its response handler stores updateInfo and
 * updateLog, then messages the internal handler, whose show call triggers onCreate to build the
 * view from those fields. The update button passes the download URL to UpdateDownloader, and
 * either button dismisses the dialog.
 */
package cn.fenvonor.news.update;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.bean.UpdateInfo;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateDialog extends Dialog {


    private static final int MSG_SHOW = 0;
    private static final int MSG_NO_UPDATE = 1;

    /**
     * Filled from the server response; non-null whenever the dialog is shown, which the update
     * button relies on.
     */
    UpdateInfo updateInfo;

    private String title = "检查更新";
    private String updateLog;
    private String updateButtonText = "立即更新";
    private String ignoreButtonText =  "下次提醒";
    private Context context;

    private View.OnClickListener clickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId() ) {
                case R.id.dialog_update_button_update:
                    UpdateDownloader.getInstance().download(updateInfo.getDownloadUrl(), true);
                    dismiss();
                    break;
                case R.id.dialog_update_button_ignore:
                    //取消按钮事件
                    dismiss();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the dialog, and show runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what ) {
                case MSG_SHOW:

                    UpdateDialog.this.show();
                    break;
                // No-update results are received but nothing is shown.
                case MSG_NO_UPDATE:
                default:

                    break;
            }
        }
    };

    public UpdateDialog(Context c,String title, String ignoreText, String updateText) {
        super(c, R.style.custom_dialog);

        this.context = c;

        // Null or empty arguments keep the default texts, so callers can pass null to override
        // only some labels.
        if( title !=null && !title.equalsIgnoreCase("")){
            this.title =title;
        }

        if( ignoreText !=null && !ignoreText.equalsIgnoreCase("")){
            this.ignoreButtonText =ignoreText;
        }

        if( updateText !=null && !updateText.equalsIgnoreCase("")){
            this.updateButtonText =updateText;
        }

        // Prepared here, before any click can request a download.
        UpdateDownloader.getInstance().init(context,R.mipmap.logo);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog cannot be closed by touching outside it; the user has to press a button.
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        setContentView(rootView);

        TextView titleView = (TextView) rootView.findViewById(R.id.dialog_update_title);
        titleView.setText(title);

        TextView updateButton = (TextView) rootView.findViewById(R.id.dialog_update_button_update);
        updateButton.setText(updateButtonText);

        TextView cancelButton = (TextView) rootView.findViewById(R.id.dialog_update_button_ignore);
        cancelButton.setText(ignoreButtonText);


        TextView logTextView = (TextView) rootView.findViewById(R.id.dialog_update_log);
        // updateLog is assigned before MSG_SHOW is sent, and onCreate first runs on that show, so
        // the log text is already available here.
        logTextView.setText(this.updateLog);

        // 按钮事件
        cancelButton.setOnClickListener(clickListener);
        updateButton.setOnClickListener(clickListener);


        // dialog的对话框的宽度
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The dialog takes 80% of the screen width, e.g. 1080 px wide gives 864 px.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(params);

    }


    private int getLocalVersionCode(Context ctx) {
        // Stays 0 when the package is not found, so any positive server version code then counts
        // as newer.
        int localVersionCode = 0;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo("cn.fenvonor.news", 0);
            localVersionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersionCode;
    }



    /**
     * 从服务器获取版本信息，有新版本时显示对话框
     */
    public void checkUpdate() {

       // The host comes from the system property news.server, falling back to a built-in default.
       OkGo.get(System.getProperty("news.server", "http://app-host.example") + "/app/soft/version.json").execute(new StringCallback() {
           @Override
           public void onSuccess(String data, Call call, Response response)
           {
               handleVersionResponse(data, call, response);
           }

           public void handleVersionResponse(String data, Call call, Response response) {
               updateInfo = new Gson().fromJson(data, UpdateInfo.class);

               int versionCode = getLocalVersionCode(context);
               Logger.d("versionCode:" + versionCode);
               updateInfo = new Gson().fromJson(data, UpdateInfo.class);
               Logger.d("versionCode  mUpdateInfo: " + updateInfo);

               // A null parse result sends no message, so the dialog stays hidden.
               if (updateInfo != null) {
                   int responseVersionCode = updateInfo.getVersionCode(); //获取服务器端版本号
                   updateLog =updateInfo.getUpdateLog(); //服务器端版本更新日志

                   // Strictly greater: server 5 against local 3 shows the dialog, while equal
                   // codes send MSG_NO_UPDATE.
                   if (responseVersionCode > versionCode) {
                       //发现新版本
                      handler.sendEmptyMessage(MSG_SHOW);

                   } else {
                       //没有新版本
                       handler.sendEmptyMessage(MSG_NO_UPDATE);
                   }
               }
           }
       });


    }


}
