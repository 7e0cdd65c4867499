/*
 * Shows one news article in a WebView and lets the user share it, collect it, enlarge its text or
 * go back. onCreate takes the article from a parcelable extra, which may be one of three model
 * types, and copies it into the id, title, datetime, url, summery and img fields. It then
 * configures and loads the WebView and reads from NewsData whether the article is already
 * collected. A single click listener dispatches the title bar buttons by view id. Links tapped
 * inside the page open in NewsRelateDetailActivity. A comment loader path builds its request
 * lazily through getCommentGetRequestAction.
 */
package cn.fenvonor.news.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.fenvonor.news.R;
import cn.fenvonor.news.api.CommentGetInfoType;
import cn.fenvonor.news.api.CommentGetRequestAction;
import cn.fenvonor.news.api.CommentGetRequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.db.NewsData;
import cn.fenvonor.news.loader.CommentGetLoader;
import cn.fenvonor.news.model.CollectionNews;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.model.RotateImgInfo;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.util.UiUtil;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.HashMap;

public class NewsContentActivity extends FragmentActivity {

	public final static String CLASS = "CLASS";
	/**
	 * Extra key for the article parcelable; onCreate reads only this key.
	 */
	public final static String ID = "ID";
	// 评论Loader的ID
	private static final int COMMENT_GET_LOADER_ID = 0;
	
	@InjectView(R.id.action_back_mask)
	View actionBack ;
	@InjectView(R.id.action_share_mask)
	View actionShare ;
	@InjectView(R.id.action_titlebar_collect)
	CheckedTextView actionCollectImg ;		
	@InjectView(R.id.loading_progressBar)
	View mProgressBar ;
	@InjectView(R.id.action_collect_mask)
	View actionCollect ;
	@InjectView(R.id.webview)
	WebView mWebView;
	@InjectView(R.id.action_font_mask)
	View actionFont;
	
	private NewsApp newsApp ;
	private NewsData newsData;
	/**
	 * Mirrors whether id is in the collection store; collect() flips it and setCollectImg shows
	 * it.
	 */
	private boolean isCollect ;
	private RotateImgInfo rotateImgInfo;			 //选择不同的类就能得到不同的id
	private NewsInfo newsInfo;
	private CollectionNews collectionNews;
	
	private CommentGetRequestAction commentGetRequestAction;
	
	/**
	 * These six fields stay null when the extra is missing or is not one of the three accepted
	 * types.
	 */
	private String id = null;
	private String title = null;
	private String datetime = null;
	private String url = null; 
	private String summery = null;
	private String img = null;
	
	private void back() {
    	finish();
    }
	
	/**
	 * Scales text against the WebView's default size. Before ICS only a coarse step is possible,
	 * chosen by whether rate is above or below 1, and a rate of exactly 1 changes nothing. From
	 * ICS on, the rate becomes a zoom percentage, e.g. 1.25 gives setTextZoom(125).
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setFontSize(WebSettings webSettings, float rate){
    	int standard = webSettings.getDefaultFontSize();
    	int now = (int) (standard * rate);
    	if(Build.VERSION.SDK_INT< Build.VERSION_CODES.ICE_CREAM_SANDWICH){
    		if (rate > 1){
    			webSettings.setTextSize(WebSettings.TextSize.LARGER);
    		}else if (rate < 1){
    			webSettings.setTextSize(WebSettings.TextSize.SMALLER);
    		} // end if
    	}else{
    		webSettings.setTextZoom((int) (100*rate));
    	}
    } // end setFontSize

    /**
     * Does nothing without an id. When the article is already collected, it removes it, lowers the
     * shared count by one and unchecks the icon. Otherwise it saves through newsApp, and only a
     * true result raises the count and checks the icon; on failure the state stays as it was.
     */
    private void collect() {
    	if (id != null) {
    		if (isCollect) {
    			//已经收藏，再点是去掉收藏
    			newsData.removeCollectionNews(id);
    			UiUtil.alert(this, "取消收藏成功");
    			newsApp.setCollectionCount(-1);
    			isCollect = false;
    			setCollectImg();
    		}else{
    			if (newsApp.collectionNews(id, title, datetime, url, summery, img, false)) {
    				newsApp.setCollectionCount(1);
    				UiUtil.alert(this, "收藏成功");
    				isCollect = true;
    				setCollectImg();
    			}else{
    				UiUtil.alert(this, "收藏失败");
    			} // end if
    		} // end if
    	} // end if
    }
    
    private void setCollectImg() {
    	actionCollectImg.setChecked(isCollect);
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_content);
		// Must follow setContentView, because the views are looked up in the layout it inflates.
		ButterKnife.inject(this);
		
