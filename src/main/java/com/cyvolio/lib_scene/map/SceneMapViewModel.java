/*
 * Backs the scene map screen. Each public request method subscribes to a singleton HTTP call,
 * parses the JSON reply in onSuccess, posts the result to one of the LiveData fields and returns
 * that field at once, so the value arrives later and repeated calls share one LiveData. onFail
 * bodies are empty and parse exceptions are only printed, so failures post nothing.
 * downloadResources unpacks map resources and uses the MAP_RES_UNZIP config flag across runs,
 * retrying through reDownload. chatMapState and chatMapReset both feed checkNewScene, which
 * compares the unlock list with the copy stored per map name to find a newly unlocked scene.
 */
package com.cyvolio.lib_scene.map;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.Methods.NpcHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.MapInfoBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.HttpDownloadUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_scene.bean.MapStatusBean;
import com.cyvolio.lib_scene.util.MapUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:
 * 场景地图ViewModel
 */
public class SceneMapViewModel extends BaseViewModel {
    //黑格子用户信息
    MutableLiveData<JSONArray> mapSessionsLiveData = new MutableLiveData<>();
    //下载进度
    MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    //场景NPC用户信息
    MutableLiveData<ChatSceneBean> sceneBeanLiveData = new MutableLiveData<>();
    //获取玩家、NPC信息
    MutableLiveData<NpcBean> roleInfoLiveData = new MutableLiveData<>();
    //获取黑格子地图状态
    MutableLiveData<List<MapStatusBean>> mapStatueLiveData = new MutableLiveData<>();
    //场景解锁
    MutableLiveData<MapStatusBean> newSceneLiveData = new MutableLiveData<>();
    //获取用户账户信息
    MutableLiveData<List<AccountMoneyBean>> accountLiveData = new MutableLiveData<>();
    //获取地图信息
    MutableLiveData<MapInfoBean> mapInfoLiveData = new MutableLiveData<>();

    /**
     * 进入场景时获取该场景NPC
     */
    public MutableLiveData<ChatSceneBean> sceneDetail(String sceneId) {

        // The returned LiveData is the shared field, so until this response is posted it may still
        // hold the value from an earlier call.
        ChatHttpMethods.getInstance().sceneDetail(sceneId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    String info = new JSONObject(t.toString()).optString("info");
                    // A missing or empty "info" skips posting, so observers get no update for that
                    // reply.
                    if (!TextUtils.isEmpty(info)) {
                        ChatSceneBean sceneBean = JsonUtils.fromJson(info, ChatSceneBean.class);
                        sceneBeanLiveData.postValue(sceneBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorbean) {

            }
        });
        return sceneBeanLiveData;
    }

