/*
 * Single shared instance that reports the current network type and carrier name. Each getter
 * refreshes its public field from XbasePhoneInfo before returning it, so the fields hold the
 * result of the latest query. The nested holder class creates the one instance when it is first
 * used.
 */
package cloud.welsalia.sdk.base.tools;

import android.content.Context;

public class XbaseNetworkInfo {

    public String mNetWorkType;
    public String mProviderName;

    public static class XLNetworkInfoHolder {
        public static XbaseNetworkInfo gInstance = new XbaseNetworkInfo();
    }

    public static XbaseNetworkInfo getInstance() {
        return XLNetworkInfoHolder.gInstance;
    }

    private XbaseNetworkInfo() {
    }

    private void updateNetworkProviderInfo(Context context) {
        mProviderName = XbasePhoneInfo.updateProviderType(context);
    }

    private void updateNetworkTypeInfo(Context context){
        mNetWorkType = XbasePhoneInfo.updateNetWorkType(context);
    }

    /**
     * 获取当前网络
     * @param context
     * @return
     */
    public String getNetWorkType(Context context){
        updateNetworkTypeInfo(context);
        return  mNetWorkType;
    }

    /**
     * 获取当前网络提供商
     * @param context
     * @return
     */
    public  String getProviderName(Context context) {
        updateNetworkProviderInfo(context);
        return mProviderName;
    }
}
