/*
 * Sends HTTP requests through OkGo and hands parsed replies back through DataInterface. Each
 * method posts JSON, posts form fields or sends a GET. On success, Gson parses the body into the
 * runtime class of the baseBean passed in, then returnBean receives that object and the raw text.
 * A body Gson cannot parse is only logged, so the caller gets neither returnBean nor returnError.
 * Request failures reach returnError with type 0, or type 1 from getServerPostMap.
 */
package com.sollavel.parents.base;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sollavel.parents.chengtianqi.LogUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BaseService {

    /**
     * 上传服务器
     *
     * @param json json串
     */
    public void UpFileToServer(String url, String json, final BaseBean baseBean, final DataInterface dataInterface) {
        // Posts json unchanged as the request body, tagged with this service so all requests it
        // starts share one tag.
        OkGo.post(url)
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            // baseBean serves only as a type sample: Gson builds a new instance of
                            // its class from the reply, so pass a subclass such as
                            // HealthReport_Chart_Bean to get that subclass's fields filled.
                            BaseBean bean = gson.fromJson(s, baseBean.getClass());
                            dataInterface.returnBean(bean, s);
                        } catch (Exception e) {
                            LogUtils.e("Gson解析错误", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("错误信息", "请检查网络状态");
                        dataInterface.returnError(call, e, 0);
                        OkGo.getInstance().cancelTag(this);
                    }
                });
    }

    /**
     * Same flow as UpFileToServer, but the body comes from json.toString, so json must not be
     * null.
     */
    public void getServerData(String url, JSONObject json, final BaseBean baseBean, final DataInterface dataInterface) {
        OkGo.post(url)
                .tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            BaseBean bean = gson.fromJson(s, baseBean.getClass());
                            dataInterface.returnBean(bean, s);
                        } catch (Exception e) {
                            LogUtils.e("Gson解析错误", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("错误信息", "请检查网络状态");
                        dataInterface.returnError(call, e, 0);
                        OkGo.getInstance().cancelTag(this);
                    }
                });
    }

    /**
     * Lets the caller choose the request tag, so requests started here can be cancelled through
     * OkGo by that tag, apart from this service.
     */
    public void getServerData2(Object tag, String url, JSONObject json, final BaseBean baseBean, final DataInterface dataInterface) {
        OkGo.post(url)
                .tag(tag)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            BaseBean bean = gson.fromJson(s, baseBean.getClass());
                            dataInterface.returnBean(bean, s);
                        } catch (Exception e) {
                            LogUtils.e("Gson解析错误", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("错误信息", "请检查网络状态");
                        dataInterface.returnError(call, e, 0);
                        OkGo.getInstance().cancelTag(this);
                    }
                });
    }

    /**
     * Sends params as GET query parameters and logs the raw reply before handing it on.
     */
    public void requestGetServerData(Object tag, String url, Map params, final BaseBean baseBean, final DataInterface dataInterface) {
        OkGo.get(url)
                .tag(tag)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            BaseBean bean = gson.fromJson(s, baseBean.getClass());
                            Log.d("error_Log", "接口返回数据=" + s);
                            dataInterface.returnBean(bean, s);
                        } catch (Exception e) {
                            LogUtils.e("Gson解析错误", e.toString());
                            Log.d("error_Log", "Gson解析错误=" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.d("错误信息", "请检查网络状态");
                        Log.d("error_Log", "error_Log=" + "请检查网络状态");
                        Log.d("error_Log", "error_Log---" + e.toString());
                        dataInterface.returnError(call, e, 0);
                        OkGo.getInstance().cancelTag(this);
                    }
                });
    }


    /**
     * Posts JSON and only writes the reply to the log; nothing is passed back to the caller.
     */
    public void getServerString(String url, JSONObject json) {
        OkGo.post(url)
                .tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Logcat cuts off very long messages, so longer replies are logged in
                        // 4000-character pieces. A 9500-character reply gives chunkCount 2 and
                        // pieces 0-3999, 4000-7999 and 8000 to the end.
                        if (s.length() > 4000) {
                            int chunkCount = s.length() / 4000;     // N块内容
                            for (int i = 0; i <= chunkCount; i++) {
                                int max = 4000 * (i + 1);
                                if (max >= s.length()) {
                                    Log.v("TAG", "chunk " + i + " of " + chunkCount + ":" + s.substring(4000 * i));
                                } else {
                                    Log.v("TAG", "chunk " + i + " of " + chunkCount + ":" + s.substring(4000 * i, max));
                                }
                            }
                        } else {
                            Log.v("TAG", s);
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("错误信息", "登录有问题。。。。" + e);
                    }
                });
    }

    /**
     * Posts params as form fields rather than JSON. A parse failure prints a stack trace, and
     * errors report type 1 without the tag cancellation the other methods make.
     */
    public void getServerPostMap(String url, Map params, final BaseBean baseBean, final DataInterface dataInterface) {
        OkGo.post(url)
                .tag(this)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            BaseBean bean = gson.fromJson(s, baseBean.getClass());
                            dataInterface.returnBean(bean, s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("错误信息", "请检查网络状态");
                        dataInterface.returnError(call, e, 1);
                    }
                });
    }

    /**
     * Callback pair for raw text replies: an error description, or the JSON string.
     */
    public interface JsonDataInterface {
        void getError(String call);

        void getJson(String s);
    }

    /**
     * Receives either the parsed bean together with the raw body, or the failed call with its
     * exception and a type code: 0 from the JSON and GET requests, 1 from getServerPostMap.
     */
    public interface DataInterface {
        void returnBean(BaseBean baseBean, String data);

        void returnError(Call call, Exception e, int type);
    }

}
