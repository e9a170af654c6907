package com.cyvolio.common.net.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.net.interceptor.LocalServerInterceptor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Network state of the app: whether a connection is up (kept by the connectivity receiver and
 * the checks), and the results of the last reachability checks of Google and of the app's own
 * server ("success" or "fail").
 */
public class NetworkHelper {

    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";

    private static final String GOOGLE_PING_URL = "https://www.google.com/generate_204";
    private static final String SERVER_PING_URL = "https://operations.backend.example/";

    private static final MutableLiveData<Boolean> isNetworkAvailable = new MutableLiveData<>(true);
    private static volatile boolean networkAvailable = true;
    private static volatile String googlePing = "";
    private static volatile String serverConnect = "";

    private static final Executor checkExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "net-check");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger checkRound = new AtomicInteger();
    private static OkHttpClient pingClient;

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public static LiveData<Boolean> getIsNetworkAvailable() {
        return isNetworkAvailable;
    }

    static void setNetworkAvailable(boolean available) {
        boolean changed = networkAvailable != available;
        networkAvailable = available;
        if (changed || isNetworkAvailable.getValue() == null) {
            isNetworkAvailable.postValue(available);
        }
    }

    /**
     * Asks the system now, and updates the kept state with the answer.
     */
    public static boolean isNetworkAvailableNow() {
        NetworkInfo info = getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        setNetworkAvailable(available);
        return available;
    }

    public static String getGooglePing() {
        return googlePing;
    }

    public static String getServerConnect() {
        return serverConnect;
    }

    /**
     * Re-checks the connection, then (in the background) whether Google and the app's server
     * answer. The results are read afterwards through getGooglePing / getServerConnect; a check
     * that ends after a later one has started keeps its results to itself.
     */
    public static void checkAllNet() {
        isNetworkAvailableNow();
        int round = checkRound.incrementAndGet();
        checkExecutor.execute(() -> {
            String google = ping(GOOGLE_PING_URL);
            String server = ping(SERVER_PING_URL);
            if (round == checkRound.get()) {
                googlePing = google;
                serverConnect = server;
            }
            Timber.tag("NetworkHelper").d("checkAllNet google:%s server:%s", google, server);
        });
    }

    /**
     * Any HTTP answer counts as reachable; no answer at all is a failure.
     */
    private static String ping(String url) {
        try (Response response = getPingClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code() > 0 ? SUCCESS : FAIL;
        } catch (Exception e) {
            Timber.tag("NetworkHelper").d("ping %s failed: %s", url, e.getMessage());
            return FAIL;
        }
    }

    private static synchronized OkHttpClient getPingClient() {
        if (pingClient == null) {
            pingClient = new OkHttpClient.Builder()
                    .addInterceptor(new LocalServerInterceptor())
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        return pingClient;
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g", or "null" when there is no connection.
     */
    public static String getCurrentNetworkAlias() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "null";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "3g";
        }
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) CommonApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