    /**
     * 获取地图信息
     */
    public MutableLiveData<MapInfoBean> chatMapInfo(String name) {
        ChatHttpMethods.getInstance().chatMapInfo(name).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    String info = new JSONObject(t.toString()).optString("info");
                    // Unlike sceneDetail there is no emptiness check on "info"; a parse exception
                    // is caught below and nothing is posted.
                    MapInfoBean mapInfoBean = JsonUtils.fromJson(info, MapInfoBean.class);
                    mapInfoLiveData.postValue(mapInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorbean) {

            }
        });
        return mapInfoLiveData;
    }

    /**
     * 获取当前地图玩家数量
     */
    public MutableLiveData<JSONArray> chatMapSessions(String name, String cx, String cy, int cw) {
        ChatHttpMethods.getInstance().chatMapSessions(name, cx, cy, cw).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    // "sessions" is read twice: as a JSONArray for observers, which is null when
                    // absent or not an array, and as a raw string cached under the map name
                    // through MapUtils.setMapSession.
                    JSONArray mapSessions = jsonObject.optJSONArray("sessions");
                    String sessions = jsonObject.optString("sessions");
                    MapUtils.setMapSession(name, sessions);
                    mapSessionsLiveData.postValue(mapSessions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorbean) {

            }
        });
        return mapSessionsLiveData;
    }

    /**
     * 下载地图
     */
    public MutableLiveData<Integer> downloadResources(String url, String mapId) {
        // The download goes to map_res_temp.zip under resources/map/<mapId> and is later renamed
        // to res.zip in the same folder; the temp file's current length, 0 when it does not exist,
        // is passed to the downloader.
        File resZipDir = new File(FileUtil.getAppExternalStorageDirectory(), "/resources/map/" + mapId);
        File resZipTemp = new File(resZipDir.getAbsolutePath(), "map_res_temp.zip");
        File resZip = new File(FileUtil.getAppExternalStorageDirectory() + "/resources/map/" + mapId + "/res.zip");
        HttpDownloadUtil.INSTANCE.download(url, "/resources/map/" + mapId, "map_res_temp.zip", resZipTemp.length(), new HttpDownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file, boolean isClear) {
                try {
                    // With the unzip flag set and no clear requested, the resources count as
                    // already unpacked and progress jumps to 100 without touching any file.
                    if ((boolean) Config.getValue(BaseConfigKey.MAP_RES_UNZIP) && !isClear) {
                        downloadProgress.postValue(100);
                        return;
                    }
                    // An existing res.zip is unzipped first and a failed unzip triggers
                    // reDownload; on a clear, the flag is reset and res.zip deleted after the
                    // unzip attempt.
                    if (resZip.exists()) {
                        boolean isUnZip = FileUtil.unzip(resZip.getAbsolutePath(), HttpDownloadUtil.INSTANCE.isExistDir("/resources/map/" + mapId));
                        if (isUnZip) {
                            downloadProgress.postValue(100);
                            Config.setValue(BaseConfigKey.MAP_RES_UNZIP, true);
                        } else {
                            reDownload(resZipTemp, resZip, url, mapId);
                        }
                        if (isClear) {
                            Config.setValue(BaseConfigKey.MAP_RES_UNZIP, false);
                            resZip.delete();
                        }
                    } else {
                        // The result of renameTo is ignored; the exists check below decides
                        // whether the rename worked, and if not, reDownload runs.
                        file.renameTo(resZip);
                        if (resZip.exists()) {
                            boolean isUnZip = FileUtil.unzip(resZip.getAbsolutePath(), HttpDownloadUtil.INSTANCE.isExistDir("/resources/map/" + mapId));
                            if (isUnZip) {
                                downloadProgress.postValue(100);
                                Config.setValue(BaseConfigKey.MAP_RES_UNZIP, true);
                            } else {
                                reDownload(resZipTemp, resZip, url, mapId);
                            }
                        } else {
                            reDownload(resZipTemp, resZip, url, mapId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadFailed() {

            }

            @Override
            public void onDownloading(long currentTotal, long totalSize, int progress, String resourcesName) {
                // Each progress tick clears the unzip flag, so an interrupted download is not
                // later taken as unpacked. Progress is capped at 99, for example 100 becomes 99,
                // so observers see 100 only after a successful unzip or the already-unpacked
                // shortcut.
                Config.setValue(BaseConfigKey.MAP_RES_UNZIP, false);
                int p = Math.min(99, progress);
                downloadProgress.postValue(p);
            }
        });
        return downloadProgress;
    }

    /**
     * Deletes both zips and clears MAP_RESOURCES_DOWNLOAD, then starts downloadResources again.
     * Because the temp file is gone, that call passes length 0 and posts into the same
     * downloadProgress LiveData.
     */
    private void reDownload(File resZipTemp, File resZip, String url, String mapId) {
        resZipTemp.delete();
        resZip.delete();
        Config.setValue(BaseConfigKey.MAP_RESOURCES_DOWNLOAD, "");
        ToastUtils.showShort("资源异常,重新下载");
        downloadResources(url, mapId);
    }

    /**
     * 获取NPC、玩家信息
     */
    public MutableLiveData<NpcBean> getGameRoleDetail(long roleId) {
        NpcHttpMethods.getInstance().getGameRoleDetail(roleId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    // Role data is taken from the "basic" key, not "info" as in the other
                    // requests.
                    String info = new JSONObject(t.toString()).optString("basic");
                    NpcBean npcBean = JsonUtils.fromJson(info, NpcBean.class);
                    roleInfoLiveData.postValue(npcBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorbean) {

            }
        });
        return roleInfoLiveData;
    }

    /**
     * 获取黑格子地图开锁状态
     */
    public MutableLiveData<List<MapStatusBean>> chatMapState(String name) {

        ChatHttpMethods.getInstance().chatMapState(name).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    // The raw "unlock" string is both parsed for observers and passed to
                    // checkNewScene, which parses it again and compares it with the stored copy.
                    String unlock = new JSONObject(t.toString()).optString("unlock");
                    List<MapStatusBean> mapStatusBeans = JsonUtils.fromJson(unlock, new TypeToken<List<MapStatusBean>>() {
                    });
                    mapStatueLiveData.postValue(mapStatusBeans);
                    checkNewScene(name, unlock);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return mapStatueLiveData;
    }

    /**
     * Emits the newly unlocked scene found by checkNewScene, or null when there is none.
     */
    public MutableLiveData<MapStatusBean> getNewSceneLiveData() {
        return newSceneLiveData;
    }

    /**
     * A stored list that is null counts as empty. Cases: empty stored and exactly two new entries
     * posts the second and stores the list. Non-empty stored and exactly one more new entry posts
     * the first entry not in the stored list, without storing. Empty stored and more than two new
     * entries posts the last, without storing. Every other case posts null and stores. Example:
     * stored [A,B], new [A,B,C] posts C and keeps [A,B] stored. A null newList throws, and the
     * caller's catch absorbs it.
     */
    private void checkNewScene(String name, String mapStatus) {
        List<MapStatusBean> newList = JsonUtils.fromJson(mapStatus, new TypeToken<List<MapStatusBean>>() {
        });
        List<MapStatusBean> list = JsonUtils.fromJson(MapUtils.getMapStatus(name), new TypeToken<List<MapStatusBean>>() {
        });
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() == 0 && newList.size() == 2) {
            // tempMapStatus keeps the new list whenever a scene is posted; in the two non-storing
            // cases it is the only copy kept, and getTempMapStatus exposes it.
            tempMapStatus = mapStatus;
            newSceneLiveData.postValue(newList.get(1));
            MapUtils.setMapStatus(name, mapStatus);
        } else if (list.size() != 0 && newList.size() - list.size() == 1) {
            for (MapStatusBean bean : newList) {
                // Matching uses list.contains, so it depends on how MapStatusBean defines equals.
                if (!list.contains(bean)) {
                    tempMapStatus = mapStatus;
                    newSceneLiveData.postValue(bean);
                    return;
                }
            }
        } else if (list.size() == 0 && newList.size() > 1) {
            tempMapStatus = mapStatus;
            newSceneLiveData.postValue(newList.get(newList.size() - 1));
            return;
        }
        // Also reached when the one-more branch finds no unmatched entry, which then posts null
        // and overwrites the stored status.
        newSceneLiveData.postValue(null);
        MapUtils.setMapStatus(name, mapStatus);
    }

    /**
     * Set only by checkNewScene when it posts a scene; it stays null until then.
     */
    private String tempMapStatus;

    public String getTempMapStatus() {
        return tempMapStatus;
    }

    /**
     * Parses the reply exactly like chatMapState and posts to the same mapStatueLiveData;
     * observers are expected to already hold that LiveData, since nothing is returned.
     */
    public void chatMapReset(String name) {
        ChatHttpMethods.getInstance().chatMapReset(name).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    String unlock = new JSONObject(t.toString()).optString("unlock");
                    List<MapStatusBean> mapStatusBeans = JsonUtils.fromJson(unlock, new TypeToken<List<MapStatusBean>>() {
                    });
                    mapStatueLiveData.postValue(mapStatusBeans);
                    checkNewScene(name, unlock);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
    }

    public MutableLiveData<List<AccountMoneyBean>> balanceDetail() {
        AccountHttpMethods.getInstance().balanceDetail().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    String account = jsonObject.optString("account");
                    // optBoolean yields false when "paying" is absent.
                    boolean isPaying = jsonObject.optBoolean("paying");
                    // Both config values are written before the account list is parsed, so they
                    // are updated even if that parse then fails.
                    Config.setValue(BaseConfigKey.IS_PAYING, isPaying);
                    Config.setValue(BaseConfigKey.USER_ACCOUNT, account);
                    List<AccountMoneyBean> accountMoneyBeans = JsonUtils.fromJson(account, new TypeToken<List<AccountMoneyBean>>() {
                    });
                    accountLiveData.postValue(accountMoneyBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return accountLiveData;
    }
}
