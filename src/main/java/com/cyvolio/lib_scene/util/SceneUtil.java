/*
 * Parses scene story JSON into StoryDetailBean and SceneRoleBean lists and reads the scene's title
 * and description, taking the text from the asset 1.json, from a file path, or from a given
 * string. Each reader loads the text first, then the parsers walk the "content" or "roles" array
 * and copy fields into beans. Failures are printed and turned into empty results, an empty list or
 * "", rather than an exception. Every asset reader loads and parses 1.json again on each call, and
 * nothing is cached.
 */
package com.cyvolio.lib_scene.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.StoryDetailBean;
import com.cyvolio.common.utils.FileUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SceneUtil {
    public static List<StoryDetailBean> getStoryList(String json) {
        List<StoryDetailBean> chatList = new ArrayList<>();
        try {
            // A null or malformed string throws here and is caught below, which gives an empty
            // list. An exception inside the loop stops parsing but keeps the beans already added.
            JSONObject jsonObject = new JSONObject(json);
            //内容列表
            JSONArray content = jsonObject.optJSONArray("content");
            if (content != null && content.length() > 0) {
                for (int i = 0; i < content.length(); i++) {
                    JSONObject contentObject = content.getJSONObject(i);

                    // optString yields "" for a missing key, so absent fields become empty
                    // strings, not null.
                    String role = contentObject.optString("role");
                    String action = contentObject.optString("action");
                    JSONObject param = contentObject.optJSONObject("param");
                    String dest = contentObject.optString("dest");
                    String template = contentObject.optString("template");

                    String condition = contentObject.optString("condition");

                    StoryDetailBean storyDetailBean = new StoryDetailBean();
                    storyDetailBean.setRole(role);
                    storyDetailBean.setTemplate(template);
                    storyDetailBean.setAction(action);
                    // Param is set only when the entry has a "param" object; otherwise the bean
                    // keeps its default. Inside it, a missing temp becomes NaN, and a missing
                    // generate or history becomes 0.
                    if (param != null) {
                        StoryDetailBean.Param paramObj = new StoryDetailBean.Param();
                        paramObj.setTemp(param.optDouble("temp"));
                        paramObj.setGenerate(param.optInt("generate"));
                        paramObj.setHistory(param.optInt("history"));
                        paramObj.setSum(param.optString("sum"));
                        storyDetailBean.setParam(paramObj);
                    }
                    storyDetailBean.setDest(dest);
                    storyDetailBean.setCondition(condition);
                    chatList.add(storyDetailBean);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return chatList;
    }

    /**
     * 角色列表
     */
    public static List<SceneRoleBean> getRoleList(String json) {
        List<SceneRoleBean> list = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            //角色列表
            JSONArray roles = jsonObject.optJSONArray("roles");
            if (roles != null && roles.length() > 0) {
                for (int i = 0; i < roles.length(); i++) {
                    JSONObject role = roles.getJSONObject(i);

                    String id = role.optString("id");
                    String desc = role.optString("desc");
                    SceneRoleBean roleBean = new SceneRoleBean();
                    roleBean.setPreName(id);
                    roleBean.setRoleDesc(desc);
                    // The index is 1-based by array position: the first role gets 1 and the third
                    // gets 3.
                    roleBean.setIndex(i + 1);
                    list.add(roleBean);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取json文件
     */
    public static List<StoryDetailBean> readAssets(Context context) {
        return getStoryList(FileUtil.getAssetsJsonFile(context, "1.json"));
    }

    /**
     * 获取json文件
     */
    public static List<SceneRoleBean> readRoleAssets(Context context) {
        return getRoleList(FileUtil.getAssetsJsonFile(context, "1.json"));
    }

    public static String readDescAssets(Context context) {
        try {
            String json = FileUtil.getAssetsJsonFile(context, "1.json");
            JSONObject jsonObject = new JSONObject(json);
            // Returns "" when the key is absent, and a parse failure also ends in the "" below.
            return jsonObject.optString("desc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String readTitleAssets(Context context) {
        try {
            String json = FileUtil.getAssetsJsonFile(context, "1.json");
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.optString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static List<StoryDetailBean> readFile(String datapath) {
        String Result = "";
        try {
            FileInputStream fl = new FileInputStream(datapath);
            // The file is decoded as GB2312, unlike readFileContent, which uses the platform
            // default charset.
            InputStreamReader reader = new InputStreamReader(fl, "GB2312");// 此处的编码要与你读取文件时的编码一致
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line terminators, so each line gets a trailing newline,
                // including the last one.
                sb.append(line);
                sb.append("\n");
            }
            bufferedReader.close();
            reader.close();
            fl.close();
            Result = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException, Result is still "", which fails JSON parsing and yields an empty
        // list.
        return getStoryList(Result);
    }

    public static String readFileContent(String dataPath) {
        StringBuilder text = new StringBuilder();
        try {
            FileInputStream fl = new FileInputStream(dataPath);
            InputStreamReader reader = new InputStreamReader(fl);
            BufferedReader bufferedReader = new BufferedReader(reader);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                text.append(line);
                text.append("\n");
            }
            bufferedReader.close();
            reader.close();
            fl.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Read errors return "" instead of the partial text.
            return "";
        }
        return text.toString();
    }

    public static RequestBuilder<Drawable> getThumbImage(Context context, String url) {
        // Returns an unstarted Glide request for the url. The caller adds options and calls into()
        // to load it.
        return Glide.with(context).load(url);
    }

}
