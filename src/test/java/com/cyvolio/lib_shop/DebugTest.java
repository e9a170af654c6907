package com.cyvolio.lib_shop;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.StandInServer;
@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Test public void dbg() throws Exception {
        StandInServer server = StandInServer.start();
        Shop.signIn(server);
        Bundle b = new Bundle(); b.putInt("ShowPage", 0);
        SupplyShopTabActivity shop = Shop.open("supply/shop/list", b, SupplyShopTabActivity.class);
        for (int i = 0; i < 20; i++) { Shop.idle(); Thread.sleep(50); }
        View vp = shop.findViewById(R.id.viewPager);
        System.out.println("DBG vp " + vp.getWidth() + "x" + vp.getHeight() + " frags " + shop.getSupportFragmentManager().getFragments());
        RecyclerView list = shop.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rvGoodsList);
        System.out.println("DBG list " + list.getAdapter().getItemCount() + " children " + list.getChildCount()+ " " + list.getLayoutManager());
        Shop.row(list, R.id.tvGoodsNameNum, "x");
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("DBG row " + Shop.text(list.getChildAt(i), R.id.tvGoodsNameNum));
        if (false) for (standin.server.Received r : server.received()) System.out.println("DBG req " + r);
        server.stop();
    }
}
