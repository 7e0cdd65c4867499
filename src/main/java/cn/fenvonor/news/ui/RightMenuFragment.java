/*
 * A right-side menu that shows the login user's email and head image with a badge for the
 * collection count, and routes taps to the profile, login, collections, comments and settings
 * screens. When nobody is logged in, screens that need a login open LoginActivity for a result.
 * onActivityResult then takes the returned "user" extra, stores it in NewsApp and, depending on
 * the request code, goes on to the screen first asked for. The display is refreshed from NewsApp
 * in onResume and refresh.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.fenvonor.news.R;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.User;
import cn.fenvonor.news.util.UiUtil;

public class RightMenuFragment extends Fragment implements MenuFragmentRefreshable{
	@InjectView(R.id.layout_profile) View layoutProfile;
	@InjectView(R.id.layout_collection) View layoutCollection;
	@InjectView(R.id.layout_comment) View layoutComment;
	@InjectView(R.id.layout_setting) View layoutSetting;
	
	@InjectView(R.id.action) TextView action;
	@InjectView(R.id.head) ImageView head;
	@InjectView(R.id.badge) TextView badge;

	@InjectView(R.id.name) TextView name;
	private NewsApp newsApp;
	/**
	 * The request code tells onActivityResult what to open after a successful login.
	 */
	private static final int PROFILE_REQUEST_CODE = 1;
	private static final int LOGIN_REQUEST_CODE = 2;
	private static final int COMMENT_MY_REQUEST_CODE = 3;
	private static final int COLLECTION_REQUEST_CODE = 4;

	private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()){
				case R.id.action :
					// Both branches use LOGIN_REQUEST_CODE, so a returned user is only stored,
					// with no further navigation.
					if(newsApp.userIsLogin()){
						Intent intent = new Intent(getActivity(), ProfileActivity.class);
						startActivityForResult(intent, LOGIN_REQUEST_CODE);
					}else{
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(intent, LOGIN_REQUEST_CODE);
					}
					break;
				case R.id.layout_profile :
					if(newsApp.userIsLogin()){
						gotoProfile();
					}else{
						// After login, PROFILE_REQUEST_CODE makes onActivityResult open the
						// profile.
						startActivityForResult(new Intent(getActivity(), LoginActivity.class), PROFILE_REQUEST_CODE);
					}
					break;
				case R.id.layout_collection :
					// Collections open without a login check.
					UiUtil.gotoActivity(getActivity(), CollectionActivity.class);
					break;
				case R.id.layout_comment :
					if(newsApp.userIsLogin()){
						UiUtil.gotoActivity(getActivity(), CommentActivity.class);
					}else{
						startActivityForResult(new Intent(getActivity(), LoginActivity.class), COMMENT_MY_REQUEST_CODE);
					}
					break;
				case R.id.layout_setting :
					UiUtil.gotoActivity(getActivity(), SettingActivity.class);
					break;
			}
		}
	};
	
	/**
	 * Removes a still-valid OAuth platform account for the two OAuth origins, clears the login in
	 * NewsApp, and resets the header texts to their logged-out strings.
	 */
	private void cancelBind(){
		Platform weibo = null;		
		if(newsApp.getLoginUser().getOrigin() == User.Origin.OAUTH_SINA_WEIBO){
			weibo = new SinaWeibo(getActivity());
		}else if(newsApp.getLoginUser().getOrigin() == User.Origin.OAUTH_QQ_WEIBO){
			weibo = new TencentWeibo(getActivity());
		}
		if(weibo != null && weibo.isValid()){
        	weibo.removeAccount();
        }      
		newsApp.logout();
        name.setText(R.string.unlogin_user);
        action.setText(R.string.home_menu_user_login);
	}
	
	private void gotoProfile(){
		UiUtil.gotoActivity(getActivity(), ProfileActivity.class);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// A cancelled result does nothing; each code first stores the returned user, then opens
		// the screen the tap aimed at, if any.
		if(resultCode == Activity.RESULT_OK){
			if(LOGIN_REQUEST_CODE == requestCode){//登录
				settingUser(result);
			}else if(PROFILE_REQUEST_CODE == requestCode){//编辑个人信息（未登录）
				settingUser(result);
				gotoProfile();
			}else if(COMMENT_MY_REQUEST_CODE == requestCode){
				settingUser(result);
				UiUtil.gotoActivity(getActivity(), CommentActivity.class);
			}
		}
	}

	private void settingUser(Intent result){
		
		// Reads the user under the "user" key, which RegisterActivity also uses; a missing extra
		// leaves the menu as it was.
		User user = result.getParcelableExtra("user");
		
		if(user == null){
			return;
		}
		
		// The menu updates only when NewsApp reports that it accepted the user.
		if(newsApp.setLoginUser(user, false)){
			settingLoginUser(user);
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, then bound to the fields before it is returned.
		View view = inflater.inflate(R.layout.home_right_menu, null);
		ButterKnife.inject(this, view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		// newsApp is first set here, so the click handlers, onResume and refresh need
		// onActivityCreated to have run.
		this.newsApp = UiUtil.getNewsApp(getActivity().getApplication());

		showUserState();

		action.setOnClickListener(viewOnClickListener);
		layoutProfile.setOnClickListener(viewOnClickListener);
		layoutCollection.setOnClickListener(viewOnClickListener);
		layoutComment.setOnClickListener(viewOnClickListener);
		layoutSetting.setOnClickListener(viewOnClickListener);		
	}
	
	private void showUserState(){
		// The null check covers a call before newsApp is set, and settingLoginUser then shows the
		// logged-out state.
		settingLoginUser(newsApp == null ? null :newsApp.getLoginUser());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each return to the menu, so a login or logout made on another screen shows here.
		showUserState();
		setCollectionCount();
	}	
	
	@Override
	public void refresh(){
		settingLoginUser(newsApp.getLoginUser());
		setCollectionCount();
	}
	
	private void setCollectionCount(){
		int count = newsApp.getCollectionCount();
		
		// The badge caps at 99: a count of 150 shows 99, a count of 5 shows 5, and 0 or less hides
		// the badge.
		if(count > 0){				
			badge.setText(String.valueOf(count > 99 ? 99 : count));
			badge.setVisibility(View.VISIBLE);
		}else{
			badge.setVisibility(View.GONE);
		}
	}	

	private void settingLoginUser(User user){
		if(user != null){
			name.setText(user.getEmail());
			action.setText(getString(R.string.home_menu_profile_edit));
			String head = user.getHead();
			// A null or empty head path keeps whatever image the view already shows.
			if(head != null && head.length() > 0){
				newsApp.getImageLoader().displayImage("file:///" + head, this.head);
			}	
		}else{
			name.setText(getString(R.string.unlogin_user));
			action.setText(getString(R.string.home_menu_user_login));
			// With no user, the head image is cleared.
			head.setImageBitmap(null);
		}
	}
}
