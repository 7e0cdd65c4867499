/*
 * Wraps the news server's HTTP API. Each public method fills a request body, builds a URL from the
 * cached fixed parameters plus per-call func_name, time and sign, sends it through AppHttpsClient,
 * and parses the JSON reply into a typed result via DataUtil.jsonToObject with a Gson TypeToken.
 * The member and submission calls first fetch a key with signkeyGet and sign an MD5 of their
 * parameters and that key; the other calls send the literal sign value none, or no sign at all.
 * channelGet also rewrites the reply's keys and stores the channels through NewsData.
 * buildRequestUrl locks this instance while it builds the lazily cached fixed-parameter string.
 */
package cn.fenvonor.news.api;

import android.util.Log;

import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.db.NewsData;
import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.util.UiUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class NewsApi {
	private static final String DEBUG_API_URL="http://api-dev.news.example/?";
	
	private static final String RELEASE_API_URL="https://api.news.example";
	public static final boolean DEBUG=false;

	private static final String TAG = NewsApi.class.getSimpleName();
	private NewsApp newsApp;
	private AppHttpsClient client;
	/**
	 * Holds the five parameters sent with every request. init fills it once from the constructor
	 * and nothing changes it afterwards, which is what lets getFixedSystemParams cache its string.
	 */
	private HashMap<String,String> fixedSystemParamsMap=null;
	/**
	 * Query-string form of fixedSystemParamsMap without the leading '&'. It stays null until the
	 * first buildRequestUrl call builds it, and is then reused for the life of this instance.
	 */
	private String fixedSystemParams=null;
	
	private NewsData newsData;
	/**
	 * newsApp must already supply NewsData and the unique device ID. init runs last, so the device
	 * ID is read once here and a later change to it does not reach requests made by this instance.
	 */
	public NewsApi(NewsApp newsApp,AppHttpsClient client){
		this.newsApp=newsApp;
		this.client=client;
		this.newsData=newsApp.getNewsData();
		init();
	}
	
	/**
	 * uniq_id is the only per-device value. app_id, charset, data_type and version are constants
	 * that the signed methods' MD5 format strings repeat literally, so changing one here also
	 * requires changing those format strings.
	 */
	private void init(){

		fixedSystemParamsMap=new HashMap<String,String>();
		fixedSystemParamsMap.put("uniq_id",newsApp.getUniqueDeviceID());
		fixedSystemParamsMap.put("charset","utf-8");
		fixedSystemParamsMap.put("version", "1.0");
		fixedSystemParamsMap.put("data_type", "json");
		fixedSystemParamsMap.put("app_id", "2");
		
	}
	
	/**
	 * This is the unsigned pattern most getters share. Body fields go in rawParams, and the URL
	 * carries func_name, time and sign=none. Whatever httpPost and jsonToObject return for a
	 * failed or unparsable reply is passed straight to the caller.
	 */
	public RecommendGetRequestResult recommendGet(String code){
		Map<String,String> rawParams=new HashMap<String,String>();
		rawParams.put("recommend_code",code);
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.recommend.get");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
	    String requestResult=client.httpPost(requestUrl, rawParams);
	    java.lang.reflect.Type jsonType = new TypeToken<RecommendGetRequestResult>() {}.getType(); 
	    RecommendGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	/**
	 * device_type is a fixed value. Width and height are stringified from the action as given,
	 * with no range check.
	 */
	public OpenimgGetRequestResult openimgGet(OpenimgGetRequestAction openimgGetRequestAction){
		Map<String,String> rawParams=new HashMap<String,String>();
		rawParams.put("device_type","3001");
		rawParams.put("width",String.valueOf(openimgGetRequestAction.getWidth()));
		rawParams.put("height",String.valueOf(openimgGetRequestAction.getHeight()));
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.openimg.get");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
	    String requestResult=client.httpPost(requestUrl, rawParams);
	    java.lang.reflect.Type jsonType = new TypeToken<OpenimgGetRequestResult>() {}.getType(); 
	    OpenimgGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	
	public ListGetRequestResult listGet(ListGetRequestAction listGetRequestAction){
		Map<String,String> rawParams=new HashMap<String,String>();
		rawParams.put("class",String.valueOf(Integer.valueOf(listGetRequestAction.getRequestClass())));
		rawParams.put("size", String.valueOf(listGetRequestAction.getRequestSize()));
		rawParams.put("type", String.valueOf(listGetRequestAction.getRequestType()));
		
		
		// The three cursor ids are sent on every call, including when they are zero, so the server
		// always receives now_info_id, now_img_id and now_special_id.
		int nowInfoId=listGetRequestAction.getNowInfoId();
		int nowImgId=listGetRequestAction.getNowImgId();
		int nowSpecialId=listGetRequestAction.getNowSpecialId();
			rawParams.put("now_info_id", String.valueOf(nowInfoId));
			rawParams.put("now_img_id", String.valueOf(nowImgId));
			rawParams.put("now_special_id", String.valueOf(nowSpecialId));
		
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.list.get");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
	    String requestResult=client.httpPost(requestUrl, rawParams);
	    
	    // Logs the whole raw reply at debug level, so a large list produces a very long log line.
	    Log.d("NewsApi", "list json "+requestResult);
	    java.lang.reflect.Type jsonType = new TypeToken<ListGetRequestResult>() {}.getType(); 
	    ListGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	
	public ImgGetRequestResult imgGet(ImgGetRequestAction imgGetRequestAction){
		Map<String,String> rawParams=new HashMap<String,String>();
		
		// class is passed through as the action's string here, while listGet routes its class
		// value through Integer.valueOf before stringifying it.
		rawParams.put("class",imgGetRequestAction.getRequestClass());
		rawParams.put("id",String.valueOf(imgGetRequestAction.getId()));
		rawParams.put("type",String.valueOf(imgGetRequestAction.getRequestType()));
		
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.img.get");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
	    String requestResult=client.httpPost(requestUrl, rawParams);
	    
	    java.lang.reflect.Type jsonType = new TypeToken<ImgGetRequestResult>() {}.getType(); 
	    ImgGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	public CommentGetRequestResult commentGet(CommentGetRequestAction commentGetRequestAction){
		Map<String,String> rawParams=new HashMap<String,String>();
		
		rawParams.put("info_type",String.valueOf(commentGetRequestAction.getInfoType()));
		rawParams.put("info_id",String.valueOf(commentGetRequestAction.getInfoId()));
		rawParams.put("size",String.valueOf(commentGetRequestAction.getSize()));
		rawParams.put("now_id",String.valueOf(commentGetRequestAction.getNowId()));
		
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.comment.get");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
	    String requestResult=client.httpPost(requestUrl, rawParams);
	    
	    java.lang.reflect.Type jsonType = new TypeToken<CommentGetRequestResult>() {}.getType(); 
	    CommentGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	
	
	/**
	 * This is the only GET call. It has no body and no sign parameter, only func_name and time on
	 * top of the fixed parameters. Every signed method calls it once per request, so each signed
	 * call costs two round trips.
	 */
	public SignkeyGetRequestResult signkeyGet(){
		Map<String,String> params=new HashMap<String,String>();
		params.put("func_name", "xxcb.news.common.signkey");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
	    String requestResult=client.httpGet(requestUrl);
	    
	    java.lang.reflect.Type jsonType = new TypeToken<SignkeyGetRequestResult>() {}.getType(); 
	    SignkeyGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	
	
	public RotateImgGetRequestResult rotateImgGet(RotateImgGetRequestAction rotateImgGetRequestAction){
		UiUtil.logInfo("Loader", "rotateImgGet");
		Map<String,String> rawParams=new HashMap<String,String>();
		rawParams.put("size",String.valueOf(rotateImgGetRequestAction.getSize()));
		rawParams.put("class",rotateImgGetRequestAction.getColumnClass());
		
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.list.getrotateimg");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
	    String requestResult=client.httpPost(requestUrl, rawParams);
	    
	    java.lang.reflect.Type jsonType = new TypeToken<RotateImgGetRequestResult>() {}.getType(); 
	    RotateImgGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	public OrangesGetRequestResult orangesGet(OrangesGetRequestAction orangesGetRequestAction){
		Map<String,String> rawParams=new HashMap<String,String>();
		rawParams.put("type",String.valueOf(orangesGetRequestAction.getType()));
		rawParams.put("page_no",String.valueOf(orangesGetRequestAction.getPageNum()));
		rawParams.put("size",String.valueOf(orangesGetRequestAction.getSize()));
		
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.oranges.get");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
	    String requestResult=client.httpPost(requestUrl, rawParams);
	    
	    java.lang.reflect.Type jsonType = new TypeToken<OrangesGetRequestResult>() {}.getType(); 
	    OrangesGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	/**
	 * 注册 
	 */
	public UserRegRequestResult userReg(UserRegRequestAction action){
		
		// A fresh key is fetched for every registration. If that call yields no result or no
		// signkey, the method returns null without contacting the registration endpoint.
		SignkeyGetRequestResult signKeyResult=signkeyGet();
		
		String signKey=getSignkey(signKeyResult);
		
		
		UserRegRequestResult result = null;
		if(signKey!=null){
			String email=action.getEmail();
			String password=action.getPassword();
			String userName=action.getUserName();
			String captcha=UiUtil.getEmptyOrValue(action.getCaptcha());
			String captchaCode=UiUtil.getEmptyOrValue(action.getCaptchaCode());
			// The same time string goes into both the MD5 input and the URL, so the signed text
			// and the sent request agree on it.
			String time=getTime();
			Object[] sendData = new Object[]{
					"xxcb.news.member.reg",time,
					newsApp.getUniqueDeviceID()
					,email,password,userName,captcha,captchaCode,signKey};
			 // Builds the MD5 input: the fixed parameters in alphabetical key order with
			 // func_name, time and uniq_id filled in, then the body fields in the order posted
			 // below, then the sign key concatenated directly at the end. Example: email a,
			 // password b, user_name c, empty captcha fields and key K give
			 // "...uniq_id=D&version=1.0email=a&password=b&user_name=c&captcha=&captcha_code=K".
			 String sendDataString = String.format("app_id=2&charset=utf-8&data_type=json&func_name=%s&time=%s&uniq_id=%s&version=1.0" +
						"email=%s&password=%s&user_name=%s&captcha=%s&captcha_code=%s%s",sendData);

			// The digest is lowercased before use, so the sign value does not depend on the letter
			// case DataUtil.Md5 produces.
			String sign=DataUtil.Md5(sendDataString).toLowerCase();
			Map<String,String> params=new HashMap<String,String>();
			params.put("func_name","xxcb.news.member.reg");
			params.put("time", time);
			params.put("sign",sign);
			String requestUrl=buildRequestUrl(params);
			
			// The list keeps the body fields in insertion order, the same order they have in the
			// MD5 input, which a HashMap would not guarantee.
			List<Entry<?,?>> entryList=new ArrayList<Entry<?,?>>();
			
			entryList.add(new HttpsEntry("email", email));
			entryList.add(new HttpsEntry("password", password));
			entryList.add(new HttpsEntry("user_name", userName));
			entryList.add(new HttpsEntry("captcha", captcha));
			entryList.add(new HttpsEntry("captcha_code", captchaCode));
			String requestResult=client.httpPost(requestUrl, entryList);

			Type jsonType=new TypeToken<UserRegRequestResult>(){}.getType();
			result=DataUtil.jsonToObject(requestResult,jsonType);
			// Copies the submitted user name and email onto the parsed result, so callers get them
			// back alongside the server's fields. This is skipped when jsonToObject yields null.
			if(result!=null){
				result.setUserName(userName);
				result.setEmail(email);
			}
	
		
		}
		return result;
	}
	
	/**
	 * Uses the same signing sequence as userReg, without user_name. The parsed reply is returned
	 * unchanged, or null when no sign key was obtained.
	 */
	public UserLoginRequestResult userLogin(UserLoginRequestAction action){
		SignkeyGetRequestResult signKeyResult=signkeyGet();
		String signKey=getSignkey(signKeyResult);
		UserLoginRequestResult result=null;
		if(signKey!=null){
			String email=action.getEmail();
			String password=action.getPassword();
			String captcha=UiUtil.getEmptyOrValue(action.getCaptcha());
			String captchaCode=UiUtil.getEmptyOrValue(action.getCaptchaCode());
			String time=getTime();
			Object[] sendData=new Object[]{
					"xxcb.news.member.login",time,newsApp.getUniqueDeviceID(),
					email,password,captcha,captchaCode,signKey
			};
			
			 String sendDataString = String.format("app_id=2&charset=utf-8&data_type=json&func_name=%s&time=%s&uniq_id=%s&version=1.0" +
					"email=%s&password=%s&captcha=%s&captcha_code=%s%s",sendData);
			String sign=DataUtil.Md5(sendDataString).toLowerCase();
			Map<String,String> params=new HashMap<String,String>();
			params.put("func_name","xxcb.news.member.login");
			params.put("time", time);
			params.put("sign",sign);
			String requestUrl=buildRequestUrl(params);
			
			List<Entry<?,?>> entryList=new ArrayList<Entry<?,?>>();
			entryList.add(new HttpsEntry("email", email));
			entryList.add(new HttpsEntry("password", password));
			entryList.add(new HttpsEntry("captcha", captcha));
			entryList.add(new HttpsEntry("captcha_code", captchaCode));
			String requestResult=client.httpPost(requestUrl,entryList);
			Type jsonType=new TypeToken<UserLoginRequestResult>(){}.getType();
			result=DataUtil.jsonToObject(requestResult,jsonType);
	
		
		}
		return result;
	}
	
	/**
	 * Null-safe unwrap: a null signkeyGet result and a result with no signkey both yield null, and
	 * every signed method treats that as a reason not to send.
	 */
	private String getSignkey(SignkeyGetRequestResult result){
		return result==null?null:result.getSignkey();
	}
	
	public UserGetRequestResult userGet(UserGetRequestAction action){
		SignkeyGetRequestResult signKeyResult=signkeyGet();
		String signKey=getSignkey(signKeyResult);
		
		UserGetRequestResult result=null;
		if(signKey!=null){
		
			// Only user_id is signed after the fixed parameters and posted. The method returns
			// null when no sign key was obtained.
			String userId=action.getUserId();
			String time=getTime();
			Object[] sendData=new Object[]{
					"xxcb.news.member.get",time,newsApp.getUniqueDeviceID(),
					userId,signKey
			};
			
			 String sendDataString = String.format("app_id=2&charset=utf-8&data_type=json&func_name=%s&time=%s&uniq_id=%s&version=1.0" +
						"user_id=%s%s",sendData);
			 
				String sign=DataUtil.Md5(sendDataString).toLowerCase();
			Map<String,String> params=new HashMap<String,String>();
			params.put("func_name","xxcb.news.member.get");
			params.put("time", time);
			params.put("sign",sign);
			String requestUrl=buildRequestUrl(params);
			
			List<Entry<?,?>> entryList=new ArrayList<Entry<?,?>>();
			entryList.add(new HttpsEntry("user_id", userId));
			String requestResult=client.httpPost(requestUrl,entryList);
			
			Type jsonType=new TypeToken<UserLoginRequestResult>(){}.getType();
			result=DataUtil.jsonToObject(requestResult,jsonType);
			
		}
		
		return result;
	}
	
	public CommentMyRequestResult commentMy(CommentMyRequestAction action){
		SignkeyGetRequestResult signKeyResult=signkeyGet();
		String signKey=getSignkey(signKeyResult);
		CommentMyRequestResult result=null;
		if(signKey!=null){
			String userId=action.getUserId();
			// The numeric action values are converted to strings once, and the same strings go
			// into both the MD5 input and the posted body, so the two always match.
			String type=String.valueOf(action.getType());
			String size=String.valueOf(action.getSize());
			String nowId=String.valueOf(action.getNowId());
			String time=getTime();
			Object[] sendData=new Object[]{
					"xxcb.news.comment.my",
					time,
					newsApp.getUniqueDeviceID(),userId,type,size,nowId,signKey
			};
			
			 
			 String sendDataString = String.format("app_id=2&charset=utf-8&data_type=json&func_name=%s&time=%s&uniq_id=%s&version=1.0" +
						"user_id=%s&type=%s&size=%s&now_id=%s%s",sendData);

			String sign=DataUtil.Md5(sendDataString).toLowerCase();
			Map<String,String> params=new HashMap<String,String>();
			params.put("func_name","xxcb.news.comment.my");
			params.put("time", time);
			params.put("sign",sign);
			
			String requestUrl=buildRequestUrl(params);
		
			List<Entry<?,?>> entryList=new ArrayList<Entry<?,?>>();
			entryList.add(new HttpsEntry("user_id", userId));
			entryList.add(new HttpsEntry("type", type));
			entryList.add(new HttpsEntry("size", size));
			entryList.add(new HttpsEntry("now_id", nowId));
			String requestResult=client.httpPost(requestUrl,entryList);
			
			
			Type jsonType=new TypeToken<CommentMyRequestResult>(){}.getType();
			result=DataUtil.jsonToObject(requestResult,jsonType);
			
		}
		
		return result;
	}
	
	public RequestResult memberQuit(){
		
		SignkeyGetRequestResult signKeyResult=signkeyGet();
		String signKey=getSignkey(signKeyResult);
		if(signKey!=null){
			
			String time=getTime();
			Object[] sendData=new Object[]{
					"xxcb.news.comment.commit",
					time,
					newsApp.getUniqueDeviceID(),
					signKey
			};
			
			 String sendDataString = String.format("app_id=2&charset=utf-8&data_type=json&func_name=%s&time=%s&uniq_id=%s&version=1.0" +
						"%s",sendData);

			String sign=DataUtil.Md5(sendDataString).toLowerCase();
			Map<String,String> params=new HashMap<String,String>();
			params.put("func_name","xxcb.news.comment.commit");
			params.put("time", time);
			params.put("sign",sign);
			
			String requestUrl=buildRequestUrl(params);
			
		}
		
		return null;
	}
	
	public OrangesBrokeRequestResult orangesBroke(OrangesBrokeRequestAction action){
		SignkeyGetRequestResult signKeyResult=signkeyGet();
		String signKey=getSignkey(signKeyResult);
		OrangesBrokeRequestResult result=null;
		if(signKey!=null){
			
			String time=getTime();
			String type=String.valueOf(action.getType());
			String title=action.getTitle();
			String content=action.getContent();
			String userId=action.getUserId();
			String userName=action.getUserName();
			Object[] sendData=new Object[]{
					"xxcb.news.oranges.broke",
					time,newsApp.getUniqueDeviceID()
					,type,title,content,userId,userName,signKey
			};
			
			 // The signed fields follow the body order type, title, content, user_id, user_name. A
			 // field added to one of them must be added at the same position in the other.
			 String sendDataString = String.format("app_id=2&charset=utf-8&data_type=json&func_name=%s&time=%s&uniq_id=%s&version=1.0" +
						"type=%s&title=%s&content=%s&user_id=%s&user_name=%s%s",sendData);

			String sign=DataUtil.Md5(sendDataString).toLowerCase();
			Map<String,String> params=new HashMap<String,String>();
			params.put("func_name","xxcb.news.oranges.broke");
			params.put("time", time);
			params.put("sign",sign);
			
			String requestUrl=buildRequestUrl(params);
			List<Entry<?,?>> entryList=new ArrayList<Entry<?,?>>();
			entryList.add(new HttpsEntry("type", type));
			entryList.add(new HttpsEntry("title", title));
			entryList.add(new HttpsEntry("content", content));
			entryList.add(new HttpsEntry("user_id", userId));
			entryList.add(new HttpsEntry("user_name", userName));
			String requestResult=client.httpPost(requestUrl,entryList);
			
			
			Type jsonType=new TypeToken<OrangesBrokeRequestResult>(){}.getType();
			result=DataUtil.jsonToObject(requestResult,jsonType);
			
		}
		
		return result;
	}
	
	/**
	 * Posts type=2 with no sign parameter at all, then stores the parsed channel list locally
	 * through NewsData.
	 */
	public ChannelGetRequestResult channelGet(){
		Map<String,String> params=new HashMap<String,String>();
		params.put("func_name", "xxcb.news.channel.get");
		params.put("time", getTime());
		String requestUrl=buildRequestUrl(params);
		Map<String,String> rawParams=new HashMap<String,String>();
		rawParams.put("type", "2");
		
		String requestResult=client.httpPost(requestUrl, rawParams);
		// the server's "class" key is parsed as "classid"; its own "classid" is moved aside
		if (requestResult!=null){
			// The order matters. Renaming classid first keeps the second replace from turning the
			// new classid keys into classxxx. Example: {"class":5,"classid":9} becomes
			// {"classid":5,"classxxx":9}; with the order reversed, both keys would end up as
			// classxxx.
			requestResult=requestResult.replace("\"classid\"", "\"classxxx\"").replace("\"class\"", "\"classid\"");
		}
		Type jsonType=new TypeToken<ChannelGetRequestResult>(){}.getType();
		ChannelGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		
		// On the first load, when NewsData holds no columns, each channel found in the default
		// items by ChannelInfo equality (via contains) is marked dingyue=1 before saving. On later
		// loads the server list is saved without that marking.
		if(result!=null){
			boolean hasData=newsData.hasColumns();
			List<ChannelInfo> list=result.getList();
			if(!hasData && list!=null){
				List<ChannelInfo> defaultItems= DataUtil.getDefaultColumnItems();
				int size=list.size();
				for(int i=0;i<size;i++){
					ChannelInfo item=list.get(i);
					if(defaultItems.contains(item)){
						item.dingyue=1;
					}
				}
			}
			newsData.saveColumnData(list);
		}
		return result;
	}
	
	public AtlaslistGetRequestResult atlaslistGet(AtlaslistGetRequestAction action){
		Map<String,String> rawParams=new HashMap<String,String>();
		// Paging is driven only by size and page_no, both stringified as given; the call is
		// unsigned like the other getters.
		rawParams.put("size",String.valueOf(action.getSize()));
		rawParams.put("page_no",String.valueOf(action.getPageNo()));
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.atlaslist.get");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
		String requestResult=client.httpPost(requestUrl, rawParams);
		Type jsonType=new TypeToken<AtlaslistGetRequestResult>(){}.getType();
		AtlaslistGetRequestResult result=DataUtil.jsonToObject(requestResult, jsonType);
		return result;
	}
	
	public AtlasGetRequestResult atlasGet(AtlasGetRequestAction action){
		Map<String,String> rawParams=new HashMap<String,String>();
		rawParams.put("id",String.valueOf(action.getId()));
		Map<String,String> params=new HashMap<String,String>();
		params.put("sign", "none");
		params.put("func_name", "xxcb.news.atlas.get");
		params.put("time",getTime());
		String requestUrl=buildRequestUrl(params);
		String requestResult=client.httpPost(requestUrl, rawParams);
	    Type jsonType=new TypeToken<AtlasGetRequestResult>(){}.getType();
	    AtlasGetRequestResult result=DataUtil.jsonToObject(requestResult,jsonType);
		return result;
	}
	
	
	/**
	 * Returns whole seconds since the Unix epoch, truncated by integer division: 1,700,000,000,999
	 * ms gives "1700000000". Calls within the same second therefore share a time value.
	 */
	private String getTime(){
		Date date=new Date();
		long requestTime=date.getTime()/1000;
		return String.valueOf(requestTime);
	}
	

	
	/**
	 * Builds base + "/?" + fixed params + '&'-prefixed call params. The base comes from the
	 * news.server system property when it is set, otherwise from the release constant. Example:
	 * params {time=90} give base/?uniq_id=...&charset=utf-8&...&time=90, with keys in HashMap
	 * order.
	 */
	private String buildRequestUrl(Map<String,String> params){
		String systemFixedParams=null;
		// The lock ensures the lazy build in getFixedSystemParams runs once, even when several
		// threads send their first request together. Only the cache read and its logging are
		// inside the lock.
		synchronized (this) {
			systemFixedParams=getFixedSystemParams();
			
			UiUtil.logInfo(TAG, systemFixedParams);
		}
		String urlString=System.getProperty("news.server", RELEASE_API_URL)+"/?"+systemFixedParams+buildQueryString(params) ;
		return urlString;
	}
	
	
	/**
	 * substring(1) drops the '&' that buildQueryString puts before every pair. The map always
	 * holds five entries, so the built string is never empty here. This must only be called under
	 * the lock taken in buildRequestUrl.
	 */
	private String getFixedSystemParams(){
		if(fixedSystemParams==null){
			String fixedParams=buildQueryString(fixedSystemParamsMap);
			fixedSystemParams=fixedParams.substring(1);
		}
		return fixedSystemParams;
	}
	
	/**
	 * Prefixes each pair with '&' and joins key and value with '='; a null or empty map gives the
	 * empty string. Keys and values are inserted as given, and pair order follows HashMap
	 * iteration, which is unspecified. Example: {size=10} gives "&size=10".
	 */
	private String buildQueryString(Map<String,String> params){
		String urlString="";
		if(params==null||params.isEmpty()){
		}else{
			Iterator<Entry<String,String>> iterator=params.entrySet().iterator();
			while(iterator.hasNext()){
				Entry<String, String> e=iterator.next();
				urlString=urlString+"&"+e.getKey()+"="+e.getValue();
			}
		}
		UiUtil.logInfo(TAG, urlString);
		return urlString;
	}
}
