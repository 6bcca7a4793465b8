/*
 * Shows the woo credit store: the current balance, an optional insufficient-credits notice, and a
 * list of packs to buy. a(Bundle) reads the developer payload and the notice flag from the
 * arguments and registers a broadcast receiver for purchase results. Once the view exists,
 * products are requested from the API, and queryProductDetails asks the host's billing service for
 * details, which reach the adapter through onProductDetailsLoaded. Tapping a pack launches an
 * in-app purchase carrying the payload, and a purchase result then triggers revenue tracking for
 * the remembered pack. The close listener hears only about user cancellation.
 */
package com.jalravik.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.activity.BaseBillingActivity;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.adapter2.ProductAdapter;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.analytics.RevenueTracker;
import com.jalravik.android.api.response.GetProductsResponse;
import com.jalravik.android.billing.BillingCallback;
import com.jalravik.android.billing.BillingException;
import com.jalravik.android.billing.ProductDetailsLoader;
import com.jalravik.android.billing.PurchaseLauncher;
import com.jalravik.android.model.product.DoubleWoosPack;
import com.jalravik.android.model.product.PurchasedProduct;
import com.jalravik.android.model.product.WoosPack;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.broadcast.PurchaseResultListener;
import com.jalravik.android.broadcast.PurchaseResultReceiver;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.view.WooCreditsBalanceView;
import com.jalravik.android.view.divider.ItemDividerDecoration;
import com.jalravik.android.view.woospack.WoosPackListener;

import java.util.List;

