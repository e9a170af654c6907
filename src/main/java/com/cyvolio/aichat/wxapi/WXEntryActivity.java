package com.cyvolio.aichat.wxapi;

import cloud.welsalia.sdk.act.wechat.XbaseWxEntryActivity;

/**
 * WeChat calls back this activity (<package>.wxapi.WXEntryActivity) with a login's answer; the
 * account SDK hands it to the login task.
 */
public class WXEntryActivity extends XbaseWxEntryActivity {
}
