/*
 * Builds the list of share targets and sends an image file to one chosen app. getAllApps takes
 * apps from getLocalAppList that can be launched, are exported and enabled, are not system apps
 * and are not this app. It keeps those whose package ShareConfigApp allows and wraps each one as a
 * ShareAppInfoBean. shareImage turns a file path into a FileProvider URI and first tries a VIEW
 * intent aimed at the package, falling back to a SEND chooser. saveBitmapToCache produces such a
 * file path by saving a Bitmap in the app's cache directory.
 */
package com.cyvolio.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.bean.ShareAppInfoBean;
import com.cyvolio.common.utils.MapTable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareUtil {
    /**
     * 分享app列表,过滤分享的APP,只取限定的app列表
     */
    public static List<ShareAppInfoBean> getAllApps(Context context) {
        // getLocalAppList returns null both on failure and when nothing matches; in either case
        // the result here is an empty list.
        List<ResolveInfo> mApps = getLocalAppList();
        List< ShareAppInfoBean> appList = new ArrayList<>(); // 用来存储获取的应用信息数据
        if (mApps == null) {
            return appList;
        }
        PackageManager pm=context.getPackageManager();
        // 为数组添加数据
        for(int i = 0; i < mApps.size(); i++) {
            ResolveInfo temp = mApps.get(i);
            ShareAppInfoBean appInfo = new ShareAppInfoBean();
            appInfo.setAppName(temp.loadLabel(pm).toString());
            appInfo.setPackageName(temp.activityInfo.packageName);
            appInfo.setAppIcon(temp.loadIcon(pm));
            appInfo.setLaunchClassName(temp.activityInfo.name);
            // Each bean is filled in before the allow-list check and dropped if its package is not
            // allowed; an app with several launcher activities can yield several beans.
            if(ShareConfigApp.isSetApp(appInfo.getPackageName())){
                appList.add(appInfo);
            }

        }

        return appList;
    }

    /**
     * 图片保存到缓存并返回地址
     */
    public static String saveBitmapToCache(Bitmap bitmap) {
        // The file name is the current time in milliseconds, so two saves within the same
        // millisecond write to the same file.
        File file = new File(CommonApplication.getInstance().getCacheDir(),
                System.currentTimeMillis() + ".png");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Written as PNG to match the .png name. The path is returned whether
            // or not the write succeeded.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getPath();
    }

    /**
     * 本地第三方应用列表
     */
    public static List<ResolveInfo> getLocalAppList() {
        List<ResolveInfo> appList = null;
        Context context = CommonApplication.getInstance().getApplicationContext();
        Intent intent = getOpenOtherAppIntent();
        try {
            // If no activity resolves for the launcher intent, the method returns null without
            // querying further.
            if (null != intent &&
                    null != context.getPackageManager().resolveActivity(intent, 0)) {
                // PackageManager 管理 应用
                List<ResolveInfo> apps = context.getPackageManager()
                        .queryIntentActivities(intent,
                                PackageManager.GET_INTENT_FILTERS);
                appList = new ArrayList<ResolveInfo>();
                for (ResolveInfo info : apps) {
                    IntentFilter filter = info.filter;
                    // Skips activities that another app cannot start, that is, those that are not
                    // both exported and enabled.
                    if (null != info.activityInfo
                            && !(info.activityInfo.exported && info.activityInfo.enabled)) {
                        continue;
                    }
                    // Skips preinstalled system apps, whose flags carry FLAG_SYSTEM.
                    if ((context.getPackageManager().getPackageInfo(
                            info.activityInfo.packageName, 0).applicationInfo.flags
                            & ApplicationInfo.FLAG_SYSTEM) > 0) {
                        continue;
                    }
                    // Skips this app's own launcher entry.
                    if (context.getPackageName().equals(
                            info.activityInfo.packageName)) {
                        continue;
                    }
                    appList.add(info);
                }

                if (appList.size() == 0) {
                    // An empty result is returned as null, the same as a failure.
                    appList = null;
                }
            } else {
                return null;
            }

        } catch (Exception ex) {
            // Any exception, such as a package removed between the query and getPackageInfo,
            // discards the whole list and returns null.
            ex.printStackTrace();
            appList = null;
        }
        return appList;
    }

    /**
     * 获取打开其他应用的隐式Intent对象
     */
    public static Intent getOpenOtherAppIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities that appear in the device
        // launcher.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    //上下文，路径，包名
    public static void shareImage(Context context, String path, String packName) {
        // The authority is the app's package name plus ".provider", which must match a
        // FileProvider declared for a path that covers the file. This call is outside the try, so
        // its IllegalArgumentException reaches the caller.
        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName()+".provider", new File(path));

        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Grants the target app access to the content URI for this intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(photoURI,MapTable.getMIMEType(path));
            // Restricting the intent to packName means only that app can handle the VIEW; if it
            // has no matching activity, startActivity throws and the catch branch runs.
            intent.setPackage(packName);
            context.startActivity(intent);

        } catch (Exception e) {
            // 无法直接打开时改用系统分享
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage(packName);
            sendIntent.setType(MapTable.getMIMEType(path));
            sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // The fallback sends the same URI as EXTRA_STREAM to the same package through a system
            // chooser titled "Share Image".
            context.startActivity(Intent.createChooser(sendIntent, "Share Image"));
            e.printStackTrace();
        }
    }
}
