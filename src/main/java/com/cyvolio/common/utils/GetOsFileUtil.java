/*
 * Wraps Android pickers, camera capture, a third-party gallery selector and "open with" intents
 * behind one shared instance. Pickers are launched with startActivityForResult, so results arrive
 * in the calling activity's onActivityResult, keyed by the request codes here. setData and
 * setClipImageData then pass them to the callback stored by the most recent request. Because all
 * callers share INSTANCE, its callback fields and tempFile hold only the latest request's state.
 * getParamsFormUriList turns picked URIs into a JSON string, and the gallery path uses the
 * permission listeners and style built further down.
 */
package com.cyvolio.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.cyvolio.common.utils.selectorimg.GlideEngine;
import com.cyvolio.common.utils.selectorimg.permissions.PermissionUtil;
import com.cyvolio.lib_res.R;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOsFileUtil {
    /**
     * Eagerly created shared instance. Every caller stores callbacks on this one object, so a new
     * request replaces the callback of any request still pending.
     */
    public static GetOsFileUtil INSTANCE = new GetOsFileUtil();

    public static final int GET_OS_REQUEST_CODE = 10001;


    public static final int CAMERA_REQUEST_CODE = 105;
    /**
     * REQUEST_CAPTURE is used by gotoCamera and REQUEST_PICK by gotoPhoto. The two permission
     * codes are used by openPhoto (103) and openCamera (104) when a permission is missing.
     */
    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_PICK = 101;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    public static final int WRITE_CAMERA_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    /**
     * Set by getOsFile or setOsFileCallback and invoked by setData. It is never cleared, so it
     * keeps firing for later results until replaced.
     */
    private OsFileCallback osFileCallback;


    /**
     * Set by getOsClipImage or its setter and invoked by setClipImageData with a path string.
     */
    private OsClipImageCallback osClipImageCallback;
    /**
     * Capture target, assigned only when openCamera finds both permissions granted. If permissions
     * are requested instead, it keeps its previous value, or null if no capture has started yet.
     */
    File tempFile;

    /**
     * Private so the only instance is INSTANCE.
     */
    private GetOsFileUtil() {

    }

    /**
     * Hands the picked URIs to the registered callback. If none is registered, the result is
     * dropped.
     */
    public void setData(List<Uri> uris) {
        if (osFileCallback != null) {
            osFileCallback.OnOsFileCallback(uris);
        }

    }

    /**
     * Same hand-off for the image path, using osClipImageCallback.
     */
    public void setClipImageData(String path) {
        if (osClipImageCallback != null) {
            osClipImageCallback.OnOsClipImageCallback(path);
        }
    }

    /**
     * The callback is stored before launching, so it is already in place when the result returns
     * under the caller's code. With isMediaOnly, the wildcard type stays and EXTRA_MIME_TYPES
     * narrows the choice to images and videos, because the extra only refines a broad base type.
     */
    public void getOsFile(Activity activity, int code, boolean isMediaOnly, boolean isMultiple, OsFileCallback callback) {
        osFileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits results to documents that can be opened as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple);
        if (isMediaOnly) {
            String[] mimeTypes = {"image/*", "video/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        activity.startActivityForResult(intent, code, null);
    }


    /**
     * Single-select variant with any MIME type and no media filter.
     */
    public void getOsFile(Activity activity, int code, OsFileCallback callback) {
        osFileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        activity.startActivityForResult(intent, code, null);
    }

    public void setOsFileCallback(OsFileCallback osFileCallback) {
        this.osFileCallback = osFileCallback;
    }

    public void setOsClipImageCallback(OsClipImageCallback osClipImageCallback) {
        this.osClipImageCallback = osClipImageCallback;
    }

    /**
     * Only the ids "camera" and "photo" launch anything. Any other id still replaces the stored
     * callback but starts nothing.
     */
    public void getOsClipImage(Activity activity, String id, OsClipImageCallback callback) {
        osClipImageCallback = callback;
        if ("camera".equals(id)) {
            openCamera(activity);
        } else if ("photo".equals(id)) {
            openPhoto(activity);
        }

    }

    /**
     * Both storage-write and camera permissions must be granted. If either is missing, both are
     * requested under code 104 and nothing launches, so the caller has to call again after the
     * grant.
     */
    public void openCamera(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The file is named from the current time in milliseconds plus ".jpg", inside the
            // "myImage" folder under external storage.
            tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/myImage/")
                    , System.currentTimeMillis() + ".jpg");
            gotoCamera(activity, tempFile);
        } else {
            //申请相机、存储权限
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, WRITE_CAMERA_EXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Returns the file from the last openCamera call that had permission, or null if none has.
     */
    public File getTempFile() {
        return tempFile;
    }

    /**
     * The content URI authority is the package name plus ".provider", which must match the app's
     * FileProvider declaration. The camera app runs in another package and writes through this
     * URI, so write and read access is granted to each activity that can handle the capture
     * intent.
     */
    private void gotoCamera(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        PackageManager packageManager = activity.getPackageManager();
        // MATCH_DEFAULT_ONLY lists just the activities that startActivityForResult could resolve
        // to for this implicit intent.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            activity.grantUriPermission(resolveInfo.activityInfo.packageName,
                    fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * If read permission is missing, it requests it under code 103 and returns without opening the
     * picker.
     */
    public void openPhoto(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
            return;
        }
        gotoPhoto(activity);
    }

    /**
     * Uses ACTION_GET_CONTENT, with the wildcard type narrowed to images by EXTRA_MIME_TYPES. The
     * result returns under REQUEST_PICK.
     */
    private void gotoPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        activity.startActivityForResult(intent, REQUEST_PICK, null);
    }


    /**
     * A path not already under the app's external storage directory has that directory prepended
     * by plain concatenation. For example, "a.pdf" becomes the directory string followed directly
     * by "a.pdf", so any separator must already be part of one of them.
     */
    public static void openByOtherApp(Activity activity, String path) {
        if (!(path.startsWith(FileUtil.getAppExternalStorageDirectory()))) {
            path = FileUtil.getAppExternalStorageDirectory() + path;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The file is exposed through the same FileProvider authority as the camera, and the
            // MIME type is looked up from the path by MapTable.
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)), MapTable.getMIMEType(path));
            activity.startActivity(intent);
            Intent.createChooser(intent, "请选择对应的软件打开该附件！");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "sorry附件不能打开，请下载相关软件！", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openVideoByOtherApp(Activity activity, String videoPath) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(videoPath), "video/*");
            activity.startActivity(intent);
            Intent.createChooser(intent, "请选择对应的软件打开该附件！");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "sorry附件不能打开，请下载相关软件！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same as the three-argument form, with no per-item transform.
     */
    public String getParamsFormUriList(Context context, List<Uri> uris) {
        return getParamsFormUriList(context, uris, null);
    }

    /**
     * Produces {"ret":0,"file_list":[...]}, one item per URI, from the JSON that
     * UriUtil.getFileParams returns. An empty list returns "". Any exception while building also
     * returns "", which drops items already built.
     */
    public String getParamsFormUriList(Context context, List<Uri> uris, Transform transform) {
        JSONObject jObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (uris.size() > 0) {
            try {
                jObject.put("ret", 0);
                for (Uri uri : uris) {
                    JSONObject jObjectItem = new JSONObject();
                    JSONObject fileJson = new JSONObject(UriUtil.getFileParams(context, uri));
                    jObjectItem.put("url", "xos-cr://" + Base64.encode(fileJson.optString("id")));
                    jObjectItem.put("file_size", fileJson.optLong("fileSize"));
                    jObjectItem.put("file_name", fileJson.optString("fileName"));
                    // Width and height are copied as strings, not numbers.
                    jObjectItem.put("file_width", fileJson.optString("width"));
                    jObjectItem.put("file_height", fileJson.optString("height"));
                    // The transform runs after the standard fields are set, so it can overwrite or
                    // add keys on each item.
                    if (transform != null) {
                        transform.transformJsonItem(jObjectItem);
                    }
                    jsonArray.put(jObjectItem);
                }
                jObject.put("file_list", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

            return jObject.toString();

        } else {
            return "";
        }
    }
    /**
     * Receives the URIs forwarded by setData.
     */
    public interface OsFileCallback {
        void OnOsFileCallback(List<Uri> uris);
    }

    /**
     * Receives the path forwarded by setClipImageData.
     */
    public interface OsClipImageCallback {
        void OnOsClipImageCallback(String path);
    }

    /**
     * Called once per item in getParamsFormUriList before the item is added to file_list.
     */
    public interface Transform {
        void transformJsonItem(JSONObject jsonItem);
    }

    /**
     * 获取本地相册的图片
     *
     * @param selectNum 最多选择的图片数量
     */
    public void getLocalPhoto(Activity context, int selectNum, OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        // Opens the gallery for all media types with Glide loading. It allows up to selectNum
        // items with at most 9 videos, lets images and videos be mixed, and hides the camera tile.
        // It uses this class's permission listeners and style, and passes the chosen LocalMedia
        // list to resultCallbackListener.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .setMaxSelectNum(selectNum)// 最大图片选择数量
                .setMaxVideoSelectNum(9)// 视频最大选择数量
                .isMaxSelectEnabledMask(true)//选择数到了最大阀值列表是否启用蒙层效果
                .isPreviewZoomEffect(true)
                .isPreviewFullScreenMode(true)
                .isWithSelectVideoImage(true) //图片和视频是否可以同选
                .isFastSlidingSelect(true)
                .isDisplayCamera(false)
                .isDisplayTimeAxis(false)
                .setPermissionDeniedListener(getPermissionDeniedListener())
                .setPermissionDescriptionListener(getPermissionDescriptionListener())
                .setSelectorUIStyle(getPictureSelectorStyle(context))
                .setRecyclerAnimationMode(1)
                .forResult(resultCallbackListener);
    }

    /**
     * Tag set on the explanation view so removePermissionDescription can find it again.
     */
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";


    /**
     * Returns a new listener instance on each call.
     */
    public OnPermissionDeniedListener getPermissionDeniedListener() {
        return new MeOnPermissionDeniedListener();
    }

    public OnPermissionDescriptionListener getPermissionDescriptionListener() {
        return new MeOnPermissionDescriptionListener();
    }

    /**
     * While a permission request is shown, it adds an explanation banner to the fragment's root
     * view, and removes it again on dismiss. It always passes false, so the ConstraintLayout
     * branch of addPermissionDescription is used.
     */
    private static class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {
        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            View contentView = fragment.requireView();
            if (contentView instanceof ViewGroup) {
                addPermissionDescription(false, (ViewGroup) contentView, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            removePermissionDescription((ViewGroup) fragment.requireView());
        }

    }

    /**
     * Only the first denied permission picks the message: camera, record audio, or storage for
     * anything else. The button opens the app's settings through PermissionUtil with the original
     * requestCode, then closes the dialog.
     */
    private static class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode,
                             OnCallbackListener<Boolean> call) {

            String format;
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                format = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                format = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            } else {
                format = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            }
            RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), format);
            dialog.setButtonText("去设置");
            // Colors are ARGB ints with full alpha.
            dialog.setButtonTextColor(0xFF7D7DFF);
            dialog.setContentTextColor(0xFF333333);
            dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.goIntentSetting(fragment, true, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds a bold text banner whose first line is the title and whose second line is the
     * explanation. It is tagged with TAG_EXPLAIN_VIEW so it can be removed later.
     */
    private static void addPermissionDescription(boolean isVideoPager, ViewGroup rootView,
                                                 String[] permissionArray) {
        int padding = DipPixelUtil.dip2px(10f);
        int paddingTop = DipPixelUtil.dip2px(15f);
        MediumBoldTextView permissionView = new MediumBoldTextView(rootView.getContext());
        permissionView.setTag(TAG_EXPLAIN_VIEW);
        permissionView.setTextSize(14f);
        permissionView.setTextColor(Color.parseColor("#333333"));
        permissionView.setPadding(padding, paddingTop, padding, paddingTop);

        String title;
        String message;
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            title = "相机权限使用说明";
            message = title + "\n" + "用户app用于拍照/录视频";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            if (isVideoPager) {
                title = "麦克风权限使用说明";
                message = title + "\n" + "用户app用于录视频时采集声音";
            } else {
                title = "录音权限使用说明";
                message = title + "\n" + "用户app用于采集声音";
            }
        } else {
            title = "存储权限使用说明";
            message = title + "\n" + "用户app写入/下载/保存/读取/修改/删除图片、视频、文" +
                    "件等信息";
        }
        // The size and color spans cover only the title, from 0 up to the title's length. For
        // example, the camera title is 8 characters, so the spans cover 0 to 8 and leave the
        // explanation line at 14sp.
        int index = title.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        spannableString.setSpan(new AbsoluteSizeSpan(DipPixelUtil.dip2px( 16f)),
                0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF333333), 0, index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        permissionView.setText(spannableString);
        permissionView.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.player_menu_bottom_drawable));

        // The RelativeLayout form pushes the banner below the status bar. The other form anchors
        // it to the parent's left edge with side margins only.
        if (isVideoPager) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = StatusBarUtil.getStatusBarHeight(rootView.getContext());// 适配状态栏高度
            params.leftMargin = padding;
            params.rightMargin = padding;
            rootView.addView(permissionView, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = padding;
            params.rightMargin = padding;
            rootView.addView(permissionView, params);
        }
    }

    /**
     * findViewWithTag returns the first matching view, so each add should be paired with exactly
     * one removal.
     */
    private static void removePermissionDescription(ViewGroup rootView) {
        View removeView = rootView.findViewWithTag(TAG_EXPLAIN_VIEW);
        rootView.removeView(removeView);
    }

    /**
     * 相册选择器的界面样式
     */
    public PictureSelectorStyle getPictureSelectorStyle(Context context) {
        //顶部标题栏配置
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // White title bar with black title, back icon and cancel text.
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(context, R.color.ps_color_black));
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(context, R.color.ps_color_black));

        //显示标题栏底部横线
        titleBarStyle.setDisplayTitleBarLine(true);

        //底部导航栏配置
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // Grey bottom bar. setBottomPreviewSelectTextColor is called twice, and the later black
        // color is the one that remains.
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#999999"));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_black));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));

        //选择主题样式配置
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Dark status bar icons on a white status bar keep the icons visible.
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_white));//状态栏背景色
        selectMainStyle.setDarkStatusBarBlack(true);//状态栏字体是否黑色
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.color_FFCD16));
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));



        // Combines the title, bottom and selection styles into the single style object passed to
        // setSelectorUIStyle.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        return selectorStyle;
    }

}
