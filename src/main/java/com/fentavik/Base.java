/*
 * Glue between the Cocos2dx game and Android, most of it static and driven by mActivity, which
 * must be set before nearly any method here runs. Each constructed instance starts a timer that
 * every two minutes posts message 1 to b_handler; that handler fetches a JSON config on a worker
 * thread and overwrites the static config_ fields, sendurl and moreGameurl, which the and_ getters
 * later hand back to the game. The redeem path runs android_redeem, then handle_box message 2
 * opens an input dialog, then a worker posts a signed form, checks the signed reply, credits coins
 * or an item through the native callbacks, and finally posts message 4 or 3 back to handle_box.
 * Facebook sharing tries the share dialog, then the share API, and otherwise stores a
 * PendingAction and asks for publish permission so handlePendingAction can replay the share.
 * Purchases and restores go to native code through runnables queued on the GL view.
 */
package com.fentavik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.actcap.ayc3en.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.kevinsawicki.http.HttpRequest;
import com.fentavik.utils.IabHelper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

/**
 * Constructing an instance schedules a new timer and replaces the static iap, ad, tv and
 * handle_box, so a second construction leaves two timers running and swaps out the shared handler.
 */
public class Base {
	/**
	 * 加载中对话框
	 */
	public class BA_dialog {
		/**
		 * Null until loading_no_title runs, so close must only follow a loading_no_title call on
		 * the same object.
		 */
		private ProgressDialog dialog;
		/**
		 * Each call builds a new dialog and drops the reference to any earlier one. The title
		 * feature is requested before show because window features cannot change once the dialog's
		 * content is created.
		 */
		public void loading_no_title(Context context, String str) {
				dialog = new ProgressDialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setMessage(str);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setIndeterminate(true);
				dialog.show();
		}
		/**
		 * Dismisses only the dialog from the latest loading_no_title call on this object.
		 */
		public void close() {
			dialog.dismiss();
		}
	}

    /**
     * cpay and crestorepay are reached only through runnables queued on the Cocos2dx GL view by
     * pay and restorecallback. redeemcoin is called directly, on whatever thread calls
     * and_redeemcoin.
     */
    static native int cpay(int buymark,int buywhere);
    static native int crestorepay(int buymark,int buywhere);
    static native void redeemcoin(int num);
    /**
     * Goes into both the redeem signature and the query string, so any change here changes every
     * hash the redeem server receives.
     */
    public String appid = "cn.actcap.ayc3en";
    /**
     * Dialogs, package lookups, telephony, assets and intents all dereference this, so it must be
     * assigned before the first such call.
     */
    public static Activity mActivity;
    /**
     * Only its size matters here: and_canShowQiang and and_howManyQiang read it, and nothing in
     * this class adds to it.
     */
    public static List<String> config_walls = new ArrayList<String>();
    public static boolean config_update = false;
    public static boolean config_alipay = false;
    /**
     * 微博分享开关
     */
    public static boolean config_weibo = true;

    /**
     * Returned unchanged by and_canEveryDay. The remote config parse never writes it, so it stays
     * false unless something outside this class sets it.
     */
    public static boolean config_dayoff = false;

    /**
     * 更多游戏是否显示
     */
    public static boolean config_more = true;

    /**
     * 视频是否可以展示
     */
    public static boolean config_video = true;

    /**
     * 每日签到是否需要展示
     */
    public static boolean config_daylogin = true;
    /**
     * facebook分享开关
     */
    public static boolean config_facebook = true;

    /**
     * 插屏广告是否每次展现
     */

    public static boolean config_EveryTime = true;

    /**
     * 插屏广告展示频率
     */
    public static int config_frequency = 3;

    // 定时器
    Timer timer = new Timer();
    // 每2分钟执行一次
    TimerTask task = new TimerTask() {
        // Runs on the Timer's own background thread, so it does no work itself and only posts
        // message 1. The fetch is then started from b_handler's looper thread.
        public void run() {
            Log.e("Timertask", "Timertaskstart");
            b_handler.sendEmptyMessage(1);
        }
    };
    /**
     * The first run fires after 1000 ms and then repeats every 2 × 60 × 1000 = 120000 ms. A
     * TimerTask can be scheduled only once, which is why task is a per-instance field next to its
     * timer.
     */
    public Base() {
        timer.schedule(task, 1000, 2 * 60 * 1000);
        /**
         * 初始化内购内容
         */
        iap = new Fiap();
        /**
         * 初始化广告内容
         */
        ad = new Fad();

        tv = new FtvShow();
        /**
         * 初始化 兑换码，弹窗 等
         * */
        handle_box = new BaseHandler();
    }

