/*
 * Turns a BaseRequestParam into a background POST and routes the parsed reply to a VSApiInterFace.
 * putParam stamps a request ID on the param and wraps it in a VsCommunityRequestParam, stored
 * under its action ID. It then has initParam build a VsCommunityHttpRequestThread whose listener
 * parses the reply, and sendRequest starts that thread. The instance holds only one pending thread
 * and one callback, so each putParam replaces whatever the previous call set up, and only the last
 * one is sent. Callbacks run on the request thread, not on the caller's thread.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;

import com.obsavel.videodownload.VsCommunity.entity.BaseRequestParam;

import app.media.file.DebugConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class VSCommunityRequest {
    public Context mContext;
    public VSCommunityRequest _CommunityRequest;
    public static final String TAG = "VSCommunityRequest";
    /**
     * Holds one entry per action ID, so putting a second param with the same ID replaces the
     * first; initParam reads the thread's param back from here.
     */
    public HashMap<String, VsCommunityRequestParam> RequestParamTable =
            new HashMap<String, VsCommunityRequestParam>();
    /**
     * Rebound by every initParam; doCallBack drops results while it is null.
     */
    public VSApiInterFace _ApiInterFaceCallBack;
    /**
     * Built by initParam and started by sendRequest; a Java Thread can be started only once, so
     * sending again needs a fresh putParam.
     */
    public VsCommunityHttpRequestThread mCommunityHttpRequestThread;

    /**
     * Chains putParam calls onto the one VSCommunityRequest it owns and then sends it; because
     * each putParam overwrites the pending thread, chaining several sends only the last.
     */
    public static class Builder {
        public VSCommunityRequest communityRequest = new VSCommunityRequest();

        public Builder putParam(BaseRequestParam baseRequestParam, Context appContext,
                VSApiInterFace ApiInterFaceCallBack) {
            communityRequest.putParam(baseRequestParam, appContext, ApiInterFaceCallBack);
            return this;
        }

        public Builder putParam(BaseRequestParam baseRequestParam, Context appContext,
                VSCommunityUI communityUi, VSApiInterFace ApiInterFaceCallBack) {
            communityRequest.putParam(baseRequestParam, appContext, communityUi,
                    ApiInterFaceCallBack);
            return this;
        }

        public void sendRequest() {
            communityRequest.sendRequest();
        }
    }

    /**
     * Creates the cached instance on the first call and returns that same object afterwards, but
     * the cache lives in this object's own field, so separate VSCommunityRequest objects each get
     * their own.
     */
    public VSCommunityRequest getInstance() {
        if (_CommunityRequest == null) {
            _CommunityRequest = new VSCommunityRequest();
        }
        return _CommunityRequest;
    }

    private void doCallBack(final String actionId, final int retCode, final String json) {
        if (_ApiInterFaceCallBack == null) {
            return;
        }
        _ApiInterFaceCallBack.VideoShowActionApiCallBake(actionId, retCode, json);
    }

    /**
     * Binds the callback and builds, without starting, a thread for the param stored under
     * requestActionId; that param must already be in RequestParamTable, which putParam ensures by
     * putting it first.
     */
    public void initParam(final String requestActionId, final VSApiInterFace ApiInterFaceCallBack) {
        _ApiInterFaceCallBack = ApiInterFaceCallBack;
        mCommunityHttpRequestThread =
                new VsCommunityHttpRequestThread(RequestParamTable.get(requestActionId),
                        new VSAsyncRequestEntity.ResponseListener() {
                            @Override
                            public void ResponseCallBack(String result) {
                                try {
                                    // A null context drops the reply without notifying anyone.
                                    if (mContext == null) {
                                        return;
                                    }
                                    String msg = "ResponseCallBack为" + result;
                                    if (DebugConfig.debugEnabled) {
                                        if (msg != null) {
                                            Thread.currentThread().getName();
                                        }
                                        ;
                                    }
                                    // An empty reply, which the request thread sends on a non-200
                                    // status or on any send failure, reaches the callback as
                                    // action "", code 0, body "".
                                    if (result == null || result.length() == 0) {
                                        _ApiInterFaceCallBack.VideoShowActionApiCallBake("", 0, "");
                                        return;
                                    }
                                    // The body must be a JSON object with actionId and retCode. A
                                    // missing key or a retCode that does not parse as an int
                                    // is printed and reaches the callback as ("", 0, "").
                                    String actionId;
                                    int retCode;
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        actionId = jsonObject.getString("actionId");
                                        retCode =
                                                Integer.valueOf(jsonObject.getString("retCode"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        doCallBack("", 0, "");
                                        return;
                                    }
                                    // For a body {"actionId":"/user/login.htm","retCode":"1"} this
                                    // yields retCode 1, and the callback receives the whole raw
                                    // body, not just the two parsed fields.
                                    doCallBack(actionId, retCode, result);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Prepares but does not send a request: it stores the context, stamps a fresh request ID on
     * the caller's param, registers the wrapped param and builds its thread.
     */
    public void putParam(BaseRequestParam baseRequestParam, Context appContext,
            VSApiInterFace ApiInterFaceCallBack) {
        try {
            if (baseRequestParam == null) {
                throw new NullPointerException("VSCommunityRequest request param is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = appContext;
        String msg = "show()" + baseRequestParam.getActionId();
        if (DebugConfig.debugEnabled) {
            if (msg != null) {
                Thread.currentThread().getName();
            }
            ;
        }
        // The ID is written into the caller's BaseRequestParam itself, which becomes the data
        // field, so the JSON body sent later carries it.
        String requestID = VSCommunityUtils.getRequestID(appContext);
        baseRequestParam.setRequestId(requestID);
        VsCommunityRequestParam requestParam = new VsCommunityRequestParam();
        requestParam.setActionID(baseRequestParam.getActionId());
        requestParam.setData(baseRequestParam);
        requestParam.setParam_type(baseRequestParam.getParam_type());
        // Login and register requests also record their request ID in shared preferences under
        // xvideoshoweditor_LoginID and in VscUserinfoSession; the putParam variant that takes a UI
        // records it only in the session.
        if (requestParam.getActionID().equals("/user/login.htm")
                || requestParam.getActionID().equals("/user/register.htm")) {
            // 保存请求Id
            VsCommunityKeySharedPreferences.put(appContext, "xvideoshoweditor_LoginID",
                    baseRequestParam.getRequestId());
            VscUserinfoSession.setLoginRequestId(baseRequestParam.getRequestId());
            ;
        }
        if (RequestParamTable.get(requestParam.getActionID()) != null) {
            RequestParamTable.remove(requestParam.getActionID());
        }
        RequestParamTable.put(requestParam.getActionID(), requestParam);
        // This call must come after the table put, since initParam looks the param up by action
        // ID.
        initParam(requestParam.getActionID(), ApiInterFaceCallBack);
    }

    /**
     * Starts the thread built by the last putParam, so it must be called after putParam and at
     * most once per putParam. With no network it returns silently, and the callback is never
     * invoked.
     */
    public void sendRequest() {
        boolean iNetState = VSCommunityUtils.isConnectNetWork(mContext, false);
        if (!iNetState) {
            return;
        }
        mCommunityHttpRequestThread.start();
    }

    /**
     * Works like the other initParam, but also hands communityUi to the thread for per-chunk
     * progress. Here a malformed reply, a missing actionId or an unparseable retCode is only
     * printed, and the callback is not called at all, unlike the ("", 0, "") report of the other
     * variant.
     */
    public void initParam(final String requestActionId, final VSCommunityUI communityUi,
            final VSApiInterFace ApiInterFaceCallBack) {
        _ApiInterFaceCallBack = ApiInterFaceCallBack;
        mCommunityHttpRequestThread =
                new VsCommunityHttpRequestThread(RequestParamTable.get(requestActionId),
                        communityUi, new VSAsyncRequestEntity.ResponseListener() {
                            @Override
                            public void ResponseCallBack(String result) {
                                try {
                                    if (mContext == null) {
                                        return;
                                    }
                                    if (result == null || result.length() == 0) {
                                        _ApiInterFaceCallBack.VideoShowActionApiCallBake("", 0, "");
                                        return;
                                    }
                                    JSONObject jsonObject = new JSONObject(result);
                                    String actionId = jsonObject.getString("actionId");
                                    int retCode =
                                            Integer.valueOf(jsonObject.getString("retCode"));
                                    doCallBack(actionId, retCode, result);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Does the same preparation as the three-argument putParam, plus a progress UI passed on to
     * the thread.
     */
    public void putParam(BaseRequestParam baseRequestParam, Context appContext,
            VSCommunityUI communityUi, VSApiInterFace ApiInterFaceCallBack) {
        mContext = appContext;
        String requestID = VSCommunityUtils.getRequestID(appContext);
        baseRequestParam.setRequestId(requestID);
        VsCommunityRequestParam requestParam = new VsCommunityRequestParam();
        requestParam.setActionID(baseRequestParam.getActionId());
        requestParam.setData(baseRequestParam);
        requestParam.setParam_type(baseRequestParam.getParam_type());
        if (requestParam.getActionID().equals("/user/login.htm")
                || requestParam.getActionID().equals("/user/register.htm")) {
            // 保存请求Id
            VscUserinfoSession.setLoginRequestId(baseRequestParam.getRequestId());
        }
        if (RequestParamTable.get(requestParam.getActionID()) != null) {
            RequestParamTable.remove(requestParam.getActionID());
        }
        RequestParamTable.put(requestParam.getActionID(), requestParam);
        initParam(requestParam.getActionID(), communityUi, ApiInterFaceCallBack);
    }
}
