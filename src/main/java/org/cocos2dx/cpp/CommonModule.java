/*
 * Bridges the game to Android services: it reads the app version, opens store and web pages,
 * shares text, checks network and runtime permissions, schedules local alarms, and drives rewarded
 * video ads from Unity Ads and the Facebook ads SDK alongside ad sources reached through
 * AppActivity. initGameModule must run first, because it stores the activity that most other
 * methods dereference, then builds the first Facebook rewarded ad and starts Unity Ads
 * initialization. Unity placement readiness lives in mUnityAdsLoaded and mUnityAdsLoaded2, which
 * the load and show listeners set and clear and which the show methods read and reset. A finished
 * show, and most failed ones, start a fresh load. Rewards go back through native callbacks on
 * AppActivity, and many entry points post their work to the UI thread.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CommonModule implements IUnityAdsInitializationListener {

    final static int RC_REQUEST = 10001;
    /**
     * Used by callRequestPermission and by the storage and phone-state request, so a permission
     * result with this code can come from either permission group.
     */
    final static int REQUEST_PERMISSION = 10005;
    /**
     * Used only for the accounts request made without a rationale dialog, so that path reports its
     * result under a different code from the dialog path.
     */
    final static int REQUEST_PERMISSION_ALWAYS_NO = 10007;
    /**
     * Request code passed to startActivityForResult when the app details settings screen is opened
     * from showPermissionAlertCallback.
     */
    final static int REQ_CODE_REQUEST_SETTING = 10006;

	/**
	 * Static, so the values persist across instances; they stay "" and 0 until getPackageInfo
	 * succeeds, and are reset to them if the package lookup fails.
	 */
	public static String versionName = "";
	public static int versionNum = 0;
	/**
	 * Null until initGameModule runs; printLog, the listeners and almost every helper dereference
	 * it, so calling them earlier throws.
	 */
	public AppActivity mActivity;
    
    private final String UNITY_ADS_ID = "YOUR_UNITY_GAME_ID"; // The game Id in Unity Ad dashboard.
    private final String FACEBOOK_ADS_ID_HERO = "YOUR_FACEBOOK_PLACEMENT_ID";
    private final String FACEBOOK_ADS_ID_STAMINA = "YOUR_FACEBOOK_PLACEMENT_ID";
    private final String FACEBOOK_ADS_ID_BEGGAR = "YOUR_FACEBOOK_PLACEMENT_ID";
    private final String GAME_DOWN_URL = "http://download.example/game";
    private final String GAME_REVIEW_URL = "market://details?id=com.galrozo.blacksmithvip";   
    public RewardedVideoAd facebookVideoAd;
    /**
     * Selects the Facebook placement ID in initFacebookVideoAd: 0 and 1 pick their own IDs, and
     * any other value, negative included, picks the third.
     */
    public int facebookAdsPlacement = 0;
    /**
     * Dialog theme for the alert builders; 0 makes the builder use the activity's default alert
     * dialog theme.
     */
    public int themeType = 0;
    /**
     * When true, the next completed rewarded Unity show is reported through the Tapjoy callback
     * instead of the Unity one.
     */
    boolean mUnityForTapjoy = false;

    public boolean mUnityTestFlag = false; // Test Flag.
    /**
     * Readiness of the rewarded placement mUintyAdUnitId; set by loadListener and cleared when a
     * show starts or fails, so a true value means one unshown ad is waiting.
     */
    public boolean mUnityAdsLoaded = false;
    public String mUintyAdUnitId = "rewardedVideo";
    public String mUintyAdUnitId2 = "video";
    /**
     * Same role as mUnityAdsLoaded, for the non-rewarded placement mUintyAdUnitId2.
     */
    public boolean mUnityAdsLoaded2 = false;
    
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // Placement IDs are compared by value; a load for any other placement only reaches the
            // log line.
            if(placementId.equals(mUintyAdUnitId)){
                mUnityAdsLoaded = true;
            } else if(placementId.equals(mUintyAdUnitId2)) {
                mUnityAdsLoaded2 = true;
            }
            
            printLog("UnityAds - onUnityAdsAdLoaded");
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            // A failed load leaves the flag false, so readiness checks report no ad until a later
            // load succeeds.
            if(placementId.equals(mUintyAdUnitId)){
                mUnityAdsLoaded = false;
            } else if(placementId.equals(mUintyAdUnitId2)) {
                mUnityAdsLoaded2 = false;
            }
            
            printLog("UnityAds - Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };

    private UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowClick(String placementId) {
            printLog("UnityAds - onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            printLog("UnityAds - onUnityAdsShowComplete: " + placementId);
            
            // Only the rewarded placement reports back to native code; the non-rewarded placement
            // just reloads below.
            if(placementId.equals(mUintyAdUnitId)) {
            	if(mUnityForTapjoy == true) {
            		mUnityForTapjoy = false;
            		// Consumes the flag set in showUnityAdsForTapjoy so that only this one show is
            		// routed to the Tapjoy callback; later shows go back to
            		// nativeUnityAdsComplete.
            		mActivity.nativeTapjoyAdsComplete(5);
            	} else {
            		mActivity.nativeUnityAdsComplete();
            	}            	
            }
            
            // Starts the next load for the placement that just finished, so the loaded flag can
            // become true again before the next show request.
            UnityAds.load(placementId, loadListener);
        }

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            // The flags are cleared because a failed show leaves no usable ad; clearing
            // mUnityForTapjoy keeps a later ordinary show from being reported as a Tapjoy reward.
            if(placementId.equals(mUintyAdUnitId)){
                mUnityAdsLoaded = false;
                mUnityForTapjoy = false;
            } else if(placementId.equals(mUintyAdUnitId2)) {
                mUnityAdsLoaded2 = false;
            }
            
            printLog("UnityAds - Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            // No reload is started for ALREADY_SHOWING, because the ad already on screen reloads
            // its placement when onUnityAdsShowComplete runs.
            if (error == UnityAds.UnityAdsShowError.ALREADY_SHOWING) {
                printLog("UnityAds.UnityAdsShowError.ALREADY_SHOWING !!!");
            } else {
                UnityAds.load(placementId, loadListener);
            }

        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            printLog("UnityAds - onUnityAdsShowStart: " + placementId);
        }
    };
    
	public void printLog(String log) {
        // Forwards to AppActivity with log type 0, the same type logForFacebookAd uses for its
        // ordinary messages.
        mActivity.printLog(log, 0);
    }
	    
	public CommonModule() {
		
	}

	public String getAppVersion() {
		return versionName;
	}

	public int getAppVersionNum() {
		return versionNum;
	}

	/**
	 * Any previous ad is destroyed first, so at most one Facebook rewarded ad exists; the
	 * placement is read from facebookAdsPlacement at this moment, so a new placement takes effect
	 * only when an ad is built here.
	 */
	void initFacebookVideoAd(final AppActivity activity) {
		
		if(facebookVideoAd != null) {
			facebookVideoAd.destroy();
			facebookVideoAd = null;
			logForFacebookAd(0, "facebookVideoAd destroy");
		}
				
        if(facebookAdsPlacement == 0) {
        	facebookVideoAd = new RewardedVideoAd(activity, FACEBOOK_ADS_ID_HERO);
        } else if(facebookAdsPlacement == 1) {
        	facebookVideoAd = new RewardedVideoAd(activity, FACEBOOK_ADS_ID_STAMINA);
        } else {
            facebookVideoAd = new RewardedVideoAd(activity, FACEBOOK_ADS_ID_BEGGAR);
        }

		// onError and the other empty callbacks leave the ad unloaded, so isAdLoaded stays false
		// and the readiness checks skip Facebook.
		RewardedVideoAdListener listener = new RewardedVideoAdListener() {
			@Override
			public void onError(Ad ad, AdError error ) {
				
			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onRewardedVideoCompleted() {
				// A Facebook reward is reported through the same native callback as a Unity
				// reward.
				activity.nativeUnityAdsComplete();
			}

			@Override
			public void onRewardedVideoClosed() {
				// Closing the ad rebuilds and reloads it, so each shown ad is replaced by a fresh
				// one for the current placement.
				initFacebookVideoAd(activity);
			}
		};
		facebookVideoAd.loadAd(
				facebookVideoAd.buildLoadAdConfig()
						.withAdListener(listener)
						.build());
	}
    
	public void initGameModule(final AppActivity activity) {
		
		// Stored before anything else because initUnityAds passes mActivity to the SDK and every
		// listener logs through it.
		mActivity = activity;
		getPackageInfo(activity);
		
		// Cleared so initFacebookVideoAd skips its destroy step and builds a fresh ad.
		facebookVideoAd = null;
		initFacebookVideoAd(activity);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			themeType = android.R.style.Theme_Material_Dialog_Alert;
		} else {
			themeType = 0;
		}
		
		// Initialization is asynchronous; the placements load only after onInitializationComplete,
		// so early readiness checks return false.
		initUnityAds();
	}
	
    public void initUnityAds() {
    	UnityAds.initialize(mActivity, UNITY_ADS_ID, mUnityTestFlag, this); // Initialize the SDK.
    	UnityAds.setDebugMode(false);
    }

    @Override
    public void onInitializationComplete() {
        printLog("UnityAds - onInitializationComplete");
        // Loads both placements once the SDK is ready; the load listener sets their flags when
        // each load succeeds.
        UnityAds.load(mUintyAdUnitId, loadListener);
        UnityAds.load(mUintyAdUnitId2, loadListener);
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }

	public void getPackageInfo(Activity activity) {
		PackageManager packageManager = activity.getPackageManager();
		// When the manager is null, the static version fields keep whatever values they already
		// had.
		if (packageManager != null) {
			try {
				//검색할 context의 패키지 이름과 추출할 정보의 종류를 넣어준다.
				PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);

				//현재 버전의 정보를 가져온다.
				versionName = packageInfo.versionName;
				versionNum = packageInfo.versionCode;

			} catch (PackageManager.NameNotFoundException e) {
				versionName = "";
				versionNum = 0;
			}
		}
	}

	public void sendTestString(final String test) {
		// Posted to the UI thread so the share chooser can start from any calling thread.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, test);
				mActivity.startActivity(Intent.createChooser(share, "제이슨 보내"));
			}
		});
	}
	
	/**
	 * Runs on the calling thread, unlike sendTestString; the message text and chooser title both
	 * follow isKorean.
	 */
	public void sendGame() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		if(isKorean() == true)
			share.putExtra(Intent.EXTRA_TEXT, "제작왕 김포지 다운로드 "+GAME_DOWN_URL);
		else
			share.putExtra(Intent.EXTRA_TEXT, "Download Warriors' Market Mayhem "+GAME_DOWN_URL);
		if(isKorean() == true)
			mActivity.startActivity(Intent.createChooser(share, "친구에게 게임보내기"));
		else
			mActivity.startActivity(Intent.createChooser(share, "Send game to a friend"));
	}


	public void gameExit(final Activity activity) {
		activity.finish();
		// Kills this app's own process right after finish, so code after this call does not run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void openUpdatePage() {
		// Delegates to the review page, which opens the same store listing.
		openReviewPage();
	}

	public void openReviewPage() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(GAME_REVIEW_URL));
		mActivity.startActivity(intent);
	}

	public void openFacebookPage() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://social.example/studio"));
		mActivity.startActivity(intent);
	}

	public void openNaverPage() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://community.example/forum"));
		mActivity.startActivity(intent);
	}


	public void openBerryMonsterStore() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=galrozo.berry"));
		mActivity.startActivity(intent);
	}

	public void openBerryMonster() {
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Returns null when that package is not installed or has no launcher activity;
				// then nothing happens.
				Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("galrozo.berry");
				if (intent != null) {
					mActivity.startActivity(intent);
				}
			}
		});
	}

	public int isInstallBerryMonster() {
		PackageManager pmManager = mActivity.getPackageManager();

		try {
			// Only the exception matters: an installed package returns 1, and
			// NameNotFoundException means not installed and returns 0.
			pmManager.getPackageGids("galrozo.berry");
			return 1;
		} catch(PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public int checkNetworkState() {
		ConnectivityManager manager = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		// Returns 1 only when an active network exists and is both available and connected; with
		// no active network the info is null and the result is 0.
		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
			return 1;
		} else {
			return 0;
		}
	}

    void alert(String message) {
        // Must be shown on a thread with a looper, usually the UI thread; the OK button has no
        // listener and only dismisses.
        AlertDialog.Builder bld = new AlertDialog.Builder(mActivity, themeType);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
    void alertPermission(String message, final int type) {
        AlertDialog.Builder bld = new AlertDialog.Builder(mActivity, themeType);
        bld.setMessage(message);
        bld.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callRequestPermission(type);
            }
        });
        // Not cancelable, so the dialog closes only through OK, which always sends the permission
        // request for type.
        bld.setCancelable(false);
        bld.create().show();
    }
    void complain(Activity activity, String message) {
        // Adds an "Error: " prefix; the activity argument is not used.
        alert("Error: " + message);
    }
    void showLoginText() {
    	if(isKorean() == true)
    		alert("로그인 중입니다...");
    	else
    		alert("Logging in ...");
    }
	
	public void logForFacebookAd(int logType, String logString) {
    	mActivity.printLog("FacebookAds - " + logString, logType);
    }

    public void callRequestPermission(int type) {
        // Type 0 asks for accounts and type 1 asks for the three storage and phone-state
        // permissions together; any other type does nothing.
        if (type == 0) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_PERMISSION);
        } else if (type == 1) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    public void checkPermissionGetAccounts() {	    	
    	// Posted to the UI thread because the rationale path shows a dialog.
    	mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				checkPermissionGetAccountsCallback();
			}
    	});
	}
    
    /**
     * Granted leads to showNASOfferWallPermissionOK; denied with a rationale due shows a dialog
     * whose OK requests under REQUEST_PERMISSION; denied without one requests at once under
     * REQUEST_PERMISSION_ALWAYS_NO.
     */
    public void checkPermissionGetAccountsCallback() {
    	int permissionCheck = ContextCompat.checkSelfPermission(mActivity, 
                Manifest.permission.GET_ACCOUNTS);

        // 권한이 없으면 if 문 안으로 진입
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            // 최초로 권한을 시도하는 경우엔 false 반환
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
            		Manifest.permission.GET_ACCOUNTS)) {
            	if(isKorean() == true)
            		alertPermission("설치형 광고를 정상적으로 제공하기 위해 주소록 액세스 권한을 요구 합니다.", 0);
            	else
            		alertPermission("GET_ACCOUNTS (ID) : Request for a permission for mobile app install ads.", 0);
            	
            } else {

                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.GET_ACCOUNTS},REQUEST_PERMISSION_ALWAYS_NO);
            }
        } else {
            //권한이 있을 경우
        	showNASOfferWallPermissionOK();
        }
    	
    }
    
    public void checkPermissionReadPhoneState() {
    	
    	mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				checkPermissionReadPhoneStateCallback();
			}
    	});
    }
    
    /**
     * Requests all three permissions when any one is denied; if all are granted the method does
     * nothing.
     */
    public void checkPermissionReadPhoneStateCallback() {
    	int permissionCheck1 = ContextCompat.checkSelfPermission(mActivity,
        		Manifest.permission.WRITE_EXTERNAL_STORAGE);
    	int permissionCheck2 = ContextCompat.checkSelfPermission(mActivity,
        		Manifest.permission.READ_PHONE_STATE);
    	int permissionCheck3 = ContextCompat.checkSelfPermission(mActivity,
        		Manifest.permission.READ_EXTERNAL_STORAGE);
    	
    	if (permissionCheck1 == PackageManager.PERMISSION_DENIED ||
    			permissionCheck2 == PackageManager.PERMISSION_DENIED ||
    			permissionCheck3 == PackageManager.PERMISSION_DENIED){

			// 최초로 권한을 시도하는 경우엔 false 반환
			if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
					ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
							Manifest.permission.READ_PHONE_STATE) ||
					ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
							Manifest.permission.READ_EXTERNAL_STORAGE)) {
				if (isKorean() == true)
					alertPermission("동영상 광고를 정상적으로 제공하기 위해 휴대폰 상태 읽기, 저장소 읽고 쓰기의 권한을 요구합니다.", 1);
				else
					alertPermission("To properly serve video ads, we require permission to read phone status, read and write storage.", 1);
			} else {
				// No rationale is due, so the system request is made directly with the same three
				// permissions and code as callRequestPermission(1).
				ActivityCompat.requestPermissions(mActivity,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
			}
		}
    }
    
    /**
     * Shows its dialog on the calling thread, so callers must already be on the UI thread; the
     * negative button only dismisses.
     */
    public void showPermissionAlertCallback(final String title, final String message, final String yes, final String no) {
 
        new AlertDialog.Builder(new ContextThemeWrapper(mActivity, themeType))
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int whichButton) {
        	             Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                         // Opens the details screen of the package named in this URI, not the one
                         // from getPackageName.
                         intent.setData(Uri.parse("package:com.galrozo.blacksmithvip"));
                         mActivity.startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);
                     }
            })
            .setNegativeButton(no, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int whichButton) {
                 }
            })
            .show();
    }
    
    public void showNASOfferWallPermissionOK() {
    }
    
    boolean isKorean() {
        String language = Cocos2dxHelper.getCurrentLanguage();

        // Exact match on the code returned by Cocos2dxHelper; any other value, such as "en", gives
        // false.
        if (language.equals("ko"))
            return true;
        else
            return false;
    }
    
    /**
     * Returns 1 if any rewarded source is ready, checked in this order: Unity rewarded placement,
     * loaded Facebook ad, non-null AdMob ad, then myIncent; the non-rewarded Unity placement is
     * not considered.
     */
    public int getUnityAdsEnable() {
        
        if (isUnityAdsReady() == true)
            return 1;

        if(facebookVideoAd != null && facebookVideoAd.isAdLoaded())
        	return 1;
        
        if (mActivity.mAdmobRewardedVideoAd != null)
            return 1;

        if(mActivity.myIncent.isAdReadyToDisplay() == true)
            return 1;
        return 0;
    }
    
	/**
	 * Reads only the rewarded placement flag and logs on every call, so callers that test it
	 * several times log several lines.
	 */
	public boolean isUnityAdsReady() {

        if(UnityAds.isInitialized()) {
            if(UnityAds.isSupported()) {
                printLog("UnityAds Supported");
                return mUnityAdsLoaded;
            } else {
                printLog("UnityAds not Supported");
                return false;
            }
        } else {
            printLog("UnityAds not isInitialized");
            return false;
        }
    }
    

    
    public void shareImage(final String path) {
    	
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; shareImageCallback shares fixed text and does not read
                // the path.
                shareImageCallback(path);
            }
        });    
    }
    
    public void shareImageCallback(String path) {
    	
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "The status update text");

        mActivity.startActivity(Intent.createChooser(sendIntent, "Dialog title text"));
    }

    /**
     * getBytes uses the platform default charset. %02x formats a negative byte unsigned, so -1
     * gives "ff", and every byte gives two digits: "A1" gives "4131" and a tab gives "09".
     */
    public String convertStringToHex(String str) {

        byte[] bytes = str.getBytes();

        StringBuilder hex = new StringBuilder();
        for(int i = 0; i < bytes.length; i++){
            hex.append(String.format("%02x", bytes[i]));
        }

        return hex.toString();
    }
    
    public void addLocalPush(String _text, int _second, int _id) {
        // The receiver gets the text and id through the extras keyed push_message and push_id.
        Intent alarmIntent = new Intent(mActivity, LocalPush.class);
        alarmIntent.putExtra("push_message", _text);
        alarmIntent.putExtra("push_id", _id);

        mActivity.printLog("push_message:" + _text);
        mActivity.printLog("push_id:" + _id);

        PendingIntent pending;
        // From Android S on, a PendingIntent must state its mutability. _id is the request code,
        // so each id gets its own alarm. Scheduling again with an id that is still pending reuses
        // that PendingIntent with the new extras, and set() moves its alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pending = PendingIntent.getBroadcast(mActivity, _id, alarmIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            pending = PendingIntent.getBroadcast(mActivity, _id, alarmIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) mActivity.getSystemService(Activity.ALARM_SERVICE);

        long time = System.currentTimeMillis();
        // The delay is computed in long, so any int _second is in range. For example, 3600 gives
        // 3600000 ms, one hour ahead.
        long pushTime = time + _second * 1000L;
        // RTC_WAKEUP uses wall-clock time and may wake the device; a pushTime already past fires
        // as soon as possible.
        alarm.set(AlarmManager.RTC_WAKEUP, pushTime, pending);
    }

    public void showOtherAds() {

        // Ad order: AdMob first; Facebook only when neither Unity nor myIncent is ready; a 50/50
        // pick when both are ready; otherwise whichever one of those two is ready. If none is
        // ready, nothing is shown.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mActivity.mAdmobRewardedVideoAd != null) {
                    printLog("showAdmobAds");
                    mActivity.showAdmobRewardAds();
                } else if ((isUnityAdsReady() == false) && (mActivity.myIncent.isAdReadyToDisplay() == false)) {
                    // Facebook is shown only if an ad has loaded; otherwise this branch does
                    // nothing.
                    if (checkFacebookVideoAd())
                        showFacebookVideoAdCallback();
                } else if ((isUnityAdsReady() == true) && (mActivity.myIncent.isAdReadyToDisplay() == true)) {
                    Random random = new Random();
                    // nextInt(100) gives 0 to 99, so 0 to 49 pick Unity and 50 to 99 pick
                    // playRewarded, an even split.
                    int randomValue = random.nextInt(100);
                    if (randomValue < 50) {
                        mActivity.printLog("showUnityAds");
                        showUnityAdsCallback();
                    } else {
                        mActivity.printLog("showAppLovinAds");
                        mActivity.playRewarded();
                    }
                } else if (mActivity.myIncent.isAdReadyToDisplay() == true) {
                    mActivity.printLog("showAppLovinAds");
                    mActivity.playRewarded();
                } else if (isUnityAdsReady() == true) {
                    mActivity.printLog("showUnityAds");
                    showUnityAdsCallback();
                }

            }
        });
    }

    public void showUnityAds() {

        // Posted to the UI thread; the same as showUnityVideoAds except for the log line.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.printLog("showUnityAds");
                showUnityAdsCallback();
            }
        });
    }

    public void showUnityVideoAds() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUnityAdsCallback();
            }
        });
    }

    /**
     * Package-private UI-thread wrapper used by showUnityAdsForTapjoy.
     */
    void showOnlyUnityAds() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUnityAdsCallback();
            }
        });
    }

    public void showUnityNotRewardedAds() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared right after show because the shown ad is used up; onUnityAdsShowComplete
                // or the failure callback starts the next load.
                if(mUnityAdsLoaded2){
                    printLog("rewardedVideo show");
                    UnityAds.show(mActivity, mUintyAdUnitId2, showOptions, showListener);
                    mUnityAdsLoaded2 = false;
                } else {
                    UnityAds.load(mUintyAdUnitId2, loadListener);
                    printLog("rewardedVideo not ready");
                }
            }
        });
    }
    /**
     * Must be called on the UI thread; all callers in this class post it there with runOnUiThread.
     */
    public void showUnityAdsCallback() {

        if(mUnityAdsLoaded){
            printLog("rewardedVideo show");
            UnityAds.show(mActivity, mUintyAdUnitId, showOptions, showListener);
            // Clearing the flag stops a second call from showing the same ad while this show is
            // still running.
            mUnityAdsLoaded = false;
        } else {
            // If nothing is loaded, this call only starts a load, and the caller gets no reward
            // callback. Nothing is shown, so no Tapjoy show is pending either.
            mUnityForTapjoy = false;
            UnityAds.load(mUintyAdUnitId, loadListener);
            printLog("rewardedVideo not ready");
        }
		
    }
    void showUnityAdsForTapjoy() {
        
        // The flag is set before the show is queued and stands only for a show that starts: it is
        // consumed in onUnityAdsShowComplete, and cleared when no rewarded ad is loaded or the
        // show fails.
        mUnityForTapjoy = true;
        showOnlyUnityAds();
    }

    // Keep the screen awake
    public void setScreenOn(final Activity activity) {
		
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    public void setScreenOff(final Activity activity) {
		
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the keep-screen-on flag set by setScreenOn so the screen can time out
                // again.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
    
    public void showFacebookVideoAd(int _placement) {

    	// The new placement only applies when initFacebookVideoAd next builds an ad; an ad already
    	// loaded shows with the placement it was built for.
    	this.facebookAdsPlacement = _placement;
        if(facebookVideoAd != null && facebookVideoAd.isAdLoaded()) {
            showFacebookVideoAdCallback();
        } else {
            // Falls back to the other sources; the Facebook branch there also needs a loaded ad,
            // so it usually shows nothing here.
            showOtherAds();
            logForFacebookAd(0, "facebookVideoAd not loaded");
        }
    }
    public boolean checkFacebookVideoAd() {

        if(facebookVideoAd != null && facebookVideoAd.isAdLoaded())
            return true;

        return false;
    }
	/**
	 * Dereferences facebookVideoAd without a null check, so callers must confirm a loaded ad
	 * first, as showFacebookVideoAd and showOtherAds do.
	 */
	public void showFacebookVideoAdCallback() {

        logForFacebookAd(0, "facebookVideoAd show");
		
		mActivity.printLog("showfacebookVideoAd");
	    facebookVideoAd.show();
	}
	
	/**
	 * After this, the readiness checks see no Facebook ad until initFacebookVideoAd runs again.
	 */
	public void facebookAdDestroy() {
		if(facebookVideoAd != null) {
			facebookVideoAd.destroy();
			facebookVideoAd = null;
		}
	}
	
	/**
	 * Starts the activity passed in rather than mActivity, so it does not depend on
	 * initGameModule.
	 */
	public void callGalroZoGameList(final AppActivity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://store.example/developer"));
        activity.startActivity(intent);
	}
	
	public String getDate(long time) {

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(time);
        // Android DateFormat pattern: two-digit year, hour on a 12-hour clock without padding, and
        // an AM or PM marker in the default locale.
        String dateFormat = "yy/MM/dd h:mm:ss aa";
        
        String date = DateFormat.format(dateFormat, cal).toString();
        mActivity.printLog("date : " + date);
        return date;
    }

    public void removeNotification() {
    	NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Activity.NOTIFICATION_SERVICE);
    	// Cancels every notification this app has posted.
    	notificationManager.cancelAll();
    }
    
    public int getChineseLangType() {

        String defaults = Locale.getDefault().toString();
        String currentLanguage = Locale.getDefault().getLanguage();

        mActivity.printLog("currentLanguage : " + currentLanguage + ",defaults:" + defaults, 0);

        // Examples: a zh_CN or zh_SG locale returns 0, zh_TW returns 1, and en_US returns 2;
        // toString is used because it includes the country part.
        if (currentLanguage.contains("zh") == true) {
            if (defaults.contains("zh_CN") == true ||
                defaults.contains("zh_SG") == true) {
                return 0; //중국폰
            }
            return 1; //middle_china
        }
        return 2; //global
    }

    public int getTimeOffset() {
        Calendar calendar = Calendar.getInstance();
        TimeZone target_timezone = calendar.getTimeZone();
        // The raw offset is in milliseconds and excludes daylight saving time.
        float rawOffset = target_timezone.getRawOffset();

        // Dividing by 3600000 and casting truncates toward zero: 32400000 gives 9, 19800000 gives
        // 5, and -12600000 gives -3.
        return (int) (rawOffset / (1000 * 60 * 60));
    }
}
