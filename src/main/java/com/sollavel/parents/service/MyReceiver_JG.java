/*
 * Handles broadcasts from the push SDK by branching on the action string. Registration,
 * custom-message, rich-push callback and connection-change actions are only logged. A received
 * notification triggers a receipt upload to the server. An opened notification sends the user to a
 * screen. Both notification paths read IDs from the notification's EXTRA JSON; the receipt also
 * adds the stored user ID and key from SPUtils, is posted through BaseService, and is handled by
 * its returned error code. printBundle only builds the log text of every extra.
 */
package com.sollavel.parents.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sollavel.parents.activity.Health_Report;
import com.sollavel.parents.activity.Message_info;
import com.sollavel.parents.activity.WechatMsg_Activity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.MyreceiverBean;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver_JG extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Declared outside the branches and starts as an empty string; it takes SCHOOL_ID only
        // when the notification extras parse that far.
        String schid = "";
        Bundle bundle = intent.getExtras();
        LogUtils.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.e("REGID：" + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            String extras = bundle.getString("cn.jpush.android.EXTRA");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            LogUtils.e("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String alert = bundle.getString("cn.jpush.android.ALERT");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            String uuid = "";// 消息id
            String stuid = "";//学生id
            String claid = "";//班id
            // The getString calls run in order, so a missing key throws and leaves that field and
            // all later ones at their empty defaults; for example, if STU_ID is absent, uuid is
            // set but stuid, claid and schid stay empty.
            try {
                JSONObject jobj = new JSONObject(extras);
                uuid = jobj.getString("UUID");
                stuid = jobj.getString("STU_ID");
                claid = jobj.getString("CLA_ID");
                schid = jobj.getString("SCHOOL_ID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.e("消息通知/" + title + "/" + alert + "/" + extras);
            SPUtils sp = MyApplication.getSPUtils();

            // 提交消息回执
            BaseService instanst = new BaseService();
            JSONObject jobj_post = new JSONObject();
            try {
                jobj_post.put("USERID", sp.getString("pi_id"));
                jobj_post.put("KEY", sp.getString("key"));
                jobj_post.put("MSG_ID", uuid);
                // Sends the parsed school ID; the stored school_id value is used only when schid
                // is null.
                jobj_post.put("SCH_ID", schid == null ? sp.getString("school_id") : schid);
                jobj_post.put("CLA_ID", claid);
                jobj_post.put("STU_ID", stuid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The message, class and student IDs must all be non-empty, which also blocks the
            // upload when parsing stopped partway; the school ID is not checked, so it may go out
            // as an empty string.
            if (EmptyUtils.isNotEmpty(uuid) && EmptyUtils.isNotEmpty(claid) && EmptyUtils.isNotEmpty(stuid)) {
                //有空的字段就不上传回执
                instanst.getServerData("https://www.school-portal.example/app_parent_new/msgback.do", jobj_post, new MyreceiverBean(), new BaseService.DataInterface() {
                    @Override
                    public void returnBean(BaseBean iBean, String weburl) {
                        LogUtils.e(iBean.toString());
                        MyreceiverBean bean = (MyreceiverBean) iBean;
                        // ERRCODE "0" means the receipt was accepted, "2" or "3" broadcasts
                        // ForceOfflineReceiver.ACTION, and any other code shows ERRMSG as a short
                        // toast.
                        if (bean.ERRCODE.equals("0")) {
                            LogUtils.e("收到消息已上传成功");
                        } else {
                            //取消登录状态
                            if (bean.ERRCODE.equals("2") || bean.ERRCODE.equals("3")) {
                                Intent mIntent = new Intent(ForceOfflineReceiver.ACTION);
                                MyApplication.getContext().sendBroadcast(mIntent);
                            } else
                                ToastUtils.showShortToast(MyApplication.getContext(), bean.ERRMSG);
                        }
                    }

                    @Override
                    public void returnError(Call call, Exception e, int id) {
                        // The failure toast depends on NetUtils: with a network present the server
                        // call is reported as failed, otherwise the user is asked to check
                        // connectivity.
                        if (NetUtils.hasNetwork(MyApplication.getContext())) {
                            Toast_Util.showToast("网络异常,访问服务器失败");
                        } else {
                            Toast_Util.showToast("请检查网络状态");
                        }
                    }
                });
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Any exception in parsing or in the chosen branch, such as a missing key, is caught
            // below and falls through to the default Message_info screen.
            String json = bundle.getString("cn.jpush.android.EXTRA");
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                LogUtils.e("jPushType", jsonObject.toString());
                String jsonString = jsonObject.toString();
                // The JSON text is searched for key names, so MSGTYPE takes priority and
                // PUSH_SOURCE is checked only when MSGTYPE is absent; a MSGTYPE other than "0"
                // goes to the default screen.
                if (jsonString.contains("MSGTYPE")) {
                    if (jsonObject.getString("MSGTYPE") != null && jsonObject.getString("MSGTYPE").equals("0")) {//体检的
                        Intent intents = new Intent(context, Health_Report.class);
                        intents.putExtra("PHYSICALID", jsonObject.getString("PHYSICALID"));
                        // AGE is cast to String, so a numeric AGE value throws ClassCastException
                        // and the default screen opens instead.
                        intents.putExtra("AGE", (String) jsonObject.get("AGE"));
                        // NEW_TASK is required to start an activity from a receiver context;
                        // CLEAR_TOP brings an existing instance of the target forward and closes
                        // the activities above it.
                        intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intents);
                        // Returning here stops the default Message_info screen from also
                        // launching.
                        return;
                    }
                } else if (jsonString.contains("PUSH_SOURCE")) {
                    // Only PUSH_SOURCE "wechat" together with PUSH_TYPE "1" opens
                    // WechatMsg_Activity with the URL; every other combination reaches the default
                    // screen.
                    if (jsonObject.get("PUSH_SOURCE") != null && jsonObject.get("PUSH_SOURCE").equals("wechat"))
                        if (jsonObject.get("PUSH_TYPE") != null && jsonObject.get("PUSH_TYPE").equals("1")) {
                            //代表微信的 1代表有链接的
                            Intent linkIntent = new Intent(context, WechatMsg_Activity.class);
                            linkIntent.putExtra("URL", jsonObject.getString("URL"));
                            linkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(linkIntent);
                            return;
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Default destination, reached when no special case returned; it receives the whole
            // original bundle, so every push extra arrives unchanged.
            Intent i = new Intent(context, Message_info.class);
            i.putExtras(bundle);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

            LogUtils.e("[MyReceiver] 用户点击打开了通知");
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Reads false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtils.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.e("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key is read with the getter matching its stored type: the notification ID as int,
        // the connection flag as boolean, EXTRA expanded to one line per JSON key, and everything
        // else as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is logged and skipped, so it adds nothing to the result.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.e("This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each JSON entry becomes its own line under the EXTRA key, for example
                        // "key:cn.jpush.android.EXTRA, value: [UUID - …]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON only logs an error; lines appended before the failure
                    // stay in the result.
                    LogUtils.e("Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Every entry starts with a newline, so an empty bundle yields an empty string.
        return sb.toString();
    }
}
