/*
 * Hosts a cocos2d-x game and connects its native side to Android services: banner and interstitial
 * ads, Google Play Games sign-in and leaderboards, GCM registration, MobclickAgent analytics and
 * the store page. Native code calls JniRevMessage with an integer tag, which is translated into a
 * message code and posted to handler; handler then switches overlay layouts, shows interstitials,
 * submits scores or opens leaderboards. onCreate must run initialads before any
 * displayInterstitial call and must create xtad before showxtadapp. Shared state includes
 * googleLoginSuccess from the sign-in callbacks, the countfull ad counter, and the sjpadsready and
 * showxtad flags.
 */
package com.ZentaVo.SniperGame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;
import com.google.example.games.basegameutils.GameHelper.SignInFailureReason;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.szxt.ads.youfly.XTAD;
import com.szxt.ads.youfly.XTAD.resultForDown;
import com.umeng.analytics.MobclickAgent;
import com.xiaohu.tool.jni.JniBack;
import com.xiaohu.tool.jni.ToolJni;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class firstActivity extends Cocos2dxActivity implements JniBack,GameHelperListener{
	/**
	 * Codes posted to handler by JniRevMessage, one per native request. They are separate from the
	 * JNI tags so the UI-side switch does not depend on the tag numbering.
	 */
	private static final int send_msg_exit=261,send_msg_moregame=265,send_msg_share=264,send_msg_game=263,send_msg_select=262,send_msg_rank=259,send_msg_store=258,send_msg_menu=257,send_msg_gameover=260,send_msg_gamepause=288,send_msg_gamecontinue=289;
	firstActivity appacty;
	private AdView adView;
	private AdView adViewdown;
	private View mView;
	private View mView1;
	private InterstitialAd init_interstitial;
	public RelativeLayout parentLayout;
	public RelativeLayout parentLayout1;
	public RelativeLayout parentLayoutdown;
	public RelativeLayout parentLayout_store;
	public RelativeLayout parentLayout_xtad;
	public RelativeLayout parentLayout_xtaddown;
	public ImageView first_image;
	public ImageView first_image1;
	public ImageView second_image;
	public ImageView second_image1;
	public ImageView third_image;
	public ImageView third_image1;
	public ImageView forth_image;
	public ImageView forth_image1;
	public ImageView present_img;
	public ImageView present_img1;
	private InterstitialAd interstitial;
	private LinearLayout xtad_linearly;
	private LinearLayout xtad_ly;
	/**
	 * Tag values that the native game passes to JniRevMessage. The three DIAMOND tags are also
	 * used to send a reply back through ToolJni.sendJniMessage.
	 */
	private final int JNI_XTAG_MENU= 0;
	private final int JNI_XTAG_SELECT =1;
	private final int JNI_XTAG_STORE=2 ;
	private final int JNI_XTAG_RANK = 3;
	private final int JNI_XTAG_EXIT = 4;
	private final int JNI_XTAG_SHARE = 5;
	private final int JNI_XTAG_MOREGAME = 6;
	private final int JNI_XTAG_DIAMOND10 = 7;
	private final int JNI_XTAG_DIAMOND30 = 8;
	private final int JNI_XTAG_DIAMOND50 = 9;
	private final int JNI_XTAG_GAME = 10;
	private final int JNI_XTAG_GAMEOVER = 11;
	private final int JNI_XTAG_PAUSE = 12;
	private final int JNI_XTAG_CONTINUE = 13;
	
	protected GameHelper mHelper;
	protected GameHelper mmHelper;
	/**
	 * Updated only by onSignInSucceeded and onSignInFailed. It gates every Games API call here, so
	 * while it is false those paths start a sign-in instead.
	 */
	private boolean googleLoginSuccess=false;
	/**
	 * Becomes true the first time xtad reports loadFinsh. From then on showfullads may post the
	 * xtad dialog through mHandler instead of an interstitial.
	 */
	private boolean sjpadsready=false;

	/**
	 * Counts showfullads calls to pace ads. Ads are shown when it is 1, 3 or 5, and it resets to 0
	 * after 5.
	 */
	private int countfull = 0;
	
	AsyncTask<Void, Void, Void> mRegisterTask;

	public XTAD xtad;
	/**
	 * These four address strings are passed straight to the XTAD constructor in onCreate.
	 */
	String jfnew = "http://feed.example/api/a.php?cid=001006";
	String jfall = "http://feed.example/api/a.php?cid=001001";
	String jfexit = "http://feed.example/api/a.php?cid=002001";
	String jfads = "http://kv.example/new/kv.php?type=jiaping&k=TankBattle";
	
	
	private StartAppAd startAppAd = new StartAppAd(this);
	public String check_ads = "0";
	/**
	 * Toggled on every send_msg_select so that select screens alternate between the xtad strip and
	 * the banner.
	 */
	private boolean showxtad=true;
	/**
	 * Makes submitscores show the sign-in dialog only once; after that it shows a toast.
	 */
	private boolean firstgameover=true;
	
	private int achivementint[]={R.string.achievement_mission1,R.string.achievement_mission2,R.string.achievement_mission3,R.string.achievement_mission4,
			R.string.achievement_mission5,R.string.achievement_mission6,R.string.achievement_mission7,R.string.achievement_mission8};

	
	/**
	 * Handles only what == 0, the xtad dialog request. It is posted from loadFinsh and from
	 * showfullads, so showDialog runs on this handler's thread rather than in the xtad callback.
	 */
	public Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 0:
				xtad.showDialog();
				break;
			}
		}
		
	};
	/**
	 * Runs the UI side of each native request. JniRevMessage only posts codes here, so view
	 * visibility and ad calls happen on the thread that created this Handler, normally the main
	 * thread. Several codes call displayInterstitial and then initialads, showing the loaded ad
	 * and immediately requesting a fresh one for the next time.
	 */
	Handler handler = new Handler() {  
		public void handleMessage(Message msg) {
			int what=msg.what;  
			if(what ==send_msg_store ){
				parentLayout_xtad.setVisibility(View.INVISIBLE);
				parentLayout.setVisibility(View.INVISIBLE);
			}
			if(what==send_msg_menu){
				parentLayout_xtad.setVisibility(View.INVISIBLE);
				parentLayout.setVisibility(View.INVISIBLE);
				showfullads();
			}
			if(what==send_msg_gameover){
				parentLayout.setVisibility(View.INVISIBLE);
				displayInterstitial();
				initialads();
				// The "time" string is revMsg with "tag:<n>" appended. After '=' is turned into
				// ',', field 1 is read as the level and field 2 as the score. For example,
				// "t=3=1200," becomes "t=3=1200,tag:11", then "t,3,1200,tag:11", giving level 3
				// and score 1200. The score must therefore be followed by '=' or ',' so the
				// appended tag lands in a later field.
				String timelevel=msg.getData().getString("time");
				String[]temp=timelevel.replace("=", ",").split(",");
		    	int score=Integer.valueOf(temp[2]);
				int level=Integer.valueOf(temp[1]);
				// Level 8 scores go to the endless leaderboard and all other levels go to the
				// classic leaderboard.
				if(level!=8){
					submitscores(score,getBaseContext().getResources().getString(R.string.leaderboard_classic));
				}else{
					if(level==8){
						submitscores(score, getBaseContext().getResources().getString(R.string.leaderboard_endless));
					}
				}
			}
			if(what==send_msg_rank){
				showleaderboards();
			}
			if(what==send_msg_exit){
				xtad.showMore(true);
			}
			if(what==send_msg_moregame){
				xtad.showMore(false);
			}
			if(what==send_msg_share){
				Rate();
			}
			if(what==send_msg_game){
				displayInterstitial();
				initialads();
				parentLayout_xtad.setVisibility(View.INVISIBLE);
				parentLayout.setVisibility(View.INVISIBLE);
			}
			// Alternates the two bottom overlays on each select message. The first time the xtad
			// strip is shown, the next time the banner, and so on. Each time an interstitial is
			// also shown and a new one requested.
			if(what==send_msg_select){
				if(showxtad){
					parentLayout_xtad.setVisibility(View.VISIBLE);
					parentLayout.setVisibility(View.INVISIBLE);
					showxtad=false;
				}else{
					parentLayout_xtad.setVisibility(View.INVISIBLE);
					parentLayout.setVisibility(View.VISIBLE);
					showxtad=true;
				}
				displayInterstitial();
				initialads();
			}
			if(what==send_msg_gamepause){
				showfullads();
			}
		}
	};

	/**
	 * Registers this activity as the ToolJni listener when the object is constructed. This happens
	 * before onCreate, so native messages can reach JniRevMessage from the start.
	 */
	public firstActivity(){
		ToolJni.setListen(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The arguments request 5-6-5 RGB, no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create a stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appacty=this;
		// GCM registration is attempted first and runs independently of the ad and game setup that
		// follows.
		addGCM();
		if(mmHelper==null){
			getGameHelper();
		}
		// setup passes this activity as the GameHelperListener, which is how onSignInSucceeded and
		// onSignInFailed receive results.
		mmHelper.setup(this);
		// Creates init_interstitial, which displayInterstitial needs. Without this, the first
		// gameover, game or select message would dereference null.
		initialads();
		showads();
		// The banner's layout is added before the xtad layout, so the xtad overlay is drawn above
		// it. Views added later with addContentView sit on top.
		addbanner();
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID","YOUR_STARTAPP_APP_ID", true);
		// xtad must exist before showxtadapp, because that method passes the inflated image views
		// to xtad.getRootView.
		xtad = new XTAD(this, jfnew, jfall, jfexit, jfads);
		showxtadapp();
		xtad.addJFQ();	
		xtad.setDownAllAtStart(true);
		// loadFinsh may fire more than once. The sjpadsready check lets only the first call post
		// the dialog message. Later dialogs come only from showfullads.
		xtad.setResultForDown(new resultForDown() {
			@Override
			public void loadFinsh() {
				Message message = mHandler.obtainMessage();
		    	message.what = 0;
		    	if(!sjpadsready){
		    		message.sendToTarget();
					sjpadsready = true;
		    	}
				
			}
		});
		xtad.start();
	}
	/**
	 * Lazily creates the Play Games helper. It is set up for the games client only and has debug
	 * logging turned off.
	 */
	public GameHelper getGameHelper(){
		if(mmHelper==null){
			mmHelper=new GameHelper(this, GameHelper.CLIENT_GAMES);
			mmHelper.enableDebugLog(false);
		}
		return mmHelper;
	}

	@Override
	public void JniRevMessage(String revMsg, int tag) {
		
		// Every case except the DIAMOND ones only posts a code to handler. The DIAMOND tags are
		// answered at once on the calling thread with "true" and the same tag. Unknown tags are
		// only logged.
		switch(tag){
		case JNI_XTAG_MENU:
			handler.sendEmptyMessage(send_msg_menu);
			Log.d("jnimsg", revMsg+"tag:"+tag);
			break;
		case JNI_XTAG_STORE:
			handler.sendEmptyMessage(send_msg_store);
			Log.d("jnimsg", revMsg+"tag:"+tag);
			break;
		case JNI_XTAG_SELECT:
			handler.sendEmptyMessage(send_msg_select);
			Log.d("jnimsg", revMsg+"tag:"+tag);
			break;
		case JNI_XTAG_GAME:
			handler.sendEmptyMessage(send_msg_game);
			break;
		case JNI_XTAG_GAMEOVER:
			// A fresh Message with a Bundle is used because the gameover payload (revMsg plus the
			// tag) has to travel to handler. sendEmptyMessage cannot carry data.
			Message message=new Message();
			Bundle b=new Bundle();		
			b.putString("time",revMsg+"tag:"+String.valueOf(tag));
			message.setData(b);
			message.what=send_msg_gameover;
			handler.sendMessage(message);
			break;
		case JNI_XTAG_PAUSE:
			handler.sendEmptyMessage(send_msg_gamepause);
			Log.d("jnigame", revMsg+"tag:"+tag);
			break;
		case JNI_XTAG_CONTINUE:
			handler.sendEmptyMessage(send_msg_gamecontinue);
			Log.d("jnigame", revMsg+"tag:"+tag);
			break;
		case JNI_XTAG_RANK:
			handler.sendEmptyMessage(send_msg_rank);
			Log.d("jnimsg", revMsg+"tag:"+tag);
			break;
		case JNI_XTAG_EXIT:
			handler.sendEmptyMessage(send_msg_exit);
			break;
		case JNI_XTAG_SHARE:
			handler.sendEmptyMessage(send_msg_share);
			break;
		case JNI_XTAG_MOREGAME:
			handler.sendEmptyMessage(send_msg_moregame);
			break;
		case JNI_XTAG_DIAMOND10:
			ToolJni.sendJniMessage("true", JNI_XTAG_DIAMOND10);
			break;
		case JNI_XTAG_DIAMOND30:
			ToolJni.sendJniMessage("true", JNI_XTAG_DIAMOND30);
			break;
		case JNI_XTAG_DIAMOND50:
			ToolJni.sendJniMessage("true", JNI_XTAG_DIAMOND50);
			break;
		default:
			Log.d("jnimsg", revMsg+"==="+"else"+"=="+tag);
		}
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the helper so it can finish sign-in flows that were started with
		// startActivityForResult.
		mmHelper.onActivityResult(requestCode, resultCode, data);
	}
	protected GoogleApiClient getApiClient(){
		return mmHelper.getApiClient();
	}
	protected void beginUserInitiatedSignIn(){
		mmHelper.beginUserInitiatedSignIn();
	}
	protected String getInvitationId(){
		return mmHelper.getInvitationId();
	}
	protected void reconnectClient(){
		mmHelper.reconnectClient();
	}
	protected boolean hasSignInError(){
		return mmHelper.hasSignInError();
	}
	protected SignInFailureReason getSignInError(){
		return mmHelper.getSignInError();
	}
	@Override
	public void onSignInSucceeded() {
		googleLoginSuccess=true;
	}
	@Override
	public void onSignInFailed() {
		googleLoginSuccess=false;
	}
	
	public void showleaderboards(){
		if(googleLoginSuccess){
			// Uses request code 7 for the leaderboard screen.
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mmHelper.getApiClient()), 7);
		}else{
			beginUserInitiatedSignIn();
		}
	}
	
	/**
	 * Traced from countfull = 0 over six calls: the 1st call only increments it to 1. The 2nd
	 * shows the xtad dialog if sjpadsready, otherwise an interstitial, and sets it to 2. The 3rd
	 * sets it to 3. The 4th shows an interstitial and sets it to 4. The 5th sets it to 5. The 6th
	 * shows an interstitial and resets it to 0.
	 */
	public void showfullads(){
		if(countfull==5){
			displayInterstitial();
			initialads();
			countfull=0;
		}
		else if(countfull==3){
			displayInterstitial();
			initialads();
			countfull+=1;
		}
		else if(countfull==1){
			Message message = mHandler.obtainMessage();
	    	message.what = 0;
	    	if(sjpadsready){
	    		message.sendToTarget();	    	
	    	}else{
	    		displayInterstitial();
	    		initialads();
	    	}
	    	countfull+=1;
		}else{
			countfull+=1;
		}		
	}
	/**
	 * levelstring is a leaderboard id read from string resources by the gameover branch. If the
	 * user is not signed in, the score is not submitted.
	 */
	public void submitscores(int score,String levelstring) {
		if(googleLoginSuccess){
			Games.Leaderboards.submitScore(mmHelper.getApiClient(), levelstring, score);
		}else if(firstgameover){
			dialog();
			firstgameover=false;
		}else{
			Toast.makeText(appacty, "Please Login Google", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Inflates R.layout.dialog into the alert's window. Its button starts a user-initiated sign-in
	 * and then closes the dialog.
	 */
	protected void dialog() {
		//提示登录游戏
		RelativeLayout layout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.dialog,null);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// The content view is set after show(), so the custom layout replaces the alert's own
		// content in the created window.
		dialog.getWindow().setContentView(layout);
		Button btnOK=(Button)layout.findViewById(R.id.button1);
		btnOK.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				beginUserInitiatedSignIn();
				dialog.dismiss();
			}
		});
    }
	
	//preparing for achievement
	public void unlockachievement(String achievement) {
		if(googleLoginSuccess){
			Games.Achievements.unlock(mmHelper.getApiClient(), achievement);
		}else{
			beginUserInitiatedSignIn();
		}
	}

	public void showachievement() {
		if(googleLoginSuccess){
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),0);
		}else{
			beginUserInitiatedSignIn();
		}
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Forwards lifecycle events so the helper can manage its API client together with the
		// activity.
		mmHelper.onStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		mmHelper.onStop();
	}
	@Override
	public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair in the matching lifecycle
        // methods.
        MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
        super.onPause();  
        MobclickAgent.onPause(this);
	}
	/**
	 * Hides the xtad overlay without removing it, so showxtadapp can make it visible again through
	 * its else branch.
	 */
	public void removextadapp(){
		if(parentLayout_xtad!=null){
			parentLayout_xtad.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Adds R.layout.btn centred over the screen in a full-size container placed above the earlier
	 * overlays.
	 */
	public void addbtnstore(){
		mView1 = LayoutInflater.from(getBaseContext()).inflate(R.layout.btn, null);
		parentLayout_store = new RelativeLayout(this);
		RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		parentLayout_store.addView(mView1, layoutParams1);
		addContentView(parentLayout_store, parentLayoutParams);
	}
	
	/**
	 * Builds the xtad overlay only once. Later calls just make the existing container visible. The
	 * four image views are passed to xtad to fill, and the present image opens
	 * xtad.showMore(false).
	 */
	public void showxtadapp(){
		if(parentLayout_xtad==null){
			mView = LayoutInflater.from(getBaseContext()).inflate(R.layout.xtadshow, null);
		    first_image = (ImageView) mView.findViewById(R.id.simage1);
			second_image = (ImageView) mView.findViewById(R.id.simage2);
			third_image = (ImageView) mView.findViewById(R.id.simage3);
			forth_image = (ImageView) mView.findViewById(R.id.simage4);
			present_img=(ImageView) mView.findViewById(R.id.present_image);
			xtad.getRootView(this, first_image, second_image, third_image, forth_image,null,null,null,null);
			present_img.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					xtad.showMore(false);
				}
			});
			parentLayout_xtad = new RelativeLayout(this);
			RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			parentLayout_xtad.addView(mView, layoutParams1);
			addContentView(parentLayout_xtad, parentLayoutParams);
		}else{
			parentLayout_xtad.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same as showxtadapp but uses the xtadshowdown layout, the *1 image fields and
	 * xtad.showRootView. It keeps its own container, parentLayoutdown.
	 */
	public void showxtadappdown(){
		if(parentLayout_xtaddown==null){
			View mView11 = LayoutInflater.from(getBaseContext()).inflate(R.layout.xtadshowdown, null);
		    first_image1 = (ImageView) mView11.findViewById(R.id.simage11);
			second_image1 = (ImageView) mView11.findViewById(R.id.simage21);
			third_image1 = (ImageView) mView11.findViewById(R.id.simage31);
			forth_image1 = (ImageView) mView11.findViewById(R.id.simage41);
			present_img1=(ImageView) mView11.findViewById(R.id.present_image1);
			xtad.showRootView(this, first_image1, second_image1, third_image1, forth_image1,null,null,null,null);
			present_img1.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					xtad.showMore(false);
				}
			});
			parentLayout_xtaddown = new RelativeLayout(this);
			RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			parentLayout_xtaddown.addView(mView11, layoutParams1);
			addContentView(parentLayout_xtaddown, parentLayoutParams);
		}else{
			parentLayout_xtaddown.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Wraps the banner in a full-screen RelativeLayout that is pinned to the bottom. handler hides
	 * and shows this wrapper, parentLayout, rather than the AdView itself.
	 */
	private void addbanner(){
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		parentLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		parentLayout.addView(adView, layoutParams);
		addContentView(parentLayout, parentLayoutParams);	
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		parentLayout.setVisibility(View.VISIBLE);
	}
	private void addbannerdown(){
		adViewdown = new AdView(this);
		adViewdown.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adViewdown.setAdSize(AdSize.BANNER);
		parentLayoutdown = new RelativeLayout(this);
		RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		parentLayoutdown.addView(adViewdown, layoutParams);
		addContentView(parentLayoutdown, parentLayoutParams);	
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewdown.loadAd(adRequest);
		parentLayoutdown.setVisibility(View.VISIBLE);
	}
	/**
	 * Requests a launch interstitial that is shown as soon as it loads. If loading fails, or the
	 * ad is not ready when the loaded callback fires, the StartApp ad is shown instead and the
	 * next one is loaded.
	 */
	public void showads(){

		interstitial = new InterstitialAd(this);
	    // Insert the Ad Unit ID
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	          if (interstitial.isLoaded()) {
	        	  interstitial.show();
	          } else {
	        	  startAppAd.showAd();
	        	  startAppAd.loadAd();
	            Log.d("aa" ,"Interstitial ad was not ready to be shown.");
	          }
	        }
	        
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            // Code to be executed when an ad request fails.
	        	 startAppAd.showAd();
	        	  startAppAd.loadAd(); 	            
	        }
	    });
		// Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	}
	/**
	 * Replaces init_interstitial with a new instance on each call and requests an ad for it. A
	 * failed load falls back to showing StartApp and preloading its next ad.
	 */
	public void initialads(){
		init_interstitial = new InterstitialAd(this);
	    // Insert the Ad Unit ID
		init_interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		// Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    init_interstitial.loadAd(adRequest);
	    init_interstitial.setAdListener(new AdListener() {       
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            // Code to be executed when an ad request fails.
	        	 startAppAd.showAd();
	        	  startAppAd.loadAd(); 	         
	        }
	    });
	}
	/**
	 * Shows the preloaded interstitial if it is ready, otherwise shows StartApp. Callers follow
	 * this with initialads so that a new interstitial is requested after each display.
	 */
	public void displayInterstitial() {
	    if (init_interstitial.isLoaded()) {
	    	init_interstitial.show();
	    } else {
	    	startAppAd.showAd();
	    	startAppAd.loadAd();
	    }
	}
	@Override
	protected void onDestroy() {
	    // Cancels a server registration that is still running, so it does not outlive the
	    // activity.
	    if (mRegisterTask != null) {
	        mRegisterTask.cancel(true);
	    }
	    // GCMRegistrar.onDestroy runs in a try block so that any exception from it does not stop
	    // super.onDestroy.
	    try {
	    	GCMRegistrar.onDestroy(this);
	    } catch (Exception e) {
	    	
	    }
	    super.onDestroy();
	}
	

	
	public void addGCM(){
		// Registration is attempted only when CheckPackage reports the com.google.android.gsf
		// package. Otherwise GCM is skipped entirely.
		boolean has_installed_gsf=new CheckPackage().isInstall("com.google.android.gsf",this);
		if(has_installed_gsf){
	        // Get GCM registration id
	        final String regId = GCMRegistrar.getRegistrationId(this);
	 
	        // Check if regid already presents
	        if (regId.equals("")) {
	            // Register with GCM  
	            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
	        } else {
	            // Register on the app server, not on the UI thread.
	            // The task is cancelled in onDestroy().
	            mRegisterTask = new AsyncTask<Void, Void, Void>() {
	 
	                @Override
	                protected Void doInBackground(Void... params) {
	                    boolean registered =
	                            ServerUtilities.register(firstActivity.this, regId);
	 
	                    // Registration with the app server failed, so
	                    // unregister the device from GCM.
	                    if (!registered) {
	                        GCMRegistrar.unregister(firstActivity.this);
	                    }
	                    return null;
	                }
	 
	                @Override
	                protected void onPostExecute(Void result) {
	                    mRegisterTask = null;
	                }
	 
	            };
	            // The task clears mRegisterTask in onPostExecute, so onDestroy has nothing to
	            // cancel once it has finished.
	            mRegisterTask.execute(null, null, null);
	        }
		}
		
	}
	public void Rate() {
		
		// Opens this app's own details page. The intent is limited to the com.android.vending
		// package, and if no activity can handle it, only a log line is written.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setPackage("com.android.vending");
		
		// FLAG_ACTIVITY_NEW_TASK opens the store in its own task instead of on top of the game's
		// task.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			Log.d("aa", "No store to show " + uri);
		}
	}
	
}
