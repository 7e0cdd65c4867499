/*
 * Splash screen shown at launch. onCreate checks whether a stored welcome image path points to an
 * existing file, then starts a background task that prefetches channels and atlas data and
 * downloads the server's current opening image. It also initializes push and shows the default
 * image. After 1500 ms it opens WelcomeActivity if the stored file existed, otherwise
 * MainActivity, and finishes itself. showWelcome is fixed before the download runs, so a newly
 * downloaded image only shows on a later launch. StartGuideAdapter pages a list of drawable ids as
 * full-size images.
 */
package cn.fenvonor.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.api.AtlasGetRequestAction;
import cn.fenvonor.news.api.AtlaslistGetRequestAction;
import cn.fenvonor.news.api.OpenimgGetRequestAction;
import cn.fenvonor.news.api.OpenimgGetRequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.ui.activity.WelcomeActivity;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.util.UiUtil;

import com.igexin.sdk.PushManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class StartActivity extends FragmentActivity {
	private ViewPager guidePager;
	private CirclePageIndicator mIndicator;
	private TextView label;
	private NewsApp newsApp;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsApp = NewsApp.getInstance();
		// The app's private data directory; the downloaded welcome image is saved directly inside
		// it.
		String imgDir = getApplicationInfo().dataDir;

		setContentView(R.layout.start);
		ImageView welcomeImage = (ImageView) findViewById(R.id.welcome_image);
		boolean welcomeFileExists = false;

		// A stored path counts only if the file is still on disk; a null path or a deleted file
		// both lead to MainActivity.
		String welcomeFile = DataUtil.getSharedPreferencesWelcome(this);
		if (welcomeFile != null) {
			File file = new File(welcomeFile);
			if (file.exists()) {
				welcomeFileExists = true;
			}
		}
		// Started before the decision below and not waited on; the task itself writes the new path
		// to preferences once it finishes.
		downloadWelcome(imgDir);

		UiUtil.logInfo("StartActivity", "initializing sdk...");
		PushManager.getInstance().initialize(this.getApplicationContext());
		// Final copy so the delayed Runnable can read the result of the check.
		final boolean showWelcome = welcomeFileExists;

		welcomeImage.setImageResource(R.drawable.welcome_default);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (showWelcome) {
					gotoWelcome();

				} else {
					gotoMain();
				}
			}
		}, 1500);
	}

	/**
	 * Both navigation methods finish this activity, so Back from the next screen does not return
	 * to the splash.
	 */
	private void gotoWelcome() {
		finish();
		UiUtil.gotoActivity(StartActivity.this, WelcomeActivity.class);
	}

	private void downloadWelcome(String saveDir) {
		new DownloadWebPageTask().execute(saveDir);

	}

	private void gotoMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix test, and the appended
	 * separator stops "/data/x" from matching "/data/xy/a.png". Example: dir "/data/x" and path
	 * "/data/x/../y/a.png" canonicalize to "/data/x" and "/data/y/a.png", which does not start
	 * with "/data/x/", so the result is false.
	 */
	private static boolean isInDirectory(String dir, String path)
			throws IOException {
		String base = new File(dir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		return target.startsWith(base + File.separator);
	}

	@SuppressLint("NewApi")
	private class DownloadWebPageTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... saveDirs) {
			String saveDir = saveDirs[0];
			NewsApp app = NewsApp.getInstance();
			if (!app.hasColumns()) {
				app.getAppApi().channelGet();
			}

			AtlaslistGetRequestAction atlaslistGetRequestAction = new AtlaslistGetRequestAction();
			atlaslistGetRequestAction.setSize(10);
			atlaslistGetRequestAction.setPageNo(1);
			app.getAppApi().atlaslistGet(atlaslistGetRequestAction);

			AtlasGetRequestAction atlasGetRequestAction = new AtlasGetRequestAction();
			app.getAppApi().atlasGet(atlasGetRequestAction);
			OpenimgGetRequestAction openimgGetRequestAction = new OpenimgGetRequestAction();
			openimgGetRequestAction.setDeviceType(app.getUniqueDeviceID());
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// 输出像素
			openimgGetRequestAction.setWidth(metrics.widthPixels);
			openimgGetRequestAction.setHeight(metrics.heightPixels);
			OpenimgGetRequestResult openimgGetRequestResult = app.getAppApi()
					.openimgGet(openimgGetRequestAction);
			// Only the first URL of a non-empty result is downloaded.
			if (openimgGetRequestResult != null
					&& openimgGetRequestResult.getNum() > 0) {
				String url = openimgGetRequestResult.getList().get(0);
				String imgName = DataUtil.getFileName(url);
				if (url != null) {
					String fullPath = saveDir + "/" + imgName;
					InputStream in;
					try {
						// Stops before any network access when the file name taken from the URL
						// would resolve outside saveDir, for example a name containing "../".
						if (!isInDirectory(saveDir, fullPath)) {
							return null;
						}
						in = new URL(url).openStream();
						// The nested try/finally blocks close the output, then the input, even
						// when reading or writing throws.
						try {
							OutputStream output = new FileOutputStream(fullPath);
							try {
								byte[] buffer = new byte[1024];
								int read;
								// Copies through a 1024-byte buffer until read returns -1 at end
								// of stream; a read of 0 bytes just loops again.
								while ((read = in.read(buffer, 0, buffer.length)) >= 0) {
									output.write(buffer, 0, read);
								}
							} finally {
								output.close();
							}
						} finally {
							in.close();
						}
						// Reached only after a complete copy, so any I/O failure leaves the
						// previously stored welcome path in place.
						DataUtil.setSharedPreferencesWelcome(
								StartActivity.this, fullPath);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}
	}

	class StartGuideAdapter extends PagerAdapter {
		int[] guideDrawableList;

		public StartGuideAdapter(int[] guideDrawableList) {
			this.guideDrawableList = guideDrawableList;
		}

		@Override
		public int getCount() {
			return guideDrawableList.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(StartActivity.this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(lp);

			UiUtil.displayImage(NewsApp.getInstance().getImageLoader(),
					"drawable://" + guideDrawableList[position], imageView);
			container.addView(imageView);
			return imageView;
		}

		@SuppressLint("NewApi")
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added and returned as object.
			container.removeView((View) object);
		}
	}
}
