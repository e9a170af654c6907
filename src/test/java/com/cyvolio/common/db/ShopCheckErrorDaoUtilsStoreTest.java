/*
 * Stores two failed-purchase records through ShopCheckErrorDaoUtilsStore in the database
 * DaoManager opens for the Robolectric application. It then checks the status query, the fields
 * read back, and deletion by purchase token.
 */
package com.cyvolio.common.db;

import static org.junit.Assert.assertEquals;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.db.bean.ShopCheckErrorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ShopCheckErrorDaoUtilsStoreTest {

    /**
     * The signature is built from the order id, so a read-back record can be matched to its order.
     */
    private static ShopCheckErrorBean order(String orderId, String token, int status) {
        ShopCheckErrorBean bean = new ShopCheckErrorBean();
        bean.setGoodsId("gem_60");
        bean.setOrderId(orderId);
        bean.setPurchaseToken(token);
        bean.setSignature("sig-" + orderId);
        bean.setStatus(status);
        return bean;
    }

    @Test
    public void storedOrdersAreReadBackFilteredByStatusAndDeletedByToken() {
        // DaoManager must be initialised with the application before the store is used, so that it
        // has a database.
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        ShopCheckErrorDaoUtilsStore store = ShopCheckErrorDaoUtilsStore.getInstance();
        store.insert(order("GPA.1", "token-1", -1));
        store.insert(order("GPA.2", "token-2", 0));

        // Going by the asserts, queryByOntEqStatus(0) returns records whose status is not 0: of
        // statuses -1 and 0, only GPA.1 comes back.
        List<ShopCheckErrorBean> toRecheck = store.queryByOntEqStatus(0);
        assertEquals(1, toRecheck.size());
        assertEquals("GPA.1", toRecheck.get(0).getOrderId());
        assertEquals("token-1", toRecheck.get(0).getPurchaseToken());
        assertEquals("sig-GPA.1", toRecheck.get(0).getSignature());
        assertEquals(2, store.queryAll().size());

        // Deleting by "token-1" removes only GPA.1 and leaves GPA.2.
        store.delete("token-1");
        List<ShopCheckErrorBean> left = store.queryAll();
        assertEquals(1, left.size());
        assertEquals("GPA.2", left.get(0).getOrderId());
    }
}
