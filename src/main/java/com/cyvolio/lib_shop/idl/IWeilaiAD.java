/*
 * Three-method contract: two methods return int, and one returns the ADMobManager instance.
 */
package com.cyvolio.lib_shop.idl;

import com.cyvolio.lib_shop.admob.ADMobManager;

/**
 * 信息流广告
 */
public interface IWeilaiAD {


    int GetADInfo();

    int InitADMobs();

    ADMobManager GetADModMananger();

}