		Intent intent = getIntent();
		// Read once to test its runtime type, then read again in the matching branch. A null extra
		// matches no branch, so url stays null.
		Parcelable parcelableObj = intent.getParcelableExtra(ID);
		//判断是来自哪个类的
		if(parcelableObj instanceof RotateImgInfo){
			rotateImgInfo = intent.getParcelableExtra(ID);
			if(rotateImgInfo != null){
				url = rotateImgInfo.getUrl();
				id = rotateImgInfo.getId();
				title = rotateImgInfo.getTitle();
				datetime = rotateImgInfo.getDatetime();
				summery = rotateImgInfo.getSummery();
				img = rotateImgInfo.getPicurl();
    		} // end if
		}else if(parcelableObj instanceof NewsInfo){
    		newsInfo = intent.getParcelableExtra(ID);
    		if (newsInfo != null) {
        		url = newsInfo.getUrl();
        		id = newsInfo.getId();
        		title = newsInfo.getTitle();
        		datetime = newsInfo.getDatetime();
        		summery = newsInfo.getSummary();
        		img = newsInfo.getImg();
			}
		}else if (parcelableObj instanceof CollectionNews) {
			collectionNews = intent.getParcelableExtra(ID);
    		if (collectionNews != null) {
        		url = collectionNews.getUrl();
        		id = collectionNews.getId();
        		title = collectionNews.getTitle();
        		datetime = collectionNews.getDatetime();
        		summery = collectionNews.getSummery();
        		img = collectionNews.getImg();
			}
		}
		
		// The settings and clients must be in place before showContent starts the first load.
		initWebView();
		showContent(url);
		
		newsApp = UiUtil.getNewsApp(getApplication());
		newsData = newsApp.getNewsData();
		isCollect = newsData.hasCollect(id);
		// Only a true result touches the icon; when false, the icon keeps its state from the
		// layout.
		if (isCollect){
			setCollectImg();
		}

