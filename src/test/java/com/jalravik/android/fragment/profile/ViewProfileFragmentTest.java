package com.jalravik.android.fragment.profile;

import static com.jalravik.android.fragment.profile.ProfileScreens.idle;
import static com.jalravik.android.fragment.profile.ProfileScreens.openWoo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Toolbar;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.api.response.GetWooDetailResponse;
import com.jalravik.android.api.response.LikePairResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.LoadingDialog;
import com.jalravik.android.model.WooDetail;
import com.jalravik.android.network.ApiCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A pair's profile, opened from the received woo in the drawer: reporting the pair, and answering
 * the woo (like accepts it and shows the match, dislike rejects it).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileFragmentTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    private MainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        main = TestBackend.openMain();
    }

    @Test
    public void reportSavesThePairAndOpensAnEmailWithIt() throws Exception {
        openWoo(main);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter sendFilter = new IntentFilter(Intent.ACTION_SEND);
        sendFilter.addCategory(Intent.CATEGORY_DEFAULT);
        sendFilter.addDataType("message/rfc822");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, sendFilter);

        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_report, 0);

        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{main.getString(R.string.support_email)},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(main.getString(R.string.pair_report_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri report = email.getParcelableExtra(Intent.EXTRA_STREAM);
        String saved = new String(Files.readAllBytes(new File(report.getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("\"userId\":1") && saved.contains("\"firstName\":\"Mia\"")
                && saved.contains("\"firstName\":\"Ava\""));
    }

    @Test
    public void likingAWooAcceptsItAndShowsTheMatch() throws Exception {
        openWoo(main);
        answer(R.id.likeBtn);

        TestBackend.idleUntil(() -> TestBackend.find(main.findViewById(R.id.drawerLayout),
                main.getString(R.string.its_a_match)) != null);
        assertTrue(wooDetail().getChatRoomId() > -1);
    }

    @Test
    public void dislikingAWooRejectsItAndClosesTheProfile() throws Exception {
        openWoo(main);
        answer(R.id.dislikeBtn);

        TestBackend.idleUntil(() -> main.findViewById(R.id.likeBtn) == null);
        assertTrue(wooDetail().getUserDisliked());
        assertEquals(-1, wooDetail().getChatRoomId());
    }

    @Test
    public void wooWithARoomOffersTheChatWhichOpensTheMatch() throws Exception {
        TestBackend.call((ApiCallback<LikePairResponse> cb) -> ApiClient.getInstance().likePair(3, 4, cb));
        openWoo(main);
        assertEquals(View.GONE, main.findViewById(R.id.likeDislikeButtonLayout).getVisibility());

        main.findViewById(R.id.action_chat).performClick();
        TestBackend.idleUntil(() -> TestBackend.find(main.findViewById(R.id.drawerLayout),
                main.getString(R.string.its_a_match)) != null);
    }

    @Test
    public void cancellingTheFirstExplanationGivesBackTheButtons() throws Exception {
        openWoo(main);
        for (int button : new int[]{R.id.likeBtn, R.id.dislikeBtn}) {
            main.findViewById(button).performClick();
            idle();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(main.findViewById(R.id.likeBtn).isEnabled() && main.findViewById(R.id.dislikeBtn).isEnabled()
                    && main.findViewById(R.id.wooBtn).isEnabled());
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        }
    }

    /** Taps like or dislike and confirms the first-time explanation. */
    private void answer(int buttonId) {
        main.findViewById(buttonId).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The woo from Mia & Ava as the server has it now. */
    private static WooDetail wooDetail() throws InterruptedException {
        long wooId = TestBackend.call(ApiClient.getInstance()::getUserWoos).value.getWoos().get(0).getId();
        GetWooDetailResponse detail = TestBackend.call(
                (ApiCallback<GetWooDetailResponse> cb) -> ApiClient.getInstance().getWooDetail(wooId, cb)).value;
        return detail.getWooDetail();
    }
}
