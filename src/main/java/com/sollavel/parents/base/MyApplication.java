/*
 * Sets up app-wide services when the process starts and exposes them through static accessors.
 * attachBaseContext installs MultiDex before onCreate runs. onCreate then stores the context,
 * creates the shared SPUtils and initialises networking, both loggers, image loading and JPush. It
 * also registers the forced-logout receiver, resets the StrictMode VM policy on M and above, and
 * hands itself to PictureAppMaster. Every static getter returns null until onCreate has run.
 */
package com.sollavel.parents.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.lzy.okgo.OkGo;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.service.ForceOfflineReceiver;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.SPUtils;
import com.minobex.blepenlib.data.BleDevice;

/**
 * 作用：程序入口
 */

public class MyApplication extends Application implements IApp {

   /**
    * Created once in onCreate with the name "userinfo". getSPUtils hands out this single shared
    * instance, which is null before that point.
    */
   private static SPUtils mSPUtils;
   private static Context context;
   private static MyApplication instance;


   public static Intent intent;
   public static Context applicationContext;
   private static boolean lelinkFlag;

   public static String registId;

   public static String currentUserNick = "";
   public final String PREF_USERNAME = "username";
   public static String USERKEY;

   public static BleDevice mBleDevice;

   @Override
   public void onCreate() {
      super.onCreate();
      // Assigned first because the second LogUtils init and the JPush registration lookup below
      // both take this context.
      context = getApplicationContext();

      mSPUtils = new SPUtils("userinfo");

      //OKGO请求框架
      OkGo.init(this);
      LogUtils.init(true, true, 'v', "TAG");
      com.sollavel.parents.chengtianqi.LogUtils.init(context, true, true, 'v', "TAG");

      //初始化Fresco
      Fresco.initialize(this);

      //极光
      JPushInterface.setDebugMode(true);
      JPushInterface.init(this);

      // Read once right after init and logged only when non-empty. getRegist asks JPush again on
      // each call instead of returning this stored copy.
      registId = JPushInterface.getRegistrationID(context);
      if (EmptyUtils.isNotEmpty(registId)) {
         LogUtils.e(registId);
      }

      //强制下线（登录失效）
      registerReceiver(new ForceOfflineReceiver(), new IntentFilter(ForceOfflineReceiver.ACTION));

      applicationContext = this;
      // Must be set before the PictureAppMaster call below, which receives this field; moving that
      // call above here would pass null.
      instance = this;
      //重置 VmPolicy
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
         // An empty builder gives a policy with no VM checks, so this switches VM-level StrictMode
         // checking off for the process. Below M the existing policy is left as it was.
         StrictMode.setVmPolicy(builder.build());
      }

      PictureAppMaster.getInstance().setApp(instance);

   }

   /**
    * 极光获取设备id
    */

   public static String getRegist() {
      return JPushInterface.getRegistrationID(context);
   }

   public static SPUtils getSPUtils() {
      return mSPUtils;
   }

   public static Context getContext() {
      return context;
   }

   public static Intent getIntent(Class c) {
      // Each call replaces the shared static intent, so reading MyApplication.intent afterwards
      // yields the most recently built one.
      intent = new Intent(context, c);
      return intent;
   }


   public static MyApplication getInstance() {
      return instance;

   }

   public static boolean getLeLink() {
      return lelinkFlag;

   }


   @Override
   public Context getAppContext() {
      return context;
   }

   @Override
   public PictureSelectorEngine getPictureSelectorEngine() {
      return null;
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // Runs in attachBaseContext, which precedes onCreate, so classes in secondary dex files can
      // be loaded before any of the initialisation above touches them.
      MultiDex.install(this);
   }


}
