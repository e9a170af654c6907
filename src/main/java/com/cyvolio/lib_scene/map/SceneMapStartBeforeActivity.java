/*
 * Plays a scripted intro for a map story and then offers a button that opens the story chat. A
 * JSON script, read from the "path" extra or from a packaged map path, is parsed by the animation
 * view, which reports each step back through a callback. Dialog steps are queued in stepDialogList
 * and shown one at a time. Each dialog is typed out a character at a time by tasks on a
 * single-thread executor that post back to the UI thread, with optional voice audio. A dialog ends
 * once typing and any audio it started have both finished, which dequeues it and may advance the
 * animation. The voice toggle drives the shared AudioUtils volume.
 */
package com.cyvolio.lib_scene.map;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AudioUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.MediaPlayerUtil;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UriUtil;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.databinding.ActivitySceneMapStartBeforeBinding;
import com.cyvolio.lib_scene.map.animation.AnimationImageBean;
import com.cyvolio.lib_scene.map.animation.AnimationView;
import com.cyvolio.lib_scene.map.animation.DialogAnimationBean;
import com.cyvolio.lib_scene.util.SceneUtil;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SceneMapStartBeforeActivity extends BaseNormalVActivity<SceneMapViewModel, ActivitySceneMapStartBeforeBinding> {


    /**
     * Intent values default to -1 when the extra is absent and are forwarded unchanged to the chat
     * screen.
     */
    private int sceneId = -1;
    private int storyId = -1;
    private String mTitle = "";
    private String mapId;
    private String customId;
    /**
     * Replaced by the "roles" extra in initViews; user-role dialogs read the first entry's avatar.
     */
    private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();
    /**
     * Reset to true on every launch and flipped only by the voice icon.
     */
    private boolean isOpenVoice = true;
    int count = 1;
    private String addr1;
    private String addr2;
    /**
     * Holds the "index" extra; addShowList and descShowLast use their own local or parameter named
     * index, not this field.
     */
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_map_start_before;
    }

    @Override
    protected SceneMapViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SceneMapViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        mapId = getIntent().getStringExtra("mapId");
        sceneId = getIntent().getIntExtra("sceneId", -1);
        index = getIntent().getIntExtra("index", -1);
        storyId = getIntent().getIntExtra("storyId", -1);
        customId = getIntent().getStringExtra("customId");
        roleBeans = getIntent().getParcelableArrayListExtra("roles");
        // Places the voice icon 36dp below the status bar so it is not drawn under it.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.imgVoice.getLayoutParams();
        lp.topMargin = StatusBarUtil.getStatusBarHeight(CommonApplication.getInstance()) + DipPixelUtil.dip2px(36);
        mBinding.imgVoice.setLayoutParams(lp);
        addr1 = getIntent().getStringExtra("addr1");
        addr2 = getIntent().getStringExtra("addr2");
        isOpenVoice = true;
        mBinding.imgVoice.setImageResource(isOpenVoice ? com.cyvolio.lib_res.R.drawable.icon_open_voice : com.cyvolio.lib_res.R.drawable.icon_close_voice);
        // Volume is forced on at start so the icon and the actual audio state agree.
        AudioUtils.getInstance().setVolume(isOpenVoice);

        initClicks();
        String path = getIntent().getStringExtra("path");
        // An explicit "path" extra takes precedence; otherwise the script is looked up under the
        // map's packaged resources using mapId and customId.
        if (TextUtils.isEmpty(path)) {
            parseCmd(FileUtil.readJsonFile(FileUtil.getZipPath("/resources/map/", mapId, "story/" + customId, "json")));
        } else {
            parseCmd(FileUtil.readJsonFile(path));
        }

        // Only the icon follows external volume changes (value > 0 means on); isOpenVoice is left
        // as it was, so the next tap flips from its previous value.
        AudioUtils.getInstance().setVolumeChange(new AudioUtils.VolumeChange() {
            @Override
            public void onVolumeChange(int value) {
                mBinding.imgVoice.setImageResource(value > 0 ? com.cyvolio.lib_res.R.drawable.icon_open_voice : com.cyvolio.lib_res.R.drawable.icon_close_voice);
            }
        });
    }

    /**
     * Also used by onActivityResult to replay a newly picked script, so it hides the start button
     * until the new run ends.
     */
    private void parseCmd(String json) {
        mBinding.clStartScene.setVisibility(View.GONE);
        mBinding.animation.setMapId(mapId);
        mBinding.animation.showAnimation3(mBinding.animation.parseCmd(json), new AnimationView.AnimationStepCallback() {
            @Override
            public void OnViewShowAction(int step, String action, String actionTag) {
                // Debug trace only; initClicks hides tvStep, so this text is not visible.
                mBinding.tvStep.setText("step:" + step + "  action:" + action + " tag:" + actionTag);
            }

            @Override
            public void OnDialogShow(int step, AnimationImageBean dialog) {
                // The dialog argument is ignored; the step number is queued and the dialog is
                // looked up again from the animation list when shown.
                addShowList(step);
            }

            @Override
            public void OnSleepShow(int step, long sleep) {
                // Resumes the script after the pause, e.g. step 4 with sleep 1000 calls
                // animatorStep(5) about one second later.
                int tStep = step;
                mBinding.animation.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.animation.animatorStep(tStep + 1);
                    }
                }, sleep);
            }

            @Override
            public void OnAnimationEnd() {
                // The start button appears only after the whole script has run.
                mBinding.clStartScene.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initClicks() {
        mBinding.tvStep.setVisibility(View.GONE);
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases any playing voice line before leaving so audio does not continue after
                // the screen closes.
                MediaPlayerUtil.release();
                finish();
            }
        });
        mBinding.tvStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Enlarges the character image 1.4x and lifts it 120dp from the bottom.
        mBinding.imgPeople.setScaleY(1.4f);
        mBinding.imgPeople.setScaleX(1.4f);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.imgPeople.getLayoutParams();
        lp.bottomMargin = DipPixelUtil.dip2px(120);
        mBinding.imgPeople.setLayoutParams(lp);
        mBinding.clStartScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the tap only shows a short toast and the screen stays open.
                if (!NetworkHelper.isNetworkAvailable()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络设置");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("sceneId", sceneId);
                bundle.putInt("storyId", storyId);
                bundle.putString("title", mTitle);
                bundle.putString("mapId", mapId);
                bundle.putString("addr1", addr1);
                bundle.putString("addr2", addr2);
                // isFirstMap is passed through from the incoming intent, defaulting to false.
                bundle.putBoolean("isFirstMap", getIntent().getBooleanExtra("isFirstMap", false));
                bundle.putParcelableArrayList("roles", roleBeans);
                RouterManager.getInstance().open(getActivity(), "open/story/chat", bundle);
                // Finishing after routing means the chat screen does not return here.
                finish();
            }
        });
        mBinding.imgVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the local state, updates the icon and applies it to the shared volume in
                // one step.
                isOpenVoice = !isOpenVoice;
                mBinding.imgVoice.setImageResource(isOpenVoice ? com.cyvolio.lib_res.R.drawable.icon_open_voice : com.cyvolio.lib_res.R.drawable.icon_close_voice);
                AudioUtils.getInstance().setVolume(isOpenVoice);
            }
        });
    }

    @Override
    public boolean isShowNavigationBar() {
        // Returns false to the base class hook for the navigation bar.
        return false;
    }

    @Override
    public boolean isNeedShowNetErrorDialog() {
        // Returns false to the base class hook for the network error dialog.
        return false;
    }

    /**
     * FIFO queue of animation step indices with pending dialogs; the head entry is the dialog
     * currently on screen.
     */
    private List<Integer> stepDialogList = new ArrayList<>();

    /**
     * A step of -1 means the head was just removed and the next one should be shown. A dialog is
     * scheduled only when the queue is non-empty and either this is the -1 call or the queue has
     * just grown to one entry, i.e. nothing was showing. For example, steps 3 then 7 arrive: 3 is
     * shown at once, 7 waits, and after 3 ends descShowLast removes it and calls back with -1 to
     * show 7.
     */
    private void addShowList(int step) {
        if (step > -1) {
            stepDialogList.add(step);
        }
        if (stepDialogList.size() > 0 && (step < 0 || stepDialogList.size() == 1)) {
            // The step number doubles as the index into the animation list, so the queued value
            // must be a valid list position.
            int index = stepDialogList.get(0);
            AnimationImageBean dialog = mBinding.animation.getAnimationList().get(index);
            DialogAnimationBean dialogBean = mBinding.animation.getMessageContent(dialog.getTag());
            mBinding.animation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sync dialogs pass their step so finishing them advances the animation to the
                    // next step; others pass -1 and leave the animation running on its own.
                    stepShow(dialogBean, dialog.getName(), dialog.isSync() ? index : -1);
                }
            }, dialog.getDelay());
        }
    }

    /**
     * Shows one dialog. The optional speaker name from the animation entry fills the NPC label,
     * typing starts, and voice audio plays only when a path is given and nothing else is already
     * playing. The role then picks the layout: "ai" shows the NPC label with the dialog's own
     * name, "user" shows the user label and avatar, and any other role uses the system background
     * with all name and head views hidden.
     */
    private void stepShow(DialogAnimationBean dialogBean, String name, int index) {
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvNpcName.setText(name);
            mBinding.imgNpcNameBg.setVisibility(View.VISIBLE);
            mBinding.tvNpcName.setVisibility(View.VISIBLE);
        }
        setSceneDesc(dialogBean.getContent(), index);
        // 播放声音
        if (!TextUtils.isEmpty(dialogBean.getPath())) {
            if (!MediaPlayerUtil.isPlaying()) {
                MediaPlayerUtil.playSound(this, FileUtil.getZipPath("/resources/map/",
                        mapId, dialogBean.getPath(), "mp3"), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Audio finishing completes the dialog only if typing has already reached
                        // the last character; otherwise the typing task finishes it.
                        if (textLast) {
                            descShowLast(index);
                        }
                    }
                });
            }
        }
        if ("ai".equals(dialogBean.getRole())) {
            mBinding.tvNpcName.setText(dialogBean.getName());
            mBinding.imgMessageBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_scene_map_before_message);
            mBinding.imgNpcNameBg.setVisibility(View.VISIBLE);
            mBinding.tvNpcName.setVisibility(View.VISIBLE);
            mBinding.imgUserNameBg.setVisibility(View.GONE);
            mBinding.tvUserName.setVisibility(View.GONE);
            mBinding.imgUserHeadBg.setVisibility(View.GONE);
            mBinding.imgUserHead.setVisibility(View.GONE);
        } else if ("user".equals(dialogBean.getRole())) {
            mBinding.tvUserName.setText(dialogBean.getName());
            mBinding.imgMessageBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_scene_map_before_message);
            RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(25)));
            // The avatar comes from the first role, rounded to 25dp corners, cached on disk, with
            // a default head shown while loading.
            Glide.with(this)
                    .load(roleBeans.get(0).getRecRoleAvatar())
                    .apply(bitmapTransform)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.cyvolio.lib_res.R.drawable.icon_user_default_head)
                    .into(mBinding.imgUserHead);
            mBinding.imgUserNameBg.setVisibility(View.VISIBLE);
            mBinding.tvUserName.setVisibility(View.VISIBLE);
            mBinding.imgUserHead.setVisibility(View.VISIBLE);
            mBinding.imgUserHeadBg.setVisibility(View.VISIBLE);
            mBinding.imgNpcNameBg.setVisibility(View.GONE);
            mBinding.tvNpcName.setVisibility(View.GONE);
        } else {
            mBinding.imgMessageBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_scene_map_before_message_system);
            mBinding.imgNpcNameBg.setVisibility(View.GONE);
            mBinding.tvNpcName.setVisibility(View.GONE);
            mBinding.imgUserNameBg.setVisibility(View.GONE);
            mBinding.tvUserName.setVisibility(View.GONE);
            mBinding.imgUserHead.setVisibility(View.GONE);
            mBinding.imgUserHeadBg.setVisibility(View.GONE);
        }
        mBinding.clMessage.setVisibility(View.VISIBLE);
    }

    private void skipShow() {
        if (executor != null) {
            executor.shutdownNow();
            while (!executor.isTerminated()) {
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            descShowLast(-1);
        }
    }

    /**
     * isShow stops a second dialog's typing from starting while one is in progress; it is cleared
     * in descShowLast.
     */
    boolean isShow = false;
    boolean textLast = false;
    private String showMessage = "";
    /**
     * A single thread makes the per-character tasks run strictly in submission order, each after a
     * 50ms sleep.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Queues one task per character, so prefix i+1 appears about 50*(i+1) ms after the call. For
     * "Hi", "H" shows after about 50ms and the last task, flagged isLast, runs after about 100ms.
     */
    private void setSceneDesc(String content, int index) {
        if (isShow) {
            return;
        }
        isShow = true;
        showMessage = content;
        textLast = false;
        // Schedule one typewriter update per character
        for (int i = 0; i < content.length(); i++) {
            String subContent = content.substring(0, i + 1);
            startUpdate(i == content.length() - 1, subContent, content, new DescShowCallback() {
                @Override
                public void onDescShowCallback(boolean isLast, String showMessage1, String messageAll) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Written on the UI thread and read by the audio completion listener,
                            // which finishes the dialog only once typing has reached the last character.
                            textLast = isLast;
                            // At the last character, if no audio is playing the dialog ends at
                            // once; if audio is still playing, the prefix is shown and the
                            // completion listener ends it.
                            if (isLast && !MediaPlayerUtil.isPlaying()) {
                                descShowLast(index);
                            } else {
                                mBinding.tvMessage.setText(showMessage1);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Ends the current dialog. It clears the typing guard, shows the full text made scrollable for
     * long content, and drops the queue head. It then schedules the next queued dialog before
     * optionally advancing a sync dialog's animation step.
     */
    private void descShowLast(int index) {
        isShow = false;
        mBinding.tvMessage.setText(showMessage);
        mBinding.tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (stepDialogList.size() > 0) {
            stepDialogList.remove(0);
        }
        addShowList(-1);
        if (index < 0) {
            return;
        }
        mBinding.animation.animatorStep(index + 1);
    }

    /**
     * Called on the executor thread, so implementations must move UI work to the main thread.
     */
    public interface DescShowCallback {
        void onDescShowCallback(boolean isLast, String showMessage, String messageAll);
    }

    /**
     * Recreates the executor if it has been shut down, so new typing tasks can still be scheduled.
     * The callback runs on the worker thread after the 50ms sleep.
     */
    private void startUpdate(boolean isLast, String showMessage, String messageAll, DescShowCallback descShowCallback) {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    if (descShowCallback != null) {
                        descShowCallback.onDescShowCallback(isLast, showMessage, messageAll);
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request code 10999, keeps persistent read/write access to the
        // returned URI, resolves it to a path, hides the message panel and replays the script from
        // that file.
        if (resultCode == Activity.RESULT_OK && requestCode == 10999) {
            if (data != null) {
                Uri uri = data.getData();
                this.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                String path = UriUtil.getPathFromUri(this, uri);
                mBinding.clMessage.setVisibility(View.GONE);
                parseCmd(SceneUtil.readFileContent(path));
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses audio while the screen is not visible; onResume restores it.
        AudioUtils.getInstance().pauseVolume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioUtils.getInstance().resumeVolume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the singleton's reference to the volume callback, which holds this activity's
        // binding.
        AudioUtils.getInstance().setVolumeChange(null);
    }
}
