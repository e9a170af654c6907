package com.cyvolio.create_npc.createugc;

import com.cyvolio.library.base.mvvm.BaseViewModel;

/**
 * Holds no state of its own. It only gives UgcPreviewActivity a view model type.
 */
public class SetUgcViewModel extends BaseViewModel {

    public SetUgcViewModel() {
        super();
    }


}
