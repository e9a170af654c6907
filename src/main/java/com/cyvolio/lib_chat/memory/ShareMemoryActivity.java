/*
 * Shows a set of chat memories as a shareable poster and lets the user preview it, save it to the
 * gallery or share it to an installed app. initViews reads the memory list, story and session id
 * from the Intent. It fills the header, date, UID and scene views, builds the row of share targets
 * and hands the memories to the list adapter. If the list or story is missing, it closes at once.
 * Preview, save and share each go through savePoster, which renders the poster on the UI thread,
 * writes it to the cache on a worker thread and calls back from that worker, so callbacks post
 * back to the UI thread before touching views.
 */
package com.cyvolio.lib_chat.memory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ShareAppInfoBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.share.ShareUtil;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.QrcodeUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.lib_chat.databinding.ActivityShareMemoryBinding;
import com.cyvolio.lib_chat.memory.adpter.ShareMemoryAdapter;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

public class ShareMemoryActivity extends BaseNormalListVActivity<EditMemoryViewModel, ActivityShareMemoryBinding> implements View.OnClickListener {

    /**
     * Assigned as a side effect of createAdapter; initViews later gives it the roles and the
     * memory list.
     */
    private ShareMemoryAdapter mAdapter;
    /**
     * Memories passed in under "memoryList"; when null the screen shows a toast and closes instead
     * of filling the views.
     */
    private ArrayList<MemoryBean> mData;
    private ArrayList<Integer> seqList;
    private int sessionId;
    private String memoryTitle;
    private StoryEntity mStoryEntity;
    private ArrayList<StoryEntity.SelectRoles> roleList;
    private SingleDataBindingNoPUseAdapter<ShareAppInfoBean> appAdapter;

