package com.jalravik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.vending.billing.PlayStoreTesting;
import com.android.vending.billing.PurchaseActivity;
import com.google.gson.Gson;
import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.billing.PurchaseLoaderService;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.model.product.PurchasedProduct;
import com.jalravik.android.service.ProductPurchaseListenerService;
import com.jalravik.android.view.BalanceView;
import com.jalravik.android.view.woospack.WoosPackView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Buying woo credits: the store opened from the header's balance lists the server's packs with
 * the Play Store's details; a purchase the store did not take adds nothing, a paid one is
 * confirmed with the server and raises the balance, a failed confirmation is retried once and
 * then offers support; purchases left owned are consumed when the main screen resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    @Before
    public void bindPurchaseLoader() throws Exception {
        // The device runs the app's own purchase loader service when the main screen binds it.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, PurchaseLoaderService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.setupService(PurchaseLoaderService.class).onBind(bind));
    }

    @After
    public void resetPlayStore() {
        PlayStoreTesting.reset();
    }

    @Test
    public void unpaidPurchaseAddsNothing() throws Exception {
        MainActivity main = TestBackend.openMain();
        tapFirstPack(main);
        returnFromPlayStore(main);

        assertNotNull(main.f().a(main.getString(R.string.woo_store_dialog_fragment_tag)));
        assertTrue(TestBackend.shows(main.mHeaderView, "3"));
        assertEquals(3, serverCredits());
    }

    @Test
    public void paidPurchaseIsConfirmedAndRaisesBalance() throws Exception {
        MainActivity main = TestBackend.openMain();
        PlayStoreTesting.setPaid(true);
        tapFirstPack(main);
        returnFromPlayStore(main);

        TestBackend.idleUntil(() -> TestBackend.shows(main.mHeaderView, "6"));
        assertEquals(6, serverCredits());
    }

    @Test
    public void failedValidationOffersSupportEmailWithThePurchase() throws Exception {
        MainActivity main = TestBackend.openMain();
        PlayStoreTesting.setPaid(true);
        tapFirstPack(main);
        backend.server.stop();
        returnFromPlayStore(main);

        String tag = main.getString(R.string.network_error_dialog_tag);
        TestBackend.idleUntil(() -> main.f().a(tag) != null);
        AlertDialog error = (AlertDialog) ((DialogFragment) main.f().a(tag)).b();
        assertEquals(main.getString(R.string.error_adding_credits_message,
                main.getString(R.string.error_internet_connection_error)),
                shadowOf(error).getMessage().toString());

        IntentFilter mail = new IntentFilter(Intent.ACTION_SEND);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataType("message/rfc822");
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.support_email),
                email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri attachment = email.getParcelableExtra(Intent.EXTRA_STREAM);
        String report = new String(Files.readAllBytes(Paths.get(attachment.getPath())),
                StandardCharsets.UTF_8);
        assertTrue(report.contains("\"productId\":\"com.jalravik.android.woos.tier1\""));
    }

    @Test
    public void ownedPurchasesAreConsumedOnResume() throws Exception {
        MainActivity main = TestBackend.openMain();
        PlayStoreTesting.setPaid(true);
        tapFirstPack(main);
        playStoreScreen(main);
        assertEquals(1, owned(main).size());

        Instrumentation device =
                ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        device.callActivityOnPause(main);
        device.callActivityOnResume(main);
        assertEquals(0, owned(main).size());
    }

    /** The store's window opens as wide as a platform dialog's, not at its text's width. */
    @Test
    public void storeOpensAsWideAsAPlatformDialog() throws Exception {
        MainActivity main = TestBackend.openMain();
        TestBackend.find(main.mHeaderView, BalanceView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View store = ((DialogFragment) main.f().a(main.getString(R.string.woo_store_dialog_fragment_tag)))
                .b().getWindow().getDecorView();
        View platform = new AlertDialog.Builder(main).setMessage("Woo store").show().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(platform.getWidth(), store.getWidth());
    }

    /** One failed validation is retried at once; the retry's success raises the balance. */
    @Test
    public void validationIsRetriedOnce() throws Exception {
        MainActivity main = TestBackend.openMain();
        String json = "{\"productId\": \"com.jalravik.android.woos.tier2\","
                + " \"purchaseToken\": \"token-1\", \"purchaseState\": 0}";
        PurchasedProduct purchase = new Gson().fromJson(json, PurchasedProduct.class);
        new PurchaseValidationCallback(main, main, purchase).failure(RetrofitError.networkError(
                backend.server.getUrl(), new IOException("connection reset")));

        TestBackend.idleUntil(() -> TestBackend.shows(main.mHeaderView, "13"));
        assertEquals(0, main.retryCount);
        assertNull(main.f().a(main.getString(R.string.network_error_dialog_tag)));
    }

    /** Opens the store from the header's balance and taps the first pack. */
    static void tapFirstPack(MainActivity main) throws InterruptedException {
        TestBackend.find(main.mHeaderView, BalanceView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View store = main.f().a(main.getString(R.string.woo_store_dialog_fragment_tag)).w();
        RecyclerView products = (RecyclerView) store.findViewById(R.id.productsList);
        TestBackend.idleUntil(() -> products.getChildCount() == 4);
        assertTrue(TestBackend.shows(products, "3 Woos"));
        assertTrue(TestBackend.shows(products, "£0.99"));

        WoosPackView pack = TestBackend.find(products, WoosPackView.class);
        pack.onClick(pack);
    }

    /** The Play Store's purchase screen, opened by the pack's buy intent; it closes at once. */
    static Activity playStoreScreen(MainActivity main) {
        Application app = RuntimeEnvironment.getApplication();
        // Only the buy intent's start is looked at (the launch screen's are left before it).
        shadowOf(app).clearNextStartedActivities();
        shadowOf(main).getLastIntentSenderRequest().send();
        Activity purchaseScreen = Robolectric.buildActivity(PurchaseActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return purchaseScreen;
    }

    /** The purchase screen's result back to the main screen. */
    static void returnFromPlayStore(MainActivity main) {
        Activity purchaseScreen = playStoreScreen(main);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        shadowOf(main).callOnActivityResult(942, shadowOf(purchaseScreen).getResultCode(),
                shadowOf(purchaseScreen).getResultIntent());
        // The device runs the service the result was handed to; its broadcast comes back on the
        // main looper.
        Robolectric.buildIntentService(ProductPurchaseListenerService.class,
                shadowOf(app).getNextStartedService()).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> owned(MainActivity main) throws RemoteException {
        return main.getBillingService().getPurchases(3, main.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
    }

    static int serverCredits() throws InterruptedException {
        return TestBackend.call(ApiClient.getInstance()::getUser).value.getUser().getCredits();
    }
}