    public static String config_ad = "";
    /**
     * Replaced only when the config's "fullscreenAd" value is non-empty, so an empty or missing
     * value keeps the previous address.
     */
    public static String config_fullscreen = "";
    public static boolean config_gl = false;
    public static String downurl;
    /**
     * Stays null until a config fetch reaches the "GoWeiboURL" step. After that it always holds
     * either the server value or the fixed fallback.
     */
    public static String sendurl;
    /**
     * The config fetch overwrites this with "MoreGameURL" and restores this same default when the
     * key is missing or empty. and_mgame opens whatever value is current.
     */
    public static String moreGameurl = "http://games.example/google_play/";
    /**
     * These are inputs for handle_box: message 1 shows both, and message 2 uses msg_title. They
     * are read when the message is handled, not when it is sent.
     */
    static String msg_title = "";
    static String msg_txt = "";
    private static EditText text_name = null;
    public TextView tx_phone = null;
    /**
     * Written by the redeem worker from the reply's "type" field and read by get_result_title and
     * the success branch. It is null until a reply has been parsed.
     */
    private String type;
    /**
     * Written by the redeem worker thread and read by message 4 on the handler thread. Message 4
     * resets it to "0" after building the success text.
     */
    public String result = "0";
    /**
     * Static, but assigned only in the constructor, so android_redeem needs a Base to have been
     * built first. The handler is bound to the looper of the thread that ran the constructor, and
     * its dialogs appear there.
     */
    private static BaseHandler handle_box;
    private EditText et = null;
    /**
     * A new EditText is made each time message 2 is handled. Both the click listener and the
     * worker read whichever one is current.
     */
    public EditText msg_edit = null;
    public LinearLayout layout;

    // 广告
    public static Fad ad;

    // 内购
    public static Fiap iap;

    public static FtvShow tv;