    /**
     * Installed share targets with the save entry appended last; positions tapped in the
     * horizontal list index straight into this list.
     */
    private List<ShareAppInfoBean> mAppinfoList;
    /**
     * Poster rendered by the latest savePoster call; written on the UI thread and read afterwards
     * from worker threads, including the save-to-gallery thread.
     */
    private Bitmap mBitmap;
    /**
     * Cache file path of the latest saved poster, written from the worker thread inside
     * savePoster.
     */
    private String savePath;
    /**
     * Stays -1 until a share target is tapped, then holds the tapped index.
     */
    private int selectedAppPosition = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_memory;
    }

    @Override
    protected EditMemoryViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(EditMemoryViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Returns the adapter and keeps it in mAdapter so initViews can pass roles and data to it.
        return mAdapter = new ShareMemoryAdapter(this, mData);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // FLAG_SECURE blocks system screenshots and screen recording of this window, so the poster
        // leaves the app only through savePoster.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mBinding.setViewModel(viewModel);
        mData = getIntent().getParcelableArrayListExtra("memoryList");
        seqList = getIntent().getIntegerArrayListExtra("seqList");
        String storyJson = getIntent().getStringExtra("storyEntity");
        mStoryEntity = JsonUtils.fromJson(storyJson, StoryEntity.class);
        // Falls back to -1 when the extra is absent, and that value is shown as is.
        sessionId = getIntent().getIntExtra("sessionId", -1);
        mBinding.tvSessionId.setText("sessionId:" + sessionId);

        // Unboxing cast: the stored config value must be a non-null Long or this line throws.
        long userId = (Long) Config.getValue(BaseConfigKey.USER_ID);
        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        mBinding.tvUserUid.setText(String.format("UID:%d", userId));
        Drawable drawable = ShopUtil.getVipLeveIcon(this, userLevel);
        mBinding.tvUserUid.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

        initDate();
        // A missing memory list or a null story ends the screen with a toast instead of filling
        // it; initDate has already run by this point.
        if (mData == null || mStoryEntity == null) {
            ToastUtils.showShort("数据异常");
            finish();

        } else {
            roleList = mStoryEntity.getSelectRoles();
            mBinding.tvSceneTitle.setText(mStoryEntity.getSceneTitle());
            // The description must be non-null, since trim is called on it directly.
            mBinding.tvSceneDesc.setText(mStoryEntity.getDesc().trim());
            setRvApps(this);
            // Passing true overlays the app icon drawable in the middle of the QR code.
            setQrcodeImage(mBinding.bottomQrcode, true);


            // The 10dp corner radius is converted to pixels; the placeholder shows while loading,
            // and DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
            Glide.with(this)
                    .load(mStoryEntity.getSceneImage())
                    .apply(requestOptions)
                    .placeholder(com.cyvolio.lib_res.R.drawable.ic_default_scence_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mBinding.imgScene);

            mAdapter.initRoles(roleList);
            mAdapter.setNewData(mData);

            // Shows the number of shared memories followed by the 条 counter suffix.
            mBinding.tvShareNum.setText(mData.size() + "条");

            // Shrinks the preview container to 90% on both axes so the whole card fits inside the
            // dialog-like screen.
            mBinding.nestScroll.setScaleX(0.9f);
            mBinding.nestScroll.setScaleY(0.9f);

            initObserver();

            initClicks();

            onRefresh();
        }

    }


    private void initDate() {
        // Expects a string of the form year-month-day; the year goes to one view and month/day to
        // the other.
        String localDate = DateTimeUtils.Local2UTCYMD();
        String[] arrayDatas = localDate.split("-");
        // Any string that does not split into exactly three parts leaves both date views with
        // their layout text.
        if (arrayDatas.length == 3) {
            mBinding.tvYear.setText(arrayDatas[0]);
            mBinding.tvMonthDay.setText(arrayDatas[1] + "/" + arrayDatas[2]);
        }
    }


    /**
     * 生成二维码图片
     */
    private void setQrcodeImage(ImageView imageView, boolean isHaveLogin) {
        // Posted so it runs after layout, when getHeight returns the ImageView's real size rather
        // than zero.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // Both sides use the view height, so the QR bitmap is square and as tall as the
                // view; without the flag no centre logo is drawn.
                Bitmap bitmap = QrcodeUtils.createQRCode("https://play.google.com/store/apps/details?id=apk.fun.dreamlink",
                        imageView.getHeight(), imageView.getHeight(),
                        isHaveLogin ? QrcodeUtils.getBitmapFromDrawable(
                                getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_app_default_5)) : null
                );
                imageView.setImageBitmap(bitmap);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tracks whether the activity is in the foreground; onPause clears it.
        onResume = true;
        ChatShuShuManager.shareimageContentShow();

    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }


    private void initClicks() {


        //preview
        mBinding.tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders and caches the poster, then opens the simple image preview route with
                // the single cached path under "PreviewData"; the callback arrives on a worker
                // thread, hence runOnUiThread.
                savePoster(new SaveCallback() {
                    @Override
                    public void onSaveCallback(String path) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                              ChatShuShuManager.previewImageClick();

                                //跳转图片预览界面
                                ArrayList<String> pathList = new ArrayList<>();
                                pathList.add(path);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("PreviewData", pathList);
                                RouterManager.getInstance().open(ShareMemoryActivity.this, "preview/image/simple", bundle);
                            }
                        });
                    }
                });
            }
        });

        //close
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setRvApps(Activity activity) {
        // Starts from the installed apps that ShareUtil reports as share targets; the save entry
        // is added after them.
        mAppinfoList = ShareUtil.getAllApps(activity);
        // 添加“保存”item
        ShareAppInfoBean bean = new ShareAppInfoBean();
        // An empty package name together with the 保存 label marks this entry as the save action;
        // the tap handler checks both.
        bean.setLaunchClassName("");
        bean.setAppName("保存");
        bean.setPackageName("");
        bean.setAppIcon(getDrawable(com.cyvolio.lib_res.R.drawable.icon_share_download));
        mAppinfoList.add(bean);
        (appAdapter = new SingleDataBindingNoPUseAdapter<ShareAppInfoBean>(R.layout.item_appinfo_item) {
            @Override
            protected void convert(BaseViewHolder helper, ShareAppInfoBean item) {
                helper.setImageDrawable(R.id.appinfo_item_icon, item.getAppIcon());
                helper.setText(R.id.appinfo_item_name, item.getAppName());
            }
        })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        selectedAppPosition = position;
                        ShareAppInfoBean bean = mAppinfoList.get(position);
                        ChatShuShuManager.shareChannels(bean.getAppName());
                        // Only the appended save entry matches here, because an installed app
                        // would carry a non-empty package name.
                        if ("保存".equals(bean.getAppName()) && TextUtils.isEmpty(bean.getPackageName())) {
                            savePoster(new SaveCallback() {
                                @Override
                                public void onSaveCallback(String path) {
                                    // 保存图片到相册
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Inserts the poster into the media store on its own
                                            // thread, using the width and height of mBitmap, which
                                            // holds whatever the latest savePoster call rendered.
                                            FileUtil.insertImageToMediaStore(ShareMemoryActivity.this,
                                                    path, mBitmap.getWidth(), mBitmap.getHeight(), mBitmap);
                                        }
                                    }).start();
                                }
                            });

                            // Returning here keeps the save action from also running the share
                            // branch below, so the screen stays open after saving.
                            return;
                        }

                        savePoster(new SaveCallback() {
                            @Override
                            public void onSaveCallback(String path) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Looks up the app from the position that was tapped for
                                        // this share.
                                        ShareAppInfoBean bean = mAppinfoList.get(position);
                                        ShareUtil.shareImage(ShareMemoryActivity.this, path,
                                                bean.getPackageName());
                                        // Closes the screen once the image has been handed to the
                                        // chosen app.
                                        finish();
                                    }
                                });
                            }
                        });

                    }
                });
        appAdapter.setNewData(mAppinfoList);
        // Share targets scroll in a single horizontal row.
        mBinding.rvShareApp.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvShareApp.setAdapter(appAdapter);
    }


    @Override
    protected void initPageData() {

    }


    private void initObserver() {


    }


    static KeyboardHeightProvider keyboardHeightProvider;


    boolean onResume = true;

    /**
     * Hides the content before finishing, so only the exit animation plays;
     * overridePendingTransition right after finish applies no animation to the screen behind and
     * fade-out-down to this one.
     */
    @Override
    public void finish() {
        mBinding.clContent.setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no,
                com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Receives the cache path of the saved poster; it is called on the worker thread that wrote
     * the file, and not at all when rendering returned null.
     */
    public interface SaveCallback {
        void onSaveCallback(String path);
    }


    /**
     * Rendering runs on the calling UI thread because it measures and draws views; only the PNG
     * write moves to the worker thread.
     */
    private void savePoster(SaveCallback saveCallback) {
        mBitmap = bitmapByRecyclerView(mBinding.rvChatMessage,
                mBinding.clContentTop, mBinding.clContentBottom);

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mBitmap != null) {
                    // The file is named after the current time in milliseconds, so each save
                    // creates a new cache file.
                    savePath = FileUtil.saveBitmapToCache(mBitmap, System.currentTimeMillis() + ".png");
                    saveCallback.onSaveCallback(savePath);
                }
            }
        }).start();
    }


    /**
     * Stitches the top view, every adapter item and the bottom view into one tall RGB_565 bitmap,
     * or returns null when the RecyclerView has no adapter. Pieces are kept in an LruCache keyed
     * by their drawing order.
     */
    public static Bitmap bitmapByRecyclerView(RecyclerView recyclerView, View topView, View bottomView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // Runtime.maxMemory is in bytes, so this is kilobytes, and the cache limit is one
            // eighth of it.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            LruCache<Integer, Bitmap> bitmapCache = new LruCache<>(cacheSize);

            Bitmap topBmp = screenShotView(topView);
            if (topBmp != null) {
                // The top view always takes key 0, and size grows by one so the item loop below
                // still covers every item.
                bitmapCache.put(0, topBmp);
                size += 1;
            }

            // 获得所有item view的缓存，并且将高度叠加
            for (int i = 1; i < size; i++) {
                // Key i holds item i-1; each item gets a fresh holder, bound and laid out
                // off-screen, so items scrolled out of view are included too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i - 1));
                adapter.onBindViewHolder(holder, i - 1);
                // The width is forced to the list's width, and the height is left unspecified so
                // each item takes its full natural height.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                // Uses the view's drawing cache when it can be built; the branch below draws into
                // a new bitmap when the cache comes back null.
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache == null) {
                    drawingCache = Bitmap.createBitmap(holder.itemView.getWidth(),
                            holder.itemView.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(drawingCache);
                    holder.itemView.draw(canvas);
                }
                if (drawingCache != null) {
                    bitmapCache.put(i, drawingCache);
                }
                // Sums the item heights, which, together with the top and bottom heights added
                // next, set the height of the big bitmap.
                iHeight += holder.itemView.getMeasuredHeight();
            }

            //bottomView
            iHeight += bottomView.getHeight();
            //topView
            iHeight += topView.getHeight();

            //全屏截图用到
            Bitmap bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), iHeight, Bitmap.Config.RGB_565);
            // The canvas is cleared to white first because RGB_565 has no alpha channel, so any
            // gaps between pieces show white.
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            // With 3 items, size is 3, becomes 4 after the top view, and keys 1 to 3 hold the
            // items; the bottom then goes in at key 4 and size becomes 5, so the loop below draws
            // keys 0 to 4 from top to bottom.
            Bitmap botBmp = screenShotView(bottomView);
            if (botBmp != null) {
                bitmapCache.put(size, botBmp);
                size += 1;
            }

            // 得到所有view的缓存后，就叠加
            for (int i = 0; i < size; i++) {
                Bitmap bmp = bitmapCache.get(i);
                if (bmp != null) {
                    // Each piece is drawn at the running height and then recycled to free its
                    // pixels before the next one is drawn.
                    bigCanvas.drawBitmap(bmp, 0f, height, paint);
                    height += bmp.getHeight();

                    // 手动recycler掉没用的view cache bitmap
                    bmp.recycle();
                }
            }
            return bigBitmap;
        } else {
            return null;
        }
    }

    /**
     * Copies the view's current drawing cache, so the view must already be laid out with a
     * non-zero size; the cache stays enabled afterwards.
     */
    private static Bitmap screenShotView(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return Bitmap.createBitmap(v.getDrawingCache());
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }
}
