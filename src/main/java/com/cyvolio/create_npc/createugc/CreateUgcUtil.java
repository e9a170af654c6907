/*
 * Holds the draft of a user-created role in one process-wide instance while the create screens
 * fill it in. The role's name, nickname, avatar and background URLs, sex, birthday, description,
 * privacy flag and feature tags are kept as plain fields. Other code reads them back through
 * getters to preview and submit the role.
 */
package com.cyvolio.create_npc.createugc;

import java.util.List;

/**
 *
 *    保存用户创建的UGC 的信息
 */

public class CreateUgcUtil {

    /**
     * The constructor is private, so this public static field is the only way to reach the draft.
     * Every screen therefore edits the same object.
     */
    public static CreateUgcUtil INSTANCE =new CreateUgcUtil();

    private String ugcBgUrl;//ugc卡片背景图
    private String ugcRoleName;//角色名称
    private String ugcRoleHeadUrl;//角色头像
    private String sex;
    private String roleBirthday;
    private String smallName;//小名

    private String roleDesc;
    private boolean isPrivate;

    //角色标签 特征
    private List<String> featureList;



    private CreateUgcUtil(){}

    public String getUgcBgUrl() {
        return ugcBgUrl;
    }

    public void setUgcBgUrl(String ugcBgUrl) {
        this.ugcBgUrl = ugcBgUrl;
    }

    public String getUgcRoleHeadUrl() {
        return ugcRoleHeadUrl;
    }

    public void setUgcRoleHeadUrl(String ugcRoleHeadUrl) {
        this.ugcRoleHeadUrl = ugcRoleHeadUrl;
    }

    public String getUgcRoleName() {
        return ugcRoleName;
    }

    public void setUgcRoleName(String ugcRoleName) {
        this.ugcRoleName = ugcRoleName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRoleBirthday() {
        return roleBirthday;
    }

    public void setRoleBirthday(String roleBirthday) {
        this.roleBirthday = roleBirthday;
    }

    public String getSmallName() {
        return smallName;
    }

    public void setSmallName(String smallName) {
        this.smallName = smallName;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public List<String> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<String> featureList) {
        this.featureList = featureList;
    }

    /**
     * Only the background and avatar URLs are reset, to empty strings. The name, description, tags
     * and other fields keep their values.
     */
    public void clearAll(){

        ugcBgUrl ="";
        ugcRoleHeadUrl="";
    }


}
