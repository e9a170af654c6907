/*
 * Runs one Google Play purchase described by a JSON parameter in the starting Intent, then closes
 * itself. onCreate chooses between a product-details path and a SKU-details path based on a
 * feature check on the shared billing manager from XbaseApiClientProxy. Each path parses the
 * parameter, checks the account and profile ids, queries details asynchronously, and in the
 * callback finds the requested product and builds BillingFlowParams. For a subscription upgrade it
 * first queries owned subscriptions to attach the old purchase token; otherwise it launches the
 * billing flow at once. Failures are sent to the manager's receiver through fireError.
 */
package cloud.welsalia.sdk.act.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Utils;
import cloud.welsalia.sdk.param.InnerGooglePlayBillingParam;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayBillingActivity extends Activity {

	public static final String TAG = "GooglePlayBillingActivity";
	
    /**
     * Callback for the SKU path's query. A non-OK response or a missing product reports an error
     * and finishes the activity, so no billing flow is started.
     */
    private void onSkuDetailsResult(
            final InnerGooglePlayBillingParam param,
            final String accountId,
            final String profileId,
            final GooglePlayBillingManager googleManager,
            BillingResult billingResult,
            List<SkuDetails> list) {
        XbaseLog.d(TAG, "查询商品结果: " + billingResult.getResponseCode() + ", 错误信息：" + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            fireError(10003001, "google sku query failed:" + billingResult.getResponseCode() + "::" + billingResult.getDebugMessage());
            finish();
            return;
        }
        XbaseLog.d(TAG, "查询商品信息：" + list.toString());
        // The list can also hold the old subscription's details, because getProductIds may request
        // it too, so the new product is picked out by its id.
        final SkuDetails skuDetails = getSkuDetailsFromList(list, param.productId);
        if (skuDetails == null) {
            XbaseLog.d(TAG, "查询不到商品======");
            fireError(10003001, "google sku query not found, productid:" + param.productId);
            finish();
            return;
        }
        final BillingFlowParams.Builder builder =
                BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(accountId)
                        .setObfuscatedProfileId(profileId)
                        .setSkuDetails(skuDetails);
        // All four conditions must hold for an upgrade; for example, mUpdateSub of 0 or an empty
        // mOldProductId gives a plain purchase. The null check on subParam comes before any of its
        // fields are read.
        if (BillingClient.SkuType.SUBS.equals(param.productType) && param.subParam != null && param.subParam.mUpdateSub == 1 && !TextUtils.isEmpty(param.subParam.mOldProductId)) {
            // The activity is not finished here; onSkuPurchaseQueried finishes it once the
            // asynchronous purchase query returns.
            updateSubPurchaseBySku(param, builder);
        } else {
            googleManager.launchBillingFlow(GooglePlayBillingActivity.this, builder.build());
            finish();
        }
    }
    
    /**
     * Product-path counterpart of onSkuDetailsResult. Only the requested product id was queried on
     * this path, so the list should hold at most that product.
     */
    private void onProductDetailsResult(
            final InnerGooglePlayBillingParam param,
            final String accountId,
            final String profileId,
            final GooglePlayBillingManager googleManager,
            BillingResult billingResult,
            List<ProductDetails> list) {
        XbaseLog.d(TAG, "查询商品结果: " + billingResult.getResponseCode() + ", 错误信息：" + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            fireError(10003001, "google product query failed:" + billingResult.getResponseCode() + "::" + billingResult.getDebugMessage());
            finish();
            return;
        }
        XbaseLog.d(TAG, "查询商品信息：" + list.toString());
        final ProductDetails productDetails = getProductDetailsFromList(list, param.productId);
        if (productDetails == null) {
            XbaseLog.d(TAG, "查询不到商品======");
            fireError(10003001, "google product query not found, productid:" + param.productId);
            finish();
            return;
        }
        // A single ProductDetailsParams entry carries the chosen product together with the offer
        // token from the parameter.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(param.offerToken)
                .build()
        );
        final BillingFlowParams.Builder builder =
                BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(accountId)
                        .setObfuscatedProfileId(profileId)
                        .setProductDetailsParamsList(productDetailsParamsList);
        // Same upgrade test as the SKU path, but it compares against ProductType.SUBS.
        if (BillingClient.ProductType.SUBS.equals(param.productType) && param.subParam != null && param.subParam.mUpdateSub == 1 && !TextUtils.isEmpty(param.subParam.mOldProductId)) {
            updateSubPurchase(param, builder);
        } else {
            googleManager.launchBillingFlow(GooglePlayBillingActivity.this, builder.build());
            finish();
        }
    }
    
    /**
     * Looks up the shared manager each time and wraps the code, its name from XbaseErrorCode, and
     * the message in an ErrorException. It does not finish the activity; callers do that
     * themselves where needed.
     */
    private void fireError(int errorCode, String errorMsg) {
        GooglePlayBillingManager googleManager = XbaseApiClientProxy.ApiClientHolder.INSTANCE.googlePlayBillingManager;
        googleManager.fireResult2Receiver(errorCode, new ErrorException(errorCode, XbaseErrorCode.getNameByCode(errorCode), errorMsg), true);
    }
    
    /**
     * Builds the id list for the SKU query. For a subscription with a non-empty old id, productId
     * "sub_b" and mOldProductId "sub_a" give ["sub_b", "sub_a"]; any other case gives just
     * [productId].
     */
    private List<String> getProductIds(InnerGooglePlayBillingParam param) {
        List<String> productIds = new ArrayList<>();
        productIds.add(param.productId);
        if (BillingClient.SkuType.SUBS.equals(param.productType) && param.subParam != null && !TextUtils.isEmpty(param.subParam.mOldProductId)) {
            productIds.add(param.subParam.mOldProductId);
        }
        return productIds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GooglePlayBillingManager googleManager = XbaseApiClientProxy.ApiClientHolder.INSTANCE.googlePlayBillingManager;
        // The result of this feature check alone decides the path: supported goes to the
        // product-details flow, anything else to the SKU-details flow.
        if (googleManager.isFeatureSupported("fff")) {
			XbaseLog.d(TAG, "google billing go product");
        	googleBilling();
        } else {
			XbaseLog.d(TAG, "google billing go sku");
        	googleBillingBySku();
        }
    }
    
    /**
     * Product-details path. Any exception while reading or parsing the Intent extra, including a
     * null param being dereferenced, is caught below and reported as a parse error.
     */
    private void googleBilling() {
		GooglePlayBillingManager googleManager = XbaseApiClientProxy.ApiClientHolder.INSTANCE.googlePlayBillingManager;
		try {
			String tmp = getIntent().getStringExtra("inner_google_billing_param");
			InnerGooglePlayBillingParam param = Utils.fromJson(tmp, InnerGooglePlayBillingParam.class);
			final String accountId = param.accountId;
			final String profileId = param.profileId;
		    XbaseLog.d(TAG, String.format("v5: param: %s, accountId: %s, profileId: %s", tmp, accountId, profileId));
			// Both ids are required; an empty one reports an error and returns before any query is
			// made.
			if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(profileId)) {
				XbaseLog.e(TAG, "google accountId or profileId is empty");
		        fireError(10003001, "google accountId or profileId is empty");
		        return;
			}
            // The lambda captures the parsed param and ids so the asynchronous callback can build
            // the flow without re-reading the Intent.
            ProductDetailsResponseListener listener = (billingResult, productDetailsList) ->
                    onProductDetailsResult(param, accountId, profileId, googleManager, billingResult, productDetailsList);
            // Only the new product is queried here; unlike the SKU path, the old subscription id
            // is not added.
            List<XbaseGoogleProductQuery> productGoogleQueryList = new ArrayList<>();
            productGoogleQueryList.add(
                    XbaseGoogleProductQuery.newBuilder()
                            .setProductId(param.productId)
                            .setProductType(param.productType)
                            .build()
            );
            // A false return means the query was not started, so no callback will arrive and the
            // error must be reported here.
            if (!googleManager.queryProductDetails(productGoogleQueryList, listener)) {
                fireError(10003006, "Google play service is not ready");
            }
		} catch (Exception e) {
	        e.printStackTrace();
	        String message = "Google play param parse error=====::" + e.getMessage();
			XbaseLog.e(TAG, message);
	        fireError(10003001, message);
		}
    }

    /**
     * Starts an asynchronous query of owned subscriptions; the builder is passed along so the old
     * purchase token can be added before launch.
     */
    private void updateSubPurchase(
            final InnerGooglePlayBillingParam param,
            final BillingFlowParams.Builder builder) {
        XbaseLog.d(TAG, "updateSubPurchase start~~~");
        GooglePlayBillingManager googleManager = XbaseApiClientProxy.ApiClientHolder.INSTANCE.googlePlayBillingManager;
        googleManager.queryPurchasesAsync(BillingClient.ProductType.SUBS, (billingResult, purchaseList) ->
                onProductPurchaseQueried(param, builder, googleManager, billingResult, purchaseList));
    }
    
    /**
     * SKU-path version of updateSubPurchase, querying with SkuType.SUBS and continuing in
     * onSkuPurchaseQueried.
     */
    private void updateSubPurchaseBySku(
            final InnerGooglePlayBillingParam param,
            final BillingFlowParams.Builder builder) {
        XbaseLog.d(TAG, "updateSubPurchaseBySku start~~~");
        GooglePlayBillingManager googleManager = XbaseApiClientProxy.ApiClientHolder.INSTANCE.googlePlayBillingManager;
        googleManager.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchaseList) ->
                onSkuPurchaseQueried(param, builder, googleManager, billingResult, purchaseList));
    }

    /**
     * SKU-details path; parsing, id checks, and error handling match googleBilling, but the query
     * uses getProductIds.
     */
    public void googleBillingBySku() {
		GooglePlayBillingManager googleManager = XbaseApiClientProxy.ApiClientHolder.INSTANCE.googlePlayBillingManager;
		try {
			String tmp = getIntent().getStringExtra("inner_google_billing_param");
			InnerGooglePlayBillingParam param = Utils.fromJson(tmp, InnerGooglePlayBillingParam.class);
			final String accountId = param.accountId;
			final String profileId = param.profileId;
		    XbaseLog.d(TAG, String.format("v4: param: %s, accountId: %s, profileId: %s", tmp, accountId, profileId));
			if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(profileId)) {
				XbaseLog.e(TAG, "google accountId or profileId is empty");
		        fireError(10003001, "google accountId or profileId is empty");
		        return;
			}
		    SkuDetailsResponseListener listener = (billingResult, list) -> 
		            onSkuDetailsResult(param, accountId, profileId, googleManager, billingResult, list);
	        // As on the product path, false means no query and no callback, so the readiness error
	        // is reported immediately.
	        if (!googleManager.querySKUDetails(getProductIds(param), param.productType, listener)) {
	            fireError(10003006, "Google play service is not ready");
	        }
		} catch (Exception e) {
	        e.printStackTrace();
	        fireError(10003001, "Google play param parse error=====::" + e.getMessage());
		}
    }

    /**
     * Reached only through the upgrade branch of onSkuDetailsResult, so param.subParam is non-null
     * and mOldProductId non-empty here.
     */
    private void onSkuPurchaseQueried(
            final InnerGooglePlayBillingParam param,
            final BillingFlowParams.Builder builder,
            final GooglePlayBillingManager googleManager,
            BillingResult billingResult,
            List<Purchase> purchaseList) {
        XbaseLog.d(TAG, "queryPurchase response code:" + billingResult.getResponseCode());
        XbaseLog.d(TAG, "queryPurchase result：" + purchaseList.toString());
        Purchase currentPurchase = null;
        // A non-OK response leaves currentPurchase null, which falls through to the not-found
        // error below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchaseList) {
                // Pending or unacknowledged purchases are skipped; the first purchased,
                // acknowledged one whose SKUs include the old id is used.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED ||
                        !purchase.isAcknowledged()) {
                    continue;
                }
                if (purchase.getSkus().contains(param.subParam.mOldProductId)) {
                    currentPurchase = purchase;
                    break;
                }
            }
        }
        if (currentPurchase == null) {
            XbaseLog.d(TAG, "查询不到当前商品的购买信息======");
            fireError(10003001, "queryPurchase not found, productid:" + param.subParam.mOldProductId);
            finish();
            return;
        }
        XbaseLog.d(TAG, "current purchase info:::::" + currentPurchase);
        // The old purchase token and the proration mode from the parameter tell Play which
        // subscription is replaced and how.
        builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(currentPurchase.getPurchaseToken())
                        .setReplaceSkusProrationMode(param.subParam.mProrationMode)
                        .build()
        );
        // The flow is launched from this activity and the activity is finished right after the
        // call returns.
        googleManager.launchBillingFlow(GooglePlayBillingActivity.this, builder.build());
        finish();
    }
    
    /**
     * Product-path counterpart of onSkuPurchaseQueried; it matches on getProducts and sets the
     * token with setOldPurchaseToken instead of the SKU-era setters.
     */
    private void onProductPurchaseQueried(
            final InnerGooglePlayBillingParam param,
            final BillingFlowParams.Builder builder,
            final GooglePlayBillingManager googleManager,
            BillingResult billingResult,
            List<Purchase> purchaseList) {
        XbaseLog.d(TAG, "queryPurchase response code:" + billingResult.getResponseCode());
        XbaseLog.d(TAG, "queryPurchase result：" + purchaseList.toString());
        Purchase currentPurchase = null;
        // As on the SKU path, a non-OK result or no matching purchase ends in the not-found error
        // and finish.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchaseList) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED ||
                        !purchase.isAcknowledged()) {
                    continue;
                }
                if (purchase.getProducts().contains(param.subParam.mOldProductId)) {
                    currentPurchase = purchase;
                    break;
                }
            }
        }
        if (currentPurchase == null) {
            XbaseLog.d(TAG, "查询不到当前商品的购买信息======");
            fireError(10003001, "queryPurchase not found, productid:" + param.subParam.mOldProductId);
            finish();
            return;
        }
        XbaseLog.d(TAG, "current purchase info:::::" + currentPurchase);
        // Uses setReplaceProrationMode with the same mProrationMode value the SKU path passes to
        // setReplaceSkusProrationMode.
        builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(currentPurchase.getPurchaseToken())
                        .setReplaceProrationMode(param.subParam.mProrationMode)
                        .build()
        );
        googleManager.launchBillingFlow(GooglePlayBillingActivity.this, builder.build());
        finish();
    }
    
	/**
	 * Linear search returning the first entry whose id equals productId; an empty list, a null
	 * productId, or no match returns null.
	 */
	private ProductDetails getProductDetailsFromList(List<ProductDetails> list,
            String productId) {
        if (list.size() > 0) {
            for (ProductDetails productDetails : list) {
                if (productDetails.getProductId().equals(productId)) {
                    return productDetails;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match search over SkuDetails by SKU id; null means the caller reports not found.
     */
    private SkuDetails getSkuDetailsFromList(List<SkuDetails> list,
                                                              String sku) {
        if (list.size() > 0) {
            for (SkuDetails skuDetails : list) {
                if (skuDetails.getSku().equals(sku)) {
                    return skuDetails;
                }
            }
        }
        return null;
    }

	/**
	 * Only delegates to the default key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only delegates to the superclass; no listeners or queries are released here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only logs; the request code, result code, and data are not read, and the superclass is not
	 * called.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		XbaseLog.d(TAG, "返回结果~~~");
	}
}
