/*
 * Shows the logged-in user's email and head image, lets the user pick a new JPEG head image, and
 * logs the user out. onCreate reads the login user from NewsApp once and keeps it in user, and
 * both the image change and logout work on that same object. A picked image is copied into a
 * private app directory under a random name, the old file is deleted, and the new path is stored
 * through NewsApp and shown without caching. Logout removes an OAuth platform account if there is
 * one, clears the login, starts a member-quit loader and closes the screen.
 */
package cn.fenvonor.news.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.fenvonor.news.R;
import cn.fenvonor.news.api.RequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.loader.MemberQuitLoader;
import cn.fenvonor.news.model.User;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.TitleBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProfileActivity extends FragmentActivity{
	
	private NewsApp newsApp;

	/**
	 * Filled by ButterKnife.inject in onCreate and null before that.
	 */
	@InjectView(R.id.action_exit) View actionExit;
	@InjectView(R.id.email) TextView email;
	@InjectView(R.id.titlebar) TitleBar titleBar;
	@InjectView(R.id.action_account) View actionHead;
	@InjectView(R.id.head) ImageView head;

	private User user;

    private static final int MEMBER_QUIT_LOADER_ID = 0;
    private static final int REQUEST_HEAD_IMAGE = 2;
	
	/**
	 * One listener serves the title bar's left action, the account area and the exit button,
	 * choosing by view id; any other id does nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.action_back_mask:
				finish();
				break;
			case R.id.action_account:
				Intent i = new Intent(
						Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/jpeg");
				// The picked image comes back in onActivityResult under REQUEST_HEAD_IMAGE. That is
				// the only request code handled there.
				startActivityForResult(i, REQUEST_HEAD_IMAGE);
				break;

			case R.id.action_exit:
				logout();
				break;
			}
		}
	};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the head image unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HEAD_IMAGE:
                    Uri uri = data.getData();

                    // The random code lies in 0 to 99999 and is appended to the user id, e.g. id
                    // 42 and code 7315 give the file name 427315.jpg.
                    int code = (int) (Math.random() * 100000);
                    String imageName = getDir("", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + user.getId() + code + ".jpg";
                    // A failed copy keeps the old head image and its path.
                    if (!saveImageFromUri(uri,imageName)) {
                        break;
                    }

                    // Remove the previously stored head image, if any
                    String oldPath = user.getHead();
                    // The user may have no head image yet, so there may be nothing to delete; a new
                    // copy that drew the same name has just replaced it.
                    if (oldPath != null && !oldPath.equals(imageName)) {
                        File old = new File(oldPath);
                        if(old.exists() && old.isFile()){
                            old.delete();
                        }
                    }
                    // The new file is written and the old one removed before the path is stored,
                    // so the stored path names the file just written.
                    user.setHead(imageName);
                    // Stores the updated user back in NewsApp, where other screens such as the
                    // right menu read the login user.
                    newsApp.setLoginUser(user, false);
                    // Memory and disk caching are off, so the new file is decoded fresh instead of
                    // coming from a cache entry.
                    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false).build();
                    newsApp.getImageLoader().displayImage("file:///" + imageName, head, options);

                    break;
            }
        }
    }



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_activity);
		ButterKnife.inject(this);

		newsApp = UiUtil.getNewsApp(getApplication());

		// user is read only here, and the code below calls its methods, so this screen expects a
		// logged-in user.
		user = newsApp.getLoginUser();

		titleBar.setLeftActionOnClickListener(onClickListener);
		actionExit.setOnClickListener(onClickListener);
		actionHead.setOnClickListener(onClickListener);

		// A user with no stored head path keeps the layout's default image.
		if (user.getHead() != null) {
			newsApp.getImageLoader().displayImage(
					"file:///" + user.getHead(), head);
		}
		email.setText(user.getEmail());		
	}

    /**
     * Users who signed in through either OAuth platform also have that platform's stored account
     * removed, after the SDK is initialized; other origins go straight to clearing the local
     * login.
     */
    private void logout() {
		User.Origin origin = user.getOrigin();

		if (User.Origin.OAUTH_SINA_WEIBO == origin) {
			ShareSDK.initSDK(this);
			SinaWeibo weibo = new SinaWeibo(this);
			weibo.removeAccount();
		}else if(User.Origin.OAUTH_QQ_WEIBO == origin){
			ShareSDK.initSDK(this);
			TencentWeibo tw = new TencentWeibo(this);
			tw.removeAccount();
		}

		newsApp.logout();
        // The quit request starts after the local logout, and its callbacks ignore the result.
        memberQuit();

		finish();
	}

    private void memberQuit() {
        // The bundle carries a null action, so MemberQuitLoader builds its request without
        // arguments from this screen.
        UiUtil.loadData(ProfileActivity.this, MEMBER_QUIT_LOADER_ID,
                UiUtil.withBundle("request_action_key", null), memberQuitLoaderCallbacks);
    }

    private LoaderManager.LoaderCallbacks<RequestResult> memberQuitLoaderCallbacks = new LoaderManager.LoaderCallbacks<RequestResult>() {
        @Override
        public Loader<RequestResult> onCreateLoader(int id,Bundle args) {
            // The loader gets the application context rather than this activity, which finishes
            // right after the load starts.
            return new MemberQuitLoader(getApplicationContext());
        }

        @Override
        public void onLoadFinished(Loader<RequestResult> loader, RequestResult result) {

        }

        @Override
        public void onLoaderReset(Loader<RequestResult> result) {

        }
    };

    /**
     * Copies the content at url byte for byte to path. Errors are printed or ignored; the result
     * tells the caller whether the whole copy was written.
     */
    private boolean saveImageFromUri(Uri url,String path) {
        ContentResolver resolver = getContentResolver();
        InputStream is = null;
        try {
            is = resolver.openInputStream(url);
        } catch (FileNotFoundException e1) {
            // An unreadable URI returns false before any output file is created.
            return false;
        }

        try {
            OutputStream os = new FileOutputStream(path);
            try {
                byte[] buffer = new byte[1024];
                int len = 0;
                // read returns -1 at the end of the stream, and each chunk is written as read; a
                // 2500-byte image takes reads of 1024, 1024 and 452 bytes.
                while ((len = is.read(buffer, 0, buffer.length)) >= 0) {
                    os.write(buffer, 0, len);
                }
            } finally {
                // Closing in finally releases the output file even when a read or write throws;
                // that exception then reaches the catches below and false is returned.
                os.close();
            }
            // Reached only after the whole stream was copied and the output closed.
            return true;
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure (e.g. no input stream) is ignored
        } finally {
            // The input stream is closed on every path once it has been opened, success included.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