		// All four buttons share one listener that switches on the view id.
		actionBack.setOnClickListener(viewOnClickListener);
		actionShare.setOnClickListener(viewOnClickListener);
		actionCollect.setOnClickListener(viewOnClickListener);
		actionFont.setOnClickListener(viewOnClickListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page start and end calls are keyed by the article title and paired across
		// onResume and onPause.
		StatService.onPageStart(this, title);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, title);
	}
    
    private void initWebView() {
    	// Uses a private directory of the app as the AppCache location.
    	String appCacheDir = this.getApplicationContext()
    			.getDir("cache", Context.MODE_PRIVATE).getPath();
       
        WebSettings webseting = mWebView.getSettings();
        webseting.setJavaScriptEnabled(true);
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(false);
        webseting.setAppCacheEnabled(true);
        webseting.setAppCachePath(appCacheDir);//设置Application Caches缓存目录
        // Normal page loads bypass the HTTP cache and go to the network, even though AppCache is
        // enabled.
        webseting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Allows 8 MiB (8 × 1024 × 1024 bytes).
        webseting.setAppCacheMaxSize(8*1024*1024); // Android中API中默认没有设定AppCache的大小
        webseting.setAllowFileAccess(true);
        // Replaces the whole user agent, so the server sees only this string.
        webseting.setUserAgentString("xxcbAndroidApp");
        setFontSize(webseting, DataUtil.getSettingFontSize(this));
        mWebView.setWebChromeClient( new WebChromeClient(){
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater){
               // Grants double what the page asked for, e.g. 3 MB needed gives a 6 MB quota.
               quotaUpdater.updateQuota(spaceNeeded * 2);
            }
        }); //end setWebChromeClient
        mWebView.setWebViewClient(new WebViewClient() { 
        	
        	// Each navigation the page starts, such as a tapped link, opens
        	// NewsRelateDetailActivity with that url. Returning true keeps this WebView on the
        	// article. The first loadUrl call does not pass through here.
        	@Override 
        	public boolean shouldOverrideUrlLoading(WebView view, String url){  
                Intent detailIntent = new Intent(NewsContentActivity.this, NewsRelateDetailActivity.class);
    			detailIntent.putExtra("url", url);
    			detailIntent.putExtra("FROM_LIST", true);
    			detailIntent.putExtra("tool_bar", 0+"");
    			startActivity(detailIntent);
                return true; //表示我已经处理过了
            }
        	
        	@Override
        	public void onReceivedError(WebView view, int errorCode,  
                    String description, String failingUrl) {  
        		super.onReceivedError(view, errorCode, description, failingUrl);
            }

        	@Override
        	public void onPageFinished(WebView view, String url) {
        		super.onPageFinished(view, url);
        		// The progress bar is hidden after the first finished page and never shown again
        		// here.
        		mProgressBar.setVisibility(View.GONE);
        	}
          
		}); // end setWebViewClient   
        
    }
	
	private void showContent(String showUrl) {  
        mWebView.loadUrl(showUrl);  
    }  

	//////////////////////////////////////////////////////////////
	///////////////////////////事件监听///////////////////////////
	//////////////////////////////////////////////////////////////
	private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.action_back_mask:
				back();
				break;
				
			case R.id.action_font_mask:
				// Each press sets the same LARGER step without using setFontSize, so repeated
				// presses do not keep enlarging the text.
				mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
				break;
				
			case R.id.action_share_mask:
				 OnekeyShare oks = new OnekeyShare();
				 Context ctx = NewsContentActivity.this;
				 // The SDK is initialised on every share press, before show is called.
				 ShareSDK.initSDK(ctx);
                 // The text is the bracketed title followed by the url.
                 String text = "【"+ title +"】"+url;
                 oks.setTitle(title);
                 oks.setText(text);
                 String path ;
     	    	 // An empty or null img is replaced in the field itself by the app's remote icon
     	    	 // URL, so later shares use that URL too.
     	    	 if (img != null && !img.equals("")) {
     	    		oks.setImageUrl(img);
     			 }else{
     				 img = getString(R.string.remote_icon_url);
     			 }
                 path = StorageUtils.getCacheDirectory(NewsContentActivity.this).getPath();
                 // The local image file name is the decimal hashCode of img, which may be
                 // negative, placed under the cache directory.
                 String key = String.valueOf(img.hashCode());
                 String filePath = path+"/"+key ;
                 oks.setImagePath(filePath);  //确保SDcard下面存在此张图片
                 // url仅在微信（包括好友和朋友圈）中使用
                 oks.setUrl(url);
                 // site是分享此内容的网站名称，仅在QQ空间使用
                 oks.setSite(getString(R.string.app_name));
                 // siteUrl是分享此内容的网站地址，仅在QQ空间使用
                 oks.setSiteUrl(getString(R.string.app_website));
                 
                 oks.setSilent(true);
                 // Both alerts go through runOnUiThread, so they run on the main thread whichever
                 // thread the SDK calls back on.
                 oks.setCallback(new PlatformActionListener() {
  	    			@Override
  	    			public void onError(Platform platform, int action, Throwable throwable) {
  	    				runOnUiThread(new Runnable() {
  	    					@Override
  							public void run() {
  	    						UiUtil.alert(NewsContentActivity.this, getString(R.string.share_failed));
  							}
  						});
  	    			}
  	    	
  	    			@Override
  	    			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
  	    				runOnUiThread(new Runnable() {
  	    					@Override
  							public void run() {
  	    						UiUtil.alert(NewsContentActivity.this, getString(R.string.share_completed));
  							}
  						});
  	    			}
  	    
  	    			// A cancelled share shows no message.
  	    			@Override
  	    			public void onCancel(Platform platform, int action) {

  	    			}
  	    		});
                 // 启动分享GUI
                 oks.show(NewsContentActivity.this);
				break;
				
			case R.id.action_collect_mask:
				collect();
				break;
			}
		}
	};

    /**
     * Needs newsInfo, so it only works when the activity was opened with a NewsInfo. The id must
     * parse as an integer, or Integer.valueOf throws. The request asks for 20 comments.
     */
    private void commentGet(){
    	getCommentGetRequestAction();
    	commentGetRequestAction.setInfoType(CommentGetInfoType.NEWS);
    	commentGetRequestAction.setInfoId(Integer.valueOf(newsInfo.getId()));
    	commentGetRequestAction.setSize(20);
    	
    	UiUtil.loadData(this,
				COMMENT_GET_LOADER_ID,
				UiUtil.withBundle("request_action_key", commentGetRequestAction),
				commentGetLoaderCallbacks);
    }
	
    private LoaderManager.LoaderCallbacks<CommentGetRequestResult> commentGetLoaderCallbacks =
			new LoaderManager.LoaderCallbacks<CommentGetRequestResult>() {

		// Ignores args and builds the loader from the shared request field, so that field must be
		// set before loading starts.
		@Override
		public Loader<CommentGetRequestResult> onCreateLoader(int id,
				Bundle args) {

			return new CommentGetLoader(getApplicationContext(),
					commentGetRequestAction);
		}

		@Override
		public void onLoadFinished(Loader<CommentGetRequestResult> loader,
				CommentGetRequestResult data) {
			
		}

		@Override
		public void onLoaderReset(Loader<CommentGetRequestResult> loader) {			
		}
	};
    
    /**
     * Lazily creates a single request object that commentGet fills and the loader reads.
     */
    public CommentGetRequestAction getCommentGetRequestAction() {
		if (commentGetRequestAction == null) {
			commentGetRequestAction = new CommentGetRequestAction();
		}
		return commentGetRequestAction;
	}
    
}
