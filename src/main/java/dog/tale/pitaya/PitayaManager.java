/*
 * Keeps one long-lived Pitaya client connection for the app and reports its state to observers.
 * aiChatInit drops any old client, then on a new thread builds the config and client, and connect
 * starts the connection and adds one event handler. The handler turns each client event into a
 * status code on connectStatus, plus logs and reports. On a connected event it sends a login
 * request, and that request's success installs the push handler and marks the link connected.
 * Pushed messages on the OnPushMessage route are parsed and passed to the single registered
 * MessageArrive. The client and flags are static fields that all callbacks share.
 */
package dog.tale.pitaya;

import static dog.tale.pitaya.Pitaya.*;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.Base64;
import com.cyvolio.common.utils.PitayaLogUtil;
import com.cyvolio.common.utils.ReportUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.Arrays;
import java.util.HashMap;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.javacpp.Pointer;
import org.json.JSONObject;

public class PitayaManager {
    public static PitayaManager INSTANCE = new PitayaManager();
    /**
     * Replaced by each aiChatInit and null until initPitayaClien sets it; connect, disConnect and
     * setMessageArriveCallback return early while it is null.
     */
    private static pc_client_t mClient;
    /**
     * True only after the login request succeeds; an error reply, a kick or any other
     * non-connected event sets it back to false.
     */
    private static boolean isConnect = false;
    /**
     * Set when a connect starts and cleared by the first client event of any type, or by aiChatInit
     * when it drops the client. Until then, further connect calls return without doing anything.
     */
    private static volatile boolean isConnecting = false;
    private static boolean isInit = false;
    private MessageArrive messageArrive;
    /**
     * Reconnect attempts counted only while the network is up; reset to 0 on a connected event and
     * after the auto-login route is opened.
     */
    private int count = 0;
    /**
     * Holds one of the four constants below; postValue is used because it can be called from any
     * thread, and it delivers the value on the main thread.
     */
    private MutableLiveData<Integer> connectStatus = new MutableLiveData<>();
    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = -1;
    public static final int KICKED_BY_SERVER = -2;
    public static final int SERVER_ERROR = -3;
    public interface PitayaConnectCallback {
        void onPitayaConnectCallback(boolean isSuccess);
    }
    /**
     * Order matters: the old client is disconnected and both flags are cleared before the field is
     * nulled, so a stale isConnecting cannot block the new connect. The callback fires only when
     * the login request answers; a JSON failure here is printed and the callback is never called.
     */
    public void aiChatInit(PitayaConnectCallback pitayaConnectCallback) {
        disConnect();
        isInit = false;
        isConnecting = false;
        mClient = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    params.put("appId", "YOUR_APP_ID");
                    // The token is read now, and this JSON string later becomes the body of the
                    // login request sent after the connected event.
                    params.put("accessToken", Config.getValue(BaseConfigKey.ACCESS_TOKEN));
                    initPitayaClien(params.toString(), pitayaConnectCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initPitayaClien(String params, PitayaConnectCallback pitayaConnectCallback) {
        PitayaLogUtil.appendLog("初始化");
        // aiChatInit sets isInit to false before every setup, so this branch runs on each call.
        if (!isInit){
            // Called with null log, alloc, free and realloc hooks and a fresh client info object.
            pc_lib_init((Pc_log_int_BytePointer) null, (Pc_alloc_long) null, (Pc_free_Pointer) null,
                    (Pc_realloc_Pointer_long) null, new pc_lib_client_info_t());
        }
        pc_client_config_t config = new pc_client_config_t();
        config.transport_name(0);
        config.enable_reconn(1);
        config.conn_timeout(120);
        // -1: keep retrying without a limit
        config.reconn_max_retry(-1);
        config.reconn_delay(2);
        config.reconn_delay_max(30);
        // The client handle is taken from the init result and used at once by connect, still on
        // the background thread.
        mClient = pc_client_init(null, config).client();
        connect(params, pitayaConnectCallback);
    }

    private void connect(String params, PitayaConnectCallback pitayaConnectCallback) {
        if (mClient == null) return;
        // A second call during a pending connect returns here. The flag is cleared only by the
        // first event or by aiChatInit.
        if (isConnecting) return;
        isConnecting = true;
        try {
            PitayaLogUtil.appendLog("开始连接");
            pc_client_connect(mClient, "push-relay.example", 3251, null);
            // connect is called only from initPitayaClien, and each client is fresh, so each
            // client gets one handler.
            pc_client_add_ev_handler(mClient, new pc_event_cb_t() {
                @Override
                public void call(pc_client_t client, int ev_type, Pointer ev_data, BytePointer arg, BytePointer arg1) {
                    Log.d("Pitaya","ev_type:"+ev_type);
                    // Any event type ends the pending connect, so later calls to connect are no
                    // longer blocked.
                    isConnecting = false;
                    HashMap<String,String> args = new HashMap<>();
                    args.put("state", String.valueOf(ev_type));
                    ShuShuEventManager.onEvent("long_connection_status", args);
                    try {
                        JSONObject jObject = new JSONObject();
                        jObject.put("ev_type", ev_type);
                        ReportUtil.reportEvent("long_connection_status", jObject.toString());

                        // ev_type 1: connected, 5: kicked by the server, 2: reconnecting
                        if (ev_type == 1) {
                            PitayaLogUtil.appendLog("连接成功：" + ev_type);
                            count = 0;
                            // Sends the saved params to this route with a 15 timeout. Each
                            // successful reply calls the callback with true, and an error reply
                            // calls it with false.
                            pc_string_request_with_timeout(client, "xx-push.connect", params, null, 15, new pc_request_success_cb_t() {
                                @Override
                                public void call(pc_request_t req, pc_buf_t pc_buf) {
                                    pitayaConnectCallback.onPitayaConnectCallback(true);
                                    // The push handler is installed only after login succeeds and
                                    // again after each later successful login.
                                    setMessageArriveCallback();
                                    Log.d("Pitaya", "开启长连接:");
                                    PitayaLogUtil.appendLog("开启长连接：" + ev_type);
                                    isConnect = true;
                                    connectStatus.postValue(CONNECTED);
                                    try{
                                        JSONObject jObject = new JSONObject();
                                        jObject.put("status", "开启长连接");
                                        ReportUtil.reportEvent("long_connection", jObject.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new pc_request_error_cb_t() {
                                @Override
                                public void call(pc_request_t pc_request_t, pc_error_t pc_error_t) {
                                    pitayaConnectCallback.onPitayaConnectCallback(false);
                                    Log.d("Pitaya", "开启长连接失败:");
                                    PitayaLogUtil.appendLog("开启长连接失败");
                                    isConnect = false;
                                    connectStatus.postValue(DISCONNECTED);
                                }
                            });
                        }else if (ev_type == 5){
                            PitayaLogUtil.appendLog("被服务器断开连接："+ev_type);
                            connectStatus.postValue(KICKED_BY_SERVER);
                            isConnect = false;
                            ToastUtils.showShort("pitaya 连接断开");
                            ShuShuEventManager.onEvent("pitaya_connect_fail_by_kill_service");
                            try{
                                JSONObject kickedObject = new JSONObject();
                                kickedObject.put("status", "被服务器断开连接");
                                ReportUtil.reportEvent("long_connection_kicked", kickedObject.toString());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else {
                            PitayaLogUtil.appendLog("其它错误断开连接："+ev_type);
                            isConnect = false;
                            // The status is chosen before this event's increment below. For
                            // example, with count at 5 an event 2 posts DISCONNECTED and then
                            // makes count 6, so the next such event, with the network up, posts
                            // SERVER_ERROR.
                            if(NetworkHelper.isNetworkAvailableNow() && count > 5) {
                                connectStatus.postValue(SERVER_ERROR);
                            } else {
                                connectStatus.postValue(DISCONNECTED);
                            }
                            HashMap<String,String> failArgs = new HashMap<>();
                            failArgs.put("ev_type", String.valueOf(ev_type));
                            ShuShuEventManager.onEvent("pitaya_connect_fail", failArgs);
                            // count grows only on event 2 while the network is up, so retries
                            // while offline do not move toward forced re-login.
                            if (ev_type == 2){
                                if (NetworkHelper.isNetworkAvailableNow()){
                                    count ++;
                                }

                                PitayaLogUtil.appendLog("第" + count + "次重连");
                                HashMap<String,String> temp = new HashMap<>();
                                temp.put("count", String.valueOf(count));
                                ShuShuEventManager.onEvent("pitaya_reconnect_count", temp);
                                // With the network up, the eighth counted retry opens the
                                // auto-login route with force set. count is then reset, so another
                                // eight counted retries are needed to open it again.
                                if (count > 7 && NetworkHelper.isNetworkAvailableNow()){
                                    PitayaLogUtil.appendLog("重连8次未成功触发重新登录流程");
                                    Bundle bd = new Bundle();
                                    bd.putBoolean("force", true);
                                    RouterManager.getInstance().open(CommonApplication.getInstance(), "autoLogin", bd);
                                    count = 0;
                                }
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<Integer> getConnectStatus() {
        return connectStatus;
    }

    public boolean isConnected() {
        return isConnect;
    }

    public void disConnect() {
        // A local copy makes the null check and the call use the same reference, even if
        // aiChatInit nulls the field on another thread in between.
        pc_client_t currentClient = mClient;
        if (currentClient == null) {
            return;
        }
        pc_client_disconnect(currentClient);
    }

    public void setMessageArriveCallback() {
        pc_client_t currentClient = mClient;
        if (currentClient == null) {
            return;
        }
        pc_client_set_push_handler(currentClient, new pc_push_handler_cb_t() {
            @Override
            public void call(pc_client_t client, BytePointer route, pc_buf_t msg) {
                try {
                    String method = route.getString();
                    Log.d("Pitaya", "收到消息:");
                    // Pushes on any other route are ignored.
                    if ("OnPushMessage".equals(method)) {
                        // getStringBytes reads up to the first zero byte. copyOf then cuts the
                        // result to msg.len, or pads it with zero bytes if fewer were read.
                        byte[] dateBytes = msg.base().getStringBytes();
                        int length = Long.valueOf(msg.len()).intValue();
                        if (dateBytes != null) {
                            byte[] buffer = Arrays.copyOf(dateBytes, length);
                            // Decoded with the platform default charset.
                            String string = new String(buffer);
                            JSONObject jObject = new JSONObject(string);
                            // A missing msgBody gives an empty string to decode, and a missing
                            // msgType gives 0.
                            String message = Base64.decodeString(jObject.optString("msgBody"));
                            int msgType = jObject.optInt("msgType");
                            Log.d("Pitaya", "OnPushMessage:" + message);
                            // With no listener registered, the message is dropped after parsing.
                            if (messageArrive != null) {
                                messageArrive.onMessageArrive(msgType, message);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface MessageArrive {
        void onMessageArrive(int msgType,String msgBody);
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void registerMessageArrive(MessageArrive messageArrive) {
        this.messageArrive = messageArrive;
    }
}
