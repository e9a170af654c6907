/*
 * Gson-mapped model of an account member response: a top-level object holding memberInfo,
 * activeLevel, chargePoint and settings sub-objects plus a description string. Each nested static
 * class maps one of those sub-objects, and the getters and setters only read and write fields with
 * no checks. Keys absent from the JSON leave object fields null and int fields 0, so callers must
 * null-check the nested objects before reading from them.
 */
package com.cyvolio.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountUserMember {
    /**
     * The SerializedName string, not the Java field name, is the JSON key; editing that string
     * changes which key is read.
     */
    @SerializedName("memberInfo")
    private MemberInfo memberInfo;
    @SerializedName("activeLevel")
    private ActiveLevel activeLevel;
    @SerializedName("chargePoint")
    private ChargePoint chargePoint;
    @SerializedName("settings")
    private Settings settings;

    /**
     * Top-level description, separate from the description fields inside ActiveLevel and
     * ChargePoint, which read their own keys.
     */
    @SerializedName("description")
    private String description;

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public ActiveLevel getActiveLevel() {
        return activeLevel;
    }

    public void setActiveLevel(ActiveLevel activeLevel) {
        this.activeLevel = activeLevel;
    }

    public ChargePoint getChargePoint() {
        return chargePoint;
    }

    public void setChargePoint(ChargePoint chargePoint) {
        this.chargePoint = chargePoint;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Maps the memberInfo object; userid and level stay 0 when their keys are missing.
     */
    public static class MemberInfo {
        @SerializedName("userid")
        private int userid;
        @SerializedName("level")
        private int level;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }

    /**
     * Maps activeLevel; awardingTasks stays null, not empty, when the key is absent, so iterate
     * over it only after a null check.
     */
    public static class ActiveLevel {
        @SerializedName("completedActive")
        private int completedActive;
        @SerializedName("needActive")
        private int needActive;
        @SerializedName("description")
        private String description;
        @SerializedName("awardingTasks")
        private List<String> awardingTasks;

        public int getCompletedActive() {
            return completedActive;
        }

        public void setCompletedActive(int completedActive) {
            this.completedActive = completedActive;
        }

        public int getNeedActive() {
            return needActive;
        }

        public void setNeedActive(int needActive) {
            this.needActive = needActive;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getAwardingTasks() {
            return awardingTasks;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through the
         * getter.
         */
        public void setAwardingTasks(List<String> awardingTasks) {
            this.awardingTasks = awardingTasks;
        }

    }

    /**
     * Maps chargePoint with the same layout as ActiveLevel but point-named counts; awardingTasks
     * is likewise null when the key is absent.
     */
    public static class ChargePoint {
        @SerializedName("completedPoint")
        private int completedPoint;
        @SerializedName("needPoint")
        private int needPoint;
        @SerializedName("description")
        private String description;
        @SerializedName("awardingTasks")
        private List<String> awardingTasks;

        public int getCompletedPoint() {
            return completedPoint;
        }

        public void setCompletedPoint(int completedPoint) {
            this.completedPoint = completedPoint;
        }

        public int getNeedPoint() {
            return needPoint;
        }

        public void setNeedPoint(int needPoint) {
            this.needPoint = needPoint;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getAwardingTasks() {
            return awardingTasks;
        }

        public void setAwardingTasks(List<String> awardingTasks) {
            this.awardingTasks = awardingTasks;
        }

    }

    /**
     * Maps settings, which holds a single int read from qishiCooldownSeconds; it is 0 when the key
     * is missing.
     */
    public static class Settings {
        @SerializedName("qishiCooldownSeconds")
        private int qishiCooldownSeconds;

        public int getQishiCooldownSeconds() {
            return qishiCooldownSeconds;
        }

        public void setQishiCooldownSeconds(int qishiCooldownSeconds) {
            this.qishiCooldownSeconds = qishiCooldownSeconds;
        }

    }
}
