/*
 * Collects an email and a password, validates them, and sends a registration request through a
 * loader; on success it hands the new user back to the caller as the activity result. The finish
 * button validates both fields, then register fills one reused request action and starts the
 * loader. The loader's callbacks either set the result or show the server's error message. The
 * email also serves as the user name.
 */
package cn.fenvonor.news.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.api.UserRegRequestAction;
import cn.fenvonor.news.api.UserRegRequestResult;
import cn.fenvonor.news.loader.MemberRegLoader;
import cn.fenvonor.news.model.User;
import cn.fenvonor.news.util.LengthValidator;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.TitleBar;

import com.andreabaccega.widget.FormEditText;

public class RegisterActivity extends FragmentActivity{

	@InjectView(R.id.titlebar) TitleBar titleBar;
	@InjectView(R.id.action_finish) View actionFinish;	
	@InjectView(R.id.agreement) TextView agreement;
	
	@InjectView(R.id.input_email) FormEditText email;
	@InjectView(R.id.input_password) FormEditText password;

	/**
	 * Created lazily by getUserRegRequestAction and reused across attempts; onCreateLoader reads
	 * this field, so register fills it before the load starts.
	 */
	private UserRegRequestAction userRegRequestAction;
	private static final int MEMBER_REG_LOADER_ID = 1;
	
	private View.OnClickListener viewOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if(R.id.action_back_mask == viewId){
				finish();
			}else if(R.id.action_finish == viewId){
				// Both fields are checked together, and if either fails nothing is sent.
				FormEditText[] allFields = {email, password};
				boolean allValid = UiUtil.ValidForm(allFields);
				
				if(allValid){
					final String thisEmail = UiUtil.getEditTextValue(email);
					String thisPassword = UiUtil.getEditTextValue(password);
					// The email is passed twice, as the email and as the user name.
					register(thisEmail, thisPassword, thisEmail);
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.inject(this);
		
		// Adds a LengthValidator with bounds 6 and 20 to the password; it is checked when the
		// finish button calls UiUtil.ValidForm.
		password.addValidator(new LengthValidator(this, 6, 20));

		titleBar.setLeftActionOnClickListener(viewOnClickListener);
		actionFinish.setOnClickListener(viewOnClickListener);
	}	
	
	
    private LoaderManager.LoaderCallbacks<UserRegRequestResult> memberRegLoaderCallbacks = new LoaderManager.LoaderCallbacks<UserRegRequestResult>() {
        @Override
        public Loader<UserRegRequestResult> onCreateLoader(int id,Bundle args) {
            return new MemberRegLoader(getApplicationContext(), userRegRequestAction);
        }

        @Override
        public void onLoadFinished(Loader<UserRegRequestResult> loader, UserRegRequestResult result) {
            if(result != null){
                // The error type "0" means success and builds a User with no head path, returned
                // under the "user" key; any other type shows the server's message, and a null
                // result does nothing.
                if(result.getErrorType().equals("0")){//注册成功
                    User user = User.instanceOfLoginSuccess(String.valueOf(result.getUserId()),result.getUserName(),result.getEmail(),null);
                    UiUtil.setActivityResult(RegisterActivity.this,RESULT_OK, UiUtil.setIntentParcelable("user", user));
                }else{
                    UiUtil.alert(RegisterActivity.this, result.getErrorMsg());
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<UserRegRequestResult> loader) {

        }
    };
	
	public UserRegRequestAction getUserRegRequestAction(){
		if(userRegRequestAction == null){
			userRegRequestAction = new UserRegRequestAction();
		}
		return userRegRequestAction;
	}
	
	/**
	 * The request action here is the field that onCreateLoader passes on, so its setters run
	 * before loadData.
	 */
	private void register(String email, String password, String name) {
		UserRegRequestAction userRegRequestAction = this.getUserRegRequestAction();
		
		userRegRequestAction.setUserName(name);
		userRegRequestAction.setPassword(password);
		userRegRequestAction.setEmail(email);
		
		UiUtil.loadData(this, MEMBER_REG_LOADER_ID, UiUtil.withBundle("request_action_key", userRegRequestAction),
				memberRegLoaderCallbacks);
	}
}