    /**
     * A non-static inner class, so every case shares the enclosing instance's result, type, layout
     * and msg_edit. The cases are: 1 a plain alert, 2 the redeem input dialog, 3 redeem failure, 4
     * redeem success.
     */
    class BaseHandler extends Handler {
        public void handleMessage(Message msg) {
            AlertDialog.Builder builder;
            switch (msg.what) {
                // Builds the alert from whatever msg_title and msg_txt hold at handling time.
                case 1://变成一个alertview
                    builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle(msg_title);
                    builder.setMessage(msg_txt);
                    builder.setPositiveButton("确定", null);
                    builder.show();
                    break;
                case 2://for redeem
                    // 构建兑换码输入框
                    layout = new LinearLayout(mActivity);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    msg_edit = new EditText(mActivity);
                    layout.addView(msg_edit);
                    // 创建AlertDialog.Builder对象
                    AlertDialog.Builder redeem = new AlertDialog.Builder(mActivity)
                            .setTitle(msg_title)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setView(layout)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // getText().toString() does not return null, so the
                                    // empty-string test is what matters: empty input closes the
                                    // dialog without any request.
                                    String edit_text = msg_edit.getText().toString();
                                    if (edit_text != null && !edit_text.equals("")) {
                                        // The spinner is shown on the handler thread before the
                                        // worker starts, and the worker dismisses it once the
                                        // reply arrives.
                                        final BA_dialog mdig = new BA_dialog();
                                        mdig.loading_no_title(mActivity, "请稍候 ...");
                                        // Android refuses network calls on the main thread, so the
                                        // request, hash checks and native crediting all run on
                                        // this worker.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                // Reads the field again instead of reusing
                                                // edit_text; both hold the same text, because the
                                                // dialog is already closing.
                                                String code = msg_edit.getText().toString();
                                                String url;
                                                List<NameValuePair> params = new ArrayList<NameValuePair>();
                                                // The millisecond timestamp is sent with the
                                                // request, is part of the request hash, and is
                                                // reused to check the reply's hash.
                                                String ts = String.valueOf(System.currentTimeMillis());
                                                String udid = android_get_only_id();
                                                // The request signature concatenates appid, code,
                                                // udid, ts and a fixed literal with no separators.
                                                // For example, appid "a", code "X1", udid "9" and ts
                                                // "100" give "aX19100" followed by the literal.
                                                String zjia = String.format("%s%s%s%s%s", appid,code,udid,ts,"REDEEM_SALT_PLACEHOLDER");
                                                // md5 gives 32 lowercase hex characters, or null if
                                                // hashing throws.
                                                String hash = md5(zjia);
                                                // The same five values go into the POST body here
                                                // and into the query string below, so the server
                                                // receives them both ways.
                                                params.add(new BasicNameValuePair("hash", hash));
                                                params.add(new BasicNameValuePair("ts", ts));
                                                params.add(new BasicNameValuePair("code", code));
                                                params.add(new BasicNameValuePair("udid", udid));
                                                params.add(new BasicNameValuePair("appid", appid));
                                                url = "http://redeem.example/redeemcode.php?appid="+appid+"&code="+code+"&udid="+udid+"&ts="+ts+"&hash="+ hash;
                                                // Blocks for up to 10000 ms of socket inactivity.
                                                // Returns null on any exception, which lands on the
                                                // failure message below.
                                                String json = B_send.send(url, params, 10000);
                                                System.out.println("发送连接为："+url);
                                                // The spinner is dismissed before parsing, so it
                                                // disappears on success and failure alike.
                                                mdig.close();
                                                System.out.println("返回json为："+json);
                                                // A null body or the literal reply "key wrong" skips
                                                // parsing and goes straight to message 3.
                                                if (json != null && !json.equals("key wrong")) {
                                                    try {
                                                        // fastjson turns the reply into a string map.
                                                        // Malformed JSON throws, is caught below and ends in
                                                        // message 3.
                                                        Map<String, String> map = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
                                                        });
                                                        result = map.get("result");
                                                        type = map.get("type");
                                                        String zip = map.get("zip");
                                                        // Both result and zip must be present and non-empty;
                                                        // otherwise control falls through to the failure
                                                        // message.
                                                        if(result!=null && zip!=null && !result.equals("") && !zip.equals("")){
                                                            // The reply check rebuilds a hash over type, result,
                                                            // the request's ts, the same fixed literal and the
                                                            // request hash, in that order. For example, type "0"
                                                            // and result "100" hash "0100" + ts + literal +
                                                            // hash, and that hash must equal zip.
                                                            String check = String.format("%s%s%s%s%s",type,result,ts,"REDEEM_SALT_PLACEHOLDER",hash);
                                                            check = md5(check);
                                                            System.out.println("返回来的数据加密为："+check);
                                                            if(check.equals(zip)){
                                                                // 密钥验证成功
                                                                if(type.equals("0")){
                                                                    and_redeemcoin(Integer.valueOf(result));
                                                                }else{
                                                                    restorecallback(Integer.valueOf(type), 1);
                                                                }
                                                                // The return after posting success keeps control
                                                                // from reaching the failure message below.
                                                                handle_box.sendEmptyMessage(4);
                                                                return;
                                                            }
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                                // 服务器返回的json有问题
                                                handle_box.sendEmptyMessage(3);
                                            }
                                        }).start();
                                    }
                                }
                            })
                            .setNegativeButton("取消",null);
                    redeem.show();
                    break;
                case 3:// 兑换失败
                    builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage("兑换码错误!");
                    builder.setPositiveButton("确定", null);
                    builder.show();
                    break;
                case 4: // 兑换成功
                    builder = new AlertDialog.Builder(mActivity);
                    // get_result_title reads the result field, so the message must be built before
                    // result is reset to "0".
                    builder.setMessage(get_result_title(result));
                    result = "0";
                    builder.setPositiveButton("确定", null);
                    builder.show();
                    break;
            }
        }
    }

    /**
     * Ignores its parameter and works from the type and result fields. Type "0" with result "50"
     * gives "Get 50 Coins!". Types "8" to "19" map to fixed package texts, and any other type
     * gives an empty string. type must be non-null here.
     */
    public String get_result_title(String s) {
        String str = "";
        if (type.equals("0")) {
            str = "Get " + result + " Coins!";
        } else if (type.equals("8")) {
            str = "Get Orc Outfit Package(Boy)!";
        } else if (type.equals("9")) {
            str = "Get Orc Outfit Package(Girl)!";
        } else if (type.equals("10")) {
            str = "Get Headwear Package!";
        } else if (type.equals("11")) {
            str = "Get Contacts Package!";
        } else if (type.equals("12")) {
            str = "Get Azel Package!";
        } else if (type.equals("13")) {
            str = "Get Boy Court Attire Package!";
        } else if (type.equals("14")) {
            str = "Get Girl Court Attire Package!";
        } else if (type.equals("15")) {
            str = "Get Hairstyle Package!";
        } else if (type.equals("16")) {
            str = "Get Gremlin Package!";
        } else if (type.equals("17")) {
            str = "Get The Ultimate Light and Darkness Package!";
        } else if (type.equals("18")) {
            str = "Get Beautiful hat packs!";
        }
        else if (type.equals("19")) {
            str = "Get Unlock the boy Package!";
        }
        return str;
    }

    /**
     * Builds and shows the dialog on the calling thread, so callers must already be on mActivity's
     * UI thread.
     */
    public static void android_alert(String title, String msg) {
        AlertDialog.Builder mybulid = new AlertDialog.Builder(mActivity);
        mybulid.setTitle(title);
        mybulid.setMessage(msg);
        mybulid.setPositiveButton("确定", null);
        mybulid.show();
    }

    /**
     * The argument is not read; it always shares the app icon as a single photo. The first route
     * that works wins: the share dialog, then the share API when the token already holds
     * publish_actions, and otherwise POST_PHOTO is stored and a publish login starts so
     * handlePendingAction can retry.
     */
    public static void android_goShare(int i) {
        Bitmap image = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon);
        // 分享图片
        SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
        List<SharePhoto> photos = new ArrayList<SharePhoto>();
        photos.add(photo);
        SharePhotoContent content = new SharePhotoContent.Builder().setPhotos(photos).build();
        if (canPresentShareDialogWithPhotos) {
            shareDialog.show(content);
        } else if (hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            pendingAction = PendingAction.POST_PHOTO;
            LoginManager.getInstance().logInWithPublishPermissions(mActivity, Arrays.asList(PERMISSION));
        }
    }

    /**
     * Shares a fixed store link. The API route also needs a current Profile; without one,
     * POST_STATUS_UPDATE is stored and a publish login starts.
     */
    public static void android_goShare() {
        Profile profile = Profile.getCurrentProfile();
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=cn.actcap.ayc3en"))
                .build();
        if (canPresentShareDialog) {
            shareDialog.show(content);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            LoginManager.getInstance().logInWithPublishPermissions(mActivity, Arrays.asList(PERMISSION));
        }
    }

    /**
     * Android.获取运营商类型
     *
     * @return int 1:中国移动 2:中国电信 3:中国联通 0：无法获取
     */
    public static int android_operator() {
        // getSimOperator returns the numeric operator code as a string. It is compared exactly:
        // "46000", "46002" or "46007" give 1, "46001" gives 3, "46003" gives 2, and any other
        // value, including an empty one, gives 0.
        String iNumeric = ((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        int iType = 0;
        if (iNumeric != null) {
            if (iNumeric.equals("46000") || iNumeric.equals("46002") || iNumeric.equals("46007")) {
                iType = 1;
            } else if (iNumeric.equals("46001")) {
                iType = 3;
            } else if (iNumeric.equals("46003")) {
                iType = 2;
            }
        }
        return iType;
    }

    /**
     * h获取网络状态  true可以联网  false无法联网
     */
    public static boolean is_can_internet(Activity my) {
        // Any exception, for example from a missing network-state permission, is treated the same
        // as having no connection and gives false.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) my.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return true;
            }
        } catch (Exception io) {
        }
        return false;
    }

    /**
     * Android.获取友盟渠道信息
     *
     * @return 返回String
     */
    public static String android_get_umeng_channel() {
        // Reads the "CHANNEL" meta-data string. If the application has no meta-data bundle, the
        // lookup throws, the exception is caught, and the result is an empty string, as it is for
        // a missing key.
        String channel = "";
        try {
            PackageManager packageManager = mActivity.getPackageManager();
            android.content.pm.ApplicationInfo info = packageManager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString("CHANNEL");
        } catch (Exception e) {
        }
        if (channel == null || channel.equals("")) {
            channel = "";
        }
        return channel;
    }

    /**
     * Android.获取渠道信息
     *
     * @return 返回String
     */
    public static String android_get_channel() {
        // Same body and same "CHANNEL" key as android_get_umeng_channel, so both always return the
        // same value.
        String channel = "";
        try {
            PackageManager packageManager = mActivity.getPackageManager();
            android.content.pm.ApplicationInfo info = packageManager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString("CHANNEL");
        } catch (Exception e) {
        }
        if (channel == null || channel.equals("")) {
            channel = "";
        }
        return channel;
    }

    /**
     * Android.获取游戏version信息
     *
     * @return 返回String
     */
    public static String android_get_game_version() {
        String version = "";
        try {
            PackageManager packageManager = mActivity.getPackageManager();
            android.content.pm.PackageInfo info = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            String v = info.versionName;
            if (v != null && !v.equals("")) {
                // Splitting on dots and joining again keeps "1.2.3" unchanged but drops trailing
                // empty parts: "1.2." becomes "1.2", and "..." becomes "".
                String[] vers = v.split("\\.");
                version = "";
                for (int i = 0; i < vers.length; i++) {
                    version += vers[i];
                    if (i < vers.length - 1) {
                        version += ".";
                    }
                }
            }
        } catch (Exception e) {
        }
        if (version == null || version.equals("")) {
            version = "";
        }
        return version;
    }

    /**
     * Android.获取游戏version Code信息
     *
     * @return 返回String
     */
    public static String android_get_game_code() {
        String version = "";
        try {
            PackageManager packageManager = mActivity.getPackageManager();
            android.content.pm.PackageInfo info = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            // The integer versionCode as decimal text, so 12 gives "12". A lookup failure leaves
            // "".
            version = String.valueOf(info.versionCode);
        } catch (Exception e) {
        }
        if (version == null || version.equals("")) {
            version = "";
        }
        return version;
    }

    /**
     * Android.获取设备的唯一识别码
     *
     * @return 返回String
     */
    public static String android_get_only_id() {
        // A null device id falls back to the fixed string "cannotgetimei". Since this value feeds
        // the redeem hash and query, every device without an id sends the same udid.
        String only = ((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (only != null) {
            return only;
        }
        return "cannotgetimei";
    }

    /**
     * 字符串的md5加密，结果为小写十六进制
     */
    public static String md5(String s) {
        // Each digest byte is split into a high and a low nibble, each mapped through this table.
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'
        };
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes to whatever
            // that charset encodes. A null s throws inside the try and the method returns null.
            byte[] pass = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            //更新摘要
            mdInst.update(pass);
            //获取密文  
            byte[] md = mdInst.digest();
            //把密文转换成十六进制的字符串形式  
            int j = md.length;
            // MD5 yields 16 bytes, so the output is always 32 characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                //每个字节拆成高4位和低4位两个十六进制字符
                byte byte0 = md[i];
                // The byte is sign-extended when promoted to int, so the shifted value needs the
                // 0xf mask. For example, byte 0xA5 (-91) becomes 0xFFFFFFA5, which gives 0xA ('a')
                // here and 0x5 ('5') on the next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * GET 请求指定地址并返回响应内容
     */
    public static String getData(Context context, String urlpath) {
        // Issues a GET with a 10 second connect timeout and reads the body in 10 KB chunks. Any
        // exception, such as a bad URL, a failed connection or an error status on getInputStream,
        // gives null. The bytes are decoded with the default charset.
        try {
            URL url = new URL(urlpath);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[10 * 1024];
            HttpURLConnection mConnection = (HttpURLConnection) url.openConnection();
            mConnection.setConnectTimeout(10 * 1000);// 设置连接超时时间
            mConnection.setRequestMethod("GET");//使用get请求
            InputStream inStream = mConnection.getInputStream();//获取返回数据
            try {
                if (mConnection.getConnectTimeout() > 10000) {
                    return "0";
                }
                while ((len = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
            } finally {
                // The finally block closes the stream and disconnects even when reading throws.
                // The outer catch then turns that exception into null.
                inStream.close();
                mConnection.disconnect();
            }
            return new String(outStream.toByteArray());//返回服务器响应数据字串
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The login request asks for this permission, and hasPublishPermission checks for the same
     * literal on the current token.
     */
    private static final String PERMISSION = "publish_actions";
    /**
     * Records which share to replay after a publish login; handlePendingAction consumes it.
     */
    public static PendingAction pendingAction = PendingAction.NONE;
    public static CallbackManager callbackManager;
    public static ShareDialog shareDialog;
    /**
     * Both flags default to false, so until they are set, shares skip the dialog route and go
     * through the API or login route.
     */
    public static boolean canPresentShareDialog;
    public static boolean canPresentShareDialogWithPhotos;
    public enum PendingAction {
        NONE, POST_PHOTO, POST_STATUS_UPDATE
    }


    /**
     * The field is cleared before dispatching, so a replayed share that still lacks permission
     * stores its action again rather than looping. NONE does nothing.
     */
    public static void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;
        switch (previouslyPendingAction) {
            case POST_PHOTO:
                // The photo branch replays with photoTag, though android_goShare(int) does not
                // read its argument.
                android_goShare(photoTag);
                break;
            case POST_STATUS_UPDATE:
                android_goShare();
                break;
            default:
        }
    }

    /**
     * Cancel and error show the same permission text. A success shows a dialog only when the
     * result carries a post id, so a success without one shows nothing.
     */
    public static FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("HelloFacebook", "Canceled");
            showResult("Cancel", "Unable to perform selected action because permissions were not granted.");
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
            showResult("Error", "Unable to perform selected action because permissions were not granted.");
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.d("HelloFacebook", "Success!");
            if (result.getPostId() != null) {
                showResult("Success","You have shared it successfully!");
            }
        }

        // Builds the dialog against mActivity on the callback's thread, so the callbacks must
        // arrive on the UI thread.
        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(mActivity)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    /**
     * Stores action and dispatches it at once through handlePendingAction. allowNoToken has no
     * effect on what happens.
     */
    public static void performPublish(PendingAction action, boolean allowNoToken) {
        pendingAction = action;
        handlePendingAction();
    }

    private static boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // False when there is no current token, and also when the token lacks publish_actions.
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }


    /**
     * 分享重要变量
     */
    public static int photoTag = 0;


    public static IabHelper mHelper;
    /**
     * android_restore does nothing while this is false, and nothing in this class sets it to true.
     */
    public static boolean iap_is_ok = false;

    /*
     * Restore IAP
     */
    public static void android_restore() {
        if (iap_is_ok) {
            iap.android_restore();
        }
    }

    public static boolean and_canEveryDay() {
        return config_dayoff;
    }

    /**
     * 限时礼包
     */

    public static void showDayPopBox() {
        // Only posts COIN_MES, so it may be called from any thread. The dialog itself is then
        // built on the UI thread.
        b_handler.sendEmptyMessage(COIN_MES);
    }

    /**
     * 支付功能
     */
    public static void pay(final int buy, final int where) {
        //call c,call back
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Base.cpay(buy, where);
            }
        });
    }

    /**
     * 恢复状态
     */
    public static void restorecallback(final int buy, final int where) {
        //call c,call back
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Base.crestorepay(buy, where);
            }
        });
    }

    /**
     * 兑换码设施
     */
    public static void and_redeemcoin(int num) {
        // Unlike pay and restorecallback, this calls the native method right away on the caller's
        // thread; from the redeem path that is the worker thread.
        redeemcoin(num);
    }

    /**
     * 展示插屏广告
     */
    public static void showfull() {
        adManagerShow();
    }

    private static void adManagerShow() {
        ad.and_ShowInterstitialAd();
    }

    //插屏广告展示频率
    public static int and_adpv() {
        // Holds 3 unless the last config fetch supplied a numeric "InterstitialAFrequency".
        return config_frequency;
    }

    /**
     * 判断当前视频功能是否可用
     */
    public static boolean canShowVideo() {
        // Stays true when the config key is missing, and becomes false for any value other than
        // "1".
        return config_video;
    }

    /**
     * 弹出窗
     */
    public static boolean canShowPopBox() {
        // Returns false no matter what the config says.
        return false;
    }

    /**
     * Opens the current moreGameurl in an external viewer. If no app handles the intent, a message
     * is shown instead of the exception propagating.
     */
    public static void and_mgame() {
        try {
            Uri uri = Uri.parse(moreGameurl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(it);
        } catch (ActivityNotFoundException ex) {
            Fiap.showMessage("提示", "您的设备不支持此功能！");
        }
    }

    public static void android_open_ow() {
    }

    public static void and_goContact() {
        // There is no catch here, so ActivityNotFoundException reaches the caller when no app can
        // open the link.
        Uri uri = Uri.parse("http://www.facebook.com/example");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(it);
    }

    /**
     * 写评调用
     */

    private static final int GO_MSG = 7;
    /**
     * These constants, together with the literals 1, 5 and 8, are b_handler's message codes and
     * must stay distinct from one another.
     */
    private static final int STOP_MES = 6;
    private static final int COIN_MES = 9;

    /**
     * Created during class initialisation with the no-argument constructor, so it binds to the
     * looper of the thread that first loads Base, and that thread needs a looper.
     */
    public static Handler b_handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 拉取线上配置
                    // Without a connection, this tick does nothing and the next fetch waits for
                    // the next two-minute run.
                    if (is_can_internet(mActivity)) {
                        // 启动线程
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    // The query carries package name, version name, version code
                                    // and channel, with the values inserted as they are and a
                                    // trailing "&".
                                    String config_request_url = "http://config.example/deploy/aac.php?"
                                            + "package_name="
                                            + mActivity.getPackageName()
                                            + "&version_number="
                                            + android_get_game_version()
                                            + "&code_number="
                                            + android_get_game_code()
                                            + "&channel_code="
                                            + android_get_umeng_channel()

                                            + "&";
                                    Log.e("config_request_url:", "config_request_url：" + config_request_url);
                                    // A blocking GET on the worker thread. A request failure
                                    // throws and is caught by the outer handler, leaving every
                                    // config value as it was.
                                    String jsonString = HttpRequest.get(config_request_url).body();
                                    Log.e("Parser :", "" + jsonString);
                                    // Text that is not JSON throws here, so none of the fields
                                    // below change.
                                    JSONObject myJsonObject = new JSONObject(jsonString);
                                    Log.e("Parser :", "" + myJsonObject.length());
                                    try {
                                        // Only checks that "Ad" exists; its value is discarded and
                                        // config_ad is not written.
                                        myJsonObject.getString("Ad").isEmpty();
                                    } catch (Exception e) {
                                        Log.e("Parser", "ad failed");
                                    }
                                    // 插屏广告地址//
                                    try {
                                        String strings = myJsonObject.getString("fullscreenAd");
                                        if (!strings.isEmpty()) {
                                            config_fullscreen = strings;
                                        }
                                    } catch (Exception e) {
                                        Log.e("Parser", "fullscreen failed");
                                    }

                                    /**
                                     * 更多游戏开始
                                     */
                                    try {
                                        // Every switch below follows the same rule: the value "1"
                                        // gives true, any other value gives false, and a missing
                                        // key falls back. The fallback is false for config_more
                                        // and config_weibo, and true for config_daylogin,
                                        // config_facebook, config_EveryTime and config_video.
                                        config_more = (myJsonObject.getString("isMoregamesEnabled").equals("1"));
                                        if (config_more) {
                                            config_more = true;
                                        } else {
                                            config_more = false;
                                        }
                                        Log.e("config_more", "config_more:" + config_more);
                                    } catch (Exception e) {
                                        config_more = false;

                                        Log.e("Parser", "downurl failed");
                                    }
                                    /**
                                     * 微博分享开始
                                     */
                                    try {
                                        config_weibo = (myJsonObject.getString("weiboSwitch").equals("1"));
                                        if (config_weibo) {
                                            config_weibo = true;
                                        } else {
                                            config_weibo = false;
                                        }
                                        Log.e("config_weibo", "config_weibo:" + config_weibo);
                                    } catch (Exception e) {
                                        config_weibo = false;

                                        Log.e("Parser", "downurl failed");
                                    }
                                    /**
                                     * 每日签到开始
                                     */
                                    try {
                                        config_daylogin = (myJsonObject.getString("dailyPromotion").equals("1"));
                                        if (config_daylogin) {
                                            config_daylogin = true;
                                        } else {
                                            config_daylogin = false;
                                        }
                                        Log.e("config_daylogin", "config_daylogin:" + config_daylogin);
                                    } catch (Exception e) {
                                        config_daylogin = true;
                                        Log.e("Parser", "downurl failed");
                                    }
                                    /**
                                     * facebook分享开始
                                     */
                                    try {
                                        // The Facebook switch is read from the "weixinShare" key.
                                        config_facebook = (myJsonObject.getString("weixinShare").equals("1"));
                                        if (config_facebook) {
                                            config_facebook = true;
                                        } else {
                                            config_facebook = false;
                                        }
                                        Log.e("config_daylogin", "config_facebook:" + config_facebook);
                                    } catch (Exception e) {
                                        config_facebook = true;
                                        Log.e("Parser", "config_facebook failed");
                                    }
                                    /**
                                     * 插屏弹出每次开始
                                     */
                                    try {
                                        config_EveryTime = (myJsonObject.getString("InterstitialAdEveryTime").equals("1"));
                                        if (config_EveryTime) {
                                            config_EveryTime = true;
                                        } else {
                                            config_EveryTime = false;
                                        }
                                        Log.e("config_daylogin", "config_EveryTime:" + config_EveryTime);
                                    } catch (Exception e) {
                                        config_EveryTime = true;
                                        Log.e("Parser", "config_EveryTime failed");
                                    }

                                    /**
                                     * 插屏广告展示频率
                                     */
                                    try {
                                        // org.json getString also turns a numeric value into text,
                                        // so 5 and "5" both give 5. An empty value gives 3, and a
                                        // non-numeric value throws and also gives 3.
                                        String strings = myJsonObject.getString("InterstitialAFrequency");
                                        if (strings.isEmpty()) {
                                            config_frequency = 3;
                                        } else {
                                            config_frequency = Integer.parseInt(strings);
                                            Log.e("Parser", "config_frequency ->" + config_frequency);
                                        }
                                    } catch (Exception e) {
                                        config_frequency = 3;
                                        Log.e("Parser", "config_frequency failed");
                                    }

                                    /**
                                     * 视频功能开始
                                     */
                                    try {
                                        // Only "1" enables video, any other value disables it, and
                                        // a missing key leaves it enabled.
                                        String strings = myJsonObject.getString("isVideoEnabled");
                                        if (strings.equals("1")) {
                                            config_video = true;
                                        } else {
                                            config_video = false;
                                            Log.e("Parser", "config_video true");
                                        }
                                    } catch (Exception e) {
                                        config_video = true;
                                        Log.e("Parser", "config_video failed");
                                    }
                                    /**
                                     * 免费金币开始
                                     */
                                    try {
                                        // Only checks that "freecoin" exists; its value is not
                                        // stored.
                                        myJsonObject.getString("freecoin").equals("1");
                                    } catch (Exception e) {
                                        Log.e("Parser", "config_free failed");
                                    }

                                    /**
                                     * 微博地址
                                     */
                                    try {
                                        // An empty or missing "GoWeiboURL" falls back to the fixed
                                        // profile address.
                                        sendurl = myJsonObject.getString("GoWeiboURL");
                                        if (sendurl.isEmpty()) {
                                            sendurl = "http://weibo.com/u/example";
                                        }
                                        Log.e("sendurl", "sendurl:" + sendurl);
                                    } catch (Exception e) {
                                        sendurl = "http://weibo.com/u/example";
                                        Log.e("Parser", "weibo failed");
                                    }
                                    /**
                                     * 更多游戏地址
                                     */
                                    try {
                                        // An empty or missing "MoreGameURL" restores the same
                                        // default used at declaration.
                                        moreGameurl = myJsonObject.getString("MoreGameURL");
                                        if (moreGameurl.isEmpty()) {
                                            moreGameurl = "http://games.example/google_play/";
                                        }
                                        Log.e("moreURL", "moreURL:" + moreGameurl);
                                    } catch (Exception e) {
                                        moreGameurl = "http://games.example/google_play/";
                                        Log.e("Parser", "moreURL failed");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // 服务器访问错误
                                    Log.e("Parser", "parse failed");
                                }
                            }
                        }).start();
                    }
                    break;
                case GO_MSG:// 写评
                    try {
                        // The market scheme opens the store app on this package's page. If no app
                        // handles it, a message is shown.
                        Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException ex) {
                        Fiap.showMessage("提示", "您的设备不支持此功能！");
                    }
                    break;
                case 5:// 敏感词提示
                    // Posted by equalsName when a name contains a listed word.
                    Toast.makeText(mActivity, "您输入的内容含敏感词汇请修改！", Toast.LENGTH_LONG).show();
                    break;
                case STOP_MES: {// 停止服务 退出游戏
                    // On confirm, the process is killed at once, so no activity lifecycle
                    // callbacks run.
                    new AlertDialog.Builder(mActivity)
                            .setTitle("Hint")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setMessage("Quit Game？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            })
                            .setNegativeButton("取消", null).create().show();
                    break;
                }

                case 8: {// 暂不支持的功能
                    new AlertDialog.Builder(mActivity)
                            .setTitle("Hint")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setMessage("此版本暂不支持此功能！")
                            .setPositiveButton("确定", null).show();

                    break;
                }
                case COIN_MES: {// 限时特惠
                    // Already on b_handler's thread, but runOnUiThread makes sure the dialog is
                    // built on mActivity's UI thread. Confirming calls iap.BuytimeBox.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            new AlertDialog.Builder(mActivity)
                                    .setTitle("Hint")
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setMessage("您要购买限时特惠吗？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int i) {
                                            iap.BuytimeBox();
                                        }
                                    })
                                    .setNegativeButton("取消", null).create().show();
                        }
                    });
                }
            }
        }
    };

    public boolean pupdata = false;

    // 兑换码
    public static void android_redeem() {
        // With no connection, it shows a notice on the UI thread and returns without touching
        // handle_box.
        if (!is_can_internet(mActivity)) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    new AlertDialog.Builder(mActivity)
                            .setTitle("Hint")
                            .setMessage("连接不到网络。")
                            .setPositiveButton("确定", null).create().show();
                }
            });
            return;
        }
        msg_title = "请输入兑换码";
        // msg_title must be set before posting, because message 2 reads it when the dialog is
        // built. handle_box must already exist, which needs a constructed Base.
        handle_box.sendEmptyMessage(2);
    }

    /**
     * 判断是否有SDCard
     */
    public static boolean checkSDCard() {
        // True only for the exact MEDIA_MOUNTED state, so read-only or absent storage gives false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static int cans;

    public static int and_canShowGBA() {
        Log.e("GBA_VALUE", "cans:" + cans);
        Log.e("GBA_VALUE_sendurl", "sendurl:" + sendurl);
        // Returns cans, which stays 0 unless something outside this class sets it.
        return cans;
    }

    public static boolean and_canComment() {
        // Reports only whether the device is online; nothing else about commenting is checked.
        return is_can_internet(mActivity);
    }

    public static void and_comment() {
        b_handler.sendEmptyMessage(GO_MSG);
    }

    public static void and_exit_game() {
        b_handler.sendEmptyMessage(STOP_MES);
    }

    public static int cand = 0;

    public static int and_canShowQiang() {
        Log.e("can show qiang", "" + config_walls.size());
        // Gives 1 for a non-empty config_walls and 0 for an empty one.
        if (config_walls.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int and_howManyQiang() {
        return config_walls.size();
    }

    public static void and_facebookAttention() {
        // Like and_goContact, it has no catch, so a missing viewer app throws to the caller.
        Uri uri = Uri.parse("https://www.facebook.com/example-page-0000000000000000/?view_public_for=0000000000000000");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(it);
    }

    public static void and_showGBA() {
    }

    /**
     * 生成订单号：渠道_随机数+时间戳+随机数
     */
    public static String get_order_id() {
        // The id is the channel, an underscore, a four-digit random number, the current millis and
        // another four-digit random number. For example, channel "gp", 1234 and 5678 give
        // "gp_1234" + millis + "5678". An empty channel gives an id that starts with "_".
        long first = get_round(1111, 9999);
        long second = get_round(1111, 9999);
        return android_get_umeng_channel() + "_" + first + System.currentTimeMillis() + second;
    }

    public static long get_round(int min, int max) {
        // Math.random is in [0, 1), so with 1111 and 9999 the value is 8888 × r + 1111, rounded; r
        // = 0.5 gives 5555. Both ends are reachable, but each covers only half as wide a slice of
        // r as the values between them.
        return Math.round(Math.random() * (max - min) + min);
    }

    /**
     * 检查名字是否含敏感词，含有时提示并返回false
     */
    public static boolean equalsName(String name) {
        // Every word is checked even after a match, and any match posts message 5 and gives false.
        // A missing word file gives an empty map and true. A null name throws inside the loop,
        // which is caught, and the method returns true.
        Log.e("Username", "" + name);
        boolean isValid = true;
        try {
            Map<Integer, String> words = readTxtFile();
            isValid = true;
            // get(i) finds every word because readTxtFile stores the words under consecutive keys
            // starting at 0.
            for (int i = 0; i < words.size(); i++) {
                if (name.toLowerCase().contains(words.get(i).toLowerCase())) {
                    isValid = false;
                }
            }
            if (!isValid) {
                b_handler.sendEmptyMessage(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * 读取assets中的敏感词列表
     */
    public static Map<Integer, String> readTxtFile() {
        // Reads "sensitive.txt" from assets with the default charset and keeps, from each
        // non-empty line, the text before the first '+'. For example, "abc+1" stores "abc". A read
        // error returns whatever was collected up to that point.
        Map<Integer, String> words = new HashMap<Integer, String>();
        try {
            InputStream inStream = mActivity.getAssets().open("sensitive.txt");
            InputStreamReader reader = new InputStreamReader(inStream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            int index = 0;
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!"".equals(line)) {
                    String word = line.split("\\+")[0];
                    words.put(index, word);
                    index++;
                }
            }
            reader.close();
            bufferedReader.close();
            return words;
        } catch (Exception e) {
            Log.e("读取文件内容出错", "读取文件内容出错");
            e.printStackTrace();
        }
        return words;
    }

    /**
     * POST 表单请求
     */
    public static class B_send {
        /**
         * Posts params as a UTF-8 form. Any HTTP status is read as a body, and only an exception
         * gives null.
         */
        public static String send(String url, List<NameValuePair> params, int timeout) {
            try {
                HttpPost post = new HttpPost(url);
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                BasicHttpParams httpParams = new BasicHttpParams();
                DefaultHttpClient client = new DefaultHttpClient(httpParams);
                // Only the read timeout is set, in milliseconds; connecting uses the client's
                // default.
                HttpConnectionParams.setSoTimeout(httpParams, timeout);
                return generateString(client.execute(post).getEntity().getContent());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Lines are joined without their line breaks, so a body of "a" newline "b" becomes "ab".
         * The reader and the stream are both closed in finally, and an encoding or read error
         * gives null.
         */
        private static String generateString(InputStream stream) {
            StringBuilder sb = new StringBuilder();
            InputStreamReader reader = null;
            try {
                reader = new InputStreamReader(stream, "utf-8");
                BufferedReader bufferedReader = new BufferedReader(reader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return sb.toString();
        }
    }


}
