// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat's answer to a pay request.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public static final int TYPE = 5;

    public String prepayId;
    public String extData;

    @Override
    public int getType() { return TYPE; }
}
