/*
 * Static entry points that forward each call to Base or to its ad, purchase and video helpers
 * (Base.ad, Base.iap, Base.tv), so those fields must be set before any call. c2d_isGameExitAlert
 * and c2d_qudao return fixed values instead. The share methods log first and then swallow any
 * exception from publishing.
 */
package com.fentavik;

import android.util.Log;

public class  Fentavik {
	
		public static int c2d_get_operator(){
			 return Base.android_operator();
		}
	
		public static void c2d_alert(String message,String title) {
			
			// Base.android_alert takes title first, so the two arguments are passed in reverse
			// order.
			Base.android_alert(title, message);
			
		}

		public static boolean c2d_NameShield(String whichName){
			return Base.equalsName(whichName);
		}
		
		public static boolean c2d_canEveryDay(){
			return Base.and_canEveryDay();
		}
	
		public static boolean c2d_canComment() {
		return Base.and_canComment();
		}
	
		public static void c2d_goShare() {
			Log.e("c2d_goShare", "c2d_goShare");
			// Any exception from publishing is caught and dropped, so a failed share gives the
			// caller no signal.
			try {
				Base.performPublish(Base.PendingAction.POST_STATUS_UPDATE, Base.canPresentShareDialog);
			} catch (Exception e) {
			}
		}
	
		public static void c2d_goShare(int tag) {
			Log.e("c2d_goShare", "c2d_goShare");
			// The tag is stored in Base before publishing so the photo post can read it.
			Base.photoTag = tag;
			try {
				Base.performPublish(Base.PendingAction.POST_PHOTO,
						Base.canPresentShareDialogWithPhotos);
			} catch (Exception e) {
			}
		}
	
		public static void c2d_restore() {
			Log.e("c2d_restore", "c2d_restore");
			Base.android_restore();
	
		}
	
		public static void c2d_showAd() {
			Base.ad.and_showAd();
		}
	
		public static void c2d_hideAd() {
			Base.ad.and_hideAd();
		}
	
		public static void c2d_ShowInterstitialAd() {
			Base.showfull();
		}
	
		public static int c2d_howManyqiang() {
			return Base.and_howManyQiang();
		}
	
		public static void c2d_showWhichQiang(int skuId) {
			Base.android_open_ow();
		}
	
		public static int c2d_canShowQiang() {
			return Base.and_canShowQiang();
		}
	
		public static String c2d_get_umeng_channel() {
			return Base.android_get_umeng_channel();
		}
	
		public static String c2d_get_game_version() {
			return Base.android_get_game_version();
		}
	
		public static String c2d_get_game_code() {
			return Base.android_get_game_code();
		}
	
		public static void c2d_redeem() {
			Base.android_redeem();
		}
	
		public static void c2d_goContact() {
			Base.and_goContact();
		}
	
		public static void c2d_pay(int productID) {
			Log.e("c2d_pay", "productId:" + productID);
			Base.iap.android_pay(productID);
		}
	
		public static String c2d_get_price(int sku) {
			return Base.iap.get_price(sku);
		}
		public static String c2d_localprice(int i) {
			return Base.iap.only_price(i);
		}
	
		public static void c2d_moregames() {
			Base.and_mgame();
		}
	
		public static void c2d_comment() {
			Base.and_comment();
		}
	
		public static void c2d_exit_game() {
			Base.and_exit_game();
		}
	
		public static void c2d_facebookAttention() {
			Base.and_facebookAttention();
		}
		public static int c2d_isGameExitAlert(){
			// Always 0, without asking Base.
			return 0;
		}
	
		public static int c2d_canShowGBA() {
			return Base.and_canShowGBA();
		}
	
		public static void c2d_showGBA() {
			Base.and_showGBA();
		}
	
		public static void everyDayPopBox() {
			Base.showDayPopBox();
		}
	
		public static boolean everyDayPopBoxOnOff() {
			return Base.canShowPopBox();
		}
	
		public static int c2d_get_ismusic() {
			return Base.iap.and_sound();
		}
	
		public static int c2d_qudao() {
			// Always 5, without asking Base.
			return 5;
	
		}
	
		public static int c2d_getShowMonth() {
			return Base.and_adpv();
		}
		public static boolean c2d_canshowTV() {
			return Base.canShowVideo();
		}
		public static void c2d_showTV() {
			Base.tv.showTV();
		}

}