public class WoosStoreDialog extends android.support.v4.app.w
        implements BillingCallback, PurchaseResultListener, WoosPackListener {

    /**
     * Read from the arguments; when true, the notice view is made visible while the view is
     * created.
     */
    private boolean insufficientCredits;
    /**
     * Set to true only in onCancelClick; it decides whether onDismiss notifies the close listener.
     */
    private boolean cancelled;

    @Bind(R.id.insufficientCreditsTextView)
    TextView mInsufficientCreditsTextView;
    @Bind(R.id.productsList)
    RecyclerView mProductsList;
    @Bind(R.id.wooCreditsBalanceView)
    WooCreditsBalanceView mWooCreditsBalanceView;
    @BindString(R.string.unable_to_load_woo_store)
    String mUnableToLoadWooStore;

    private ProductAdapter adapter;
    /**
     * Passed unchanged to every purchase launch; it is null if the argument was absent.
     */
    private String developerPayload;
    private DialogCloseListener dismissListener;
    /**
     * The pack whose purchase was last launched, so that onProductPurchased can report its price.
     * It is cleared on purchase success or failure.
     */
    private WoosPack selectedPack;

    private PurchaseResultReceiver purchaseReceiver;

    /**
     * Built when the fragment object is constructed, with this dialog and j().
     */
    private ApiCallback<GetProductsResponse> productsCallback =
            new WoosStoreProductsCallback(this, j());

    /**
     * The keys written here are the ones a(Bundle) checks for.
     */
    public static WoosStoreDialog newInstance(String developerPayload, boolean insufficientCredits) {
        WoosStoreDialog fragment = new WoosStoreDialog();
        Bundle args = new Bundle();
        args.putString("purchase_developer_payload", developerPayload);
        args.putBoolean("INSUFFICIENT_CREDITS", insufficientCredits);
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // style 2: dialog without frame
        a(2, R.style.AppTheme_Dialog);
        b(false);

        if (i() != null) {
            if (i().containsKey("purchase_developer_payload")) {
                developerPayload = i().getString("purchase_developer_payload");
            }
            if (i().containsKey("INSUFFICIENT_CREDITS")) {
                insufficientCredits = i().getBoolean("INSUFFICIENT_CREDITS");
            }
        }

        // Registration runs in a(Bundle) on the result of k(), which must be non-null at this
        // point.
        registerPurchaseReceiver();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_woo_store, container, false);
        Dialog dialog = b();
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        ButterKnife.bind(this, view);

        // This is the only place the notice view is switched to visible; otherwise its visibility
        // comes from the layout.
        if (insufficientCredits) {
            showInsufficientCredits();
        }

        updateCreditsBalance();
        // Creates the adapter that product details are added to later.
        setupProductsList();

        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        Analytics.trackEvent(j(), "Monetisation", "Woo store opened");
        // Each time a view is created, the store-open event is tracked and the products are
        // fetched again.
        fetchProducts();
    }

    private void showInsufficientCredits() {
        mInsufficientCreditsTextView.setVisibility(View.VISIBLE);
    }

    private void updateCreditsBalance() {
        mWooCreditsBalanceView.setBalance(PreferenceStore.getInstance().getWooBalance());
    }

    private void setupProductsList() {
        mProductsList.setLayoutManager(new LinearLayoutManager(j()));
        mProductsList.a(
                new ItemDividerDecoration(j(), R.color.primary, true)
        );
        adapter = new ProductAdapter(this);
        mProductsList.setAdapter(adapter);
    }

    /**
     * ======================================================================================
     * PURCHASE
     * ======================================================================================
     */

    protected void registerPurchaseReceiver() {
        // The null check stops a second call from registering a second receiver.
        if (purchaseReceiver == null) {
            purchaseReceiver = new PurchaseResultReceiver(this);
            k().registerReceiver(purchaseReceiver,
                    new IntentFilter("com.jalravik.android.service.ProductPurchaseListenerService"));
        }
    }

    protected void unregisterPurchaseReceiver() {
        if (purchaseReceiver != null) {
            k().unregisterReceiver(purchaseReceiver);
            // Clearing the field lets a later registerPurchaseReceiver create a fresh receiver and
            // turns a repeated unregister into a no-op.
            purchaseReceiver = null;
        }
    }

    @Override
    public void z() {
        // The receiver registered in a(Bundle) is released before super.z() runs.
        unregisterPurchaseReceiver();
        super.z();
    }

    /**
     * ======================================================================================
     * PRODUCTS
     * ======================================================================================
     */

    private void fetchProducts() {
        ApiClient.getInstance().getProducts(productsCallback);
    }

    void queryProductDetails(List<DoubleWoosPack> packs) {
        // Without a BaseBillingActivity host there is no billing service to ask, so nothing is
        // queried for these packs.
        if (k() instanceof BaseBillingActivity) {
            ProductDetailsLoader<WoosPack> detailsLoader =
                    new ProductDetailsLoader<>(j(),
                            ((BaseBillingActivity) k()).getBillingService(),
                            packs,
                            k().getPackageName(),
                            this);
            // This dialog, which implements BillingCallback, is passed to the loader;
            // WoosPack.class names the product type to build.
            detailsLoader.execute(WoosPack.class);
        }
    }

    /**
     * ======================================================================================
     * BILLING CALLBACK
     * ======================================================================================
     */

    @Override
    public void onProductDetailsLoaded(List products) {
        adapter.addProducts(products);
    }

    @Override
    public void onProductDetailsError(int errorReason) {
        // 1: the billing SDK itself reported an error
        if (errorReason == 1) {
            logging.core.Logger.error("Google Billing SDK Error");
        }
        // Every error reason shows the same toast; only reason 1 is also logged.
        ToastUtils.showToast(j(), mUnableToLoadWooStore, Toast.LENGTH_SHORT);
    }

    /**
     * ======================================================================================
     * CANCEL
     * ======================================================================================
     */

    @OnClick(R.id.cancelTextView)
    public void onCancelClick() {
        Analytics.trackEvent(j(), "Monetisation", "Woo store closed");
        cancelled = true;
        a();
    }

    /**
     * ======================================================================================
     * BUY
     * ======================================================================================
     */

    @Override
    public void onWoosPackClicked(WoosPack pack) {
        selectedPack = pack;
        android.support.v4.app.FragmentActivity activity = k();
        // Purchases start only from a BaseBillingActivity host, which supplies the billing
        // service.
        if (activity != null && activity instanceof BaseBillingActivity) {

            // The pack selection is tracked before the launch, so the event is recorded even when
            // the launch throws.
            Analytics.trackEvent(activity, "Monetisation", "Woo Pack selected", pack.getProductId());

            try {
                PurchaseLauncher.launchPurchase(k(),
                        ((BaseBillingActivity) k()).getBillingService(),
                        k().getPackageName(), pack.getProductId(),
                        "inapp",
                        developerPayload);
            } catch (RemoteException e) {
                // Remote and intent-sending failures are only printed; the user sees no message
                // and selectedPack still holds this pack.
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            } catch (BillingException e) {
                // Billing failures show their exception message as a short toast.
                ToastUtils.showToast(j(), e.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onProductPurchased(PurchasedProduct product) {
        // Revenue is tracked only when a pack was launched from this dialog; the pack is then
        // cleared and a() is called.
        if (selectedPack != null) {
            RevenueTracker.trackPurchase(j(), selectedPack.getPriceCurrencyCode(), selectedPack.getPriceAmountNormalised());
        }
        selectedPack = null;
        a();
    }

    @Override
    public void onPurchaseFailed(int errorCode) {
        // A failure only forgets the pack; a() is not called.
        selectedPack = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The a() calls on the purchase and free-credit paths leave cancelled false, so any
        // onDismiss they lead to skips the listener.
        if (dismissListener != null && cancelled) {
            dismissListener.onClose();
        }
        super.onDismiss(dialog);
    }

    /**
     * Needs a MainActivity host; any other host makes the first cast throw ClassCastException
     * before a() is reached. The menu item id is passed through unchanged.
     */
    @OnClick(R.id.getFreeWooCreditsBtn)
    public void onGetFreeWooCreditClick() {
        ((MainActivity) k()).hideStoreOverlay();
        ((MainActivity) k()).selectMenuItem(753476471);
        ((MainActivity) k()).openDrawer();
        a();
    }

    /**
     * The listener is read only in onDismiss, and only after a cancel.
     */
    public void setDismissListener(DialogCloseListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
