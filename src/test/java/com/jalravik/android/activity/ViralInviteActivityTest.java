package com.jalravik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import com.jalravik.android.R;
import com.jalravik.android.PhoneContacts;
import com.jalravik.android.TestBackend;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.InviteButton;
import com.jalravik.android.view.referral.ReferralContactView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inviting friends to double with a liked pair: the user's Facebook friends on JalraVik, and phone
 * contacts sent an SMS naming the pair.
 */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for both lists under the pairs and share buttons.
@Config(qualifiers = "h1000dp")
public class ViralInviteActivityTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    @Test
    public void contactsAreSentAnSmsNamingThePair() throws Exception {
        MainActivity main = TestBackend.openMain();
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ArrayList<List<User>> pairs = new ArrayList<>();
        pairs.add(Arrays.asList(User.tempUser(3, "Mia", null), User.tempUser(4, "Ava", null)));
        // As the home feed opens it, with the pairs the user liked.
        Intent intent = new Intent(main, ViralInviteActivity.class).putExtra("PAIRS", pairs);
        ViralInviteActivity invite =
                Robolectric.buildActivity(ViralInviteActivity.class, intent).setup().get();

        // Facebook friends on JalraVik, from the Graph API through the server, less the doubler Leo.
        TestBackend.idleUntil(() -> TestBackend.shows(invite.mExistingUsersRecyclerView, "Mia"));
        assertEquals(5, invite.existingUsersAdapter.a());
        assertFalse(TestBackend.shows(invite.mExistingUsersRecyclerView, "Leo"));
        TestBackend.idleUntil(() -> invite.mSmsContactsRecyclerView.getChildCount() == 2);
        View eve = invite.mSmsContactsRecyclerView.getChildAt(1);
        ((ReferralContactView) eve).onClick(eve);
        invite.mSendInviteBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals("smsto:07700900002;", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith(invite.getString(
                R.string.do_you_wanna_date_user_and_user, "Mia", "Ava", "http://127.0.0.1")));
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertTrue(invite.isFinishing());
    }

    /**
     * After an earlier refusal the contacts are asked for again; a search that finds no one empties
     * the list and leaves the search box to change it.
     */
    @Test
    public void contactsAskedAgainAfterARefusalAndSearchable() throws Exception {
        MainActivity main = TestBackend.openMain();
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_CONTACTS, true);
        ArrayList<List<User>> pairs = new ArrayList<>();
        pairs.add(Arrays.asList(User.tempUser(3, "Mia", null), User.tempUser(4, "Ava", null)));
        ViralInviteActivity invite = Robolectric.buildActivity(ViralInviteActivity.class,
                new Intent(main, ViralInviteActivity.class).putExtra("PAIRS", pairs)).setup().get();

        ShadowActivity.PermissionsRequest asked = shadowOf(invite).getLastRequestedPermission();
        assertEquals(209, asked.requestCode);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        invite.onRequestPermissionsResult(209, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        TestBackend.idleUntil(() -> invite.mSmsContactsRecyclerView.getChildCount() == 2);

        invite.mSearchView.setQuery("Zoe", false);
        TestBackend.idleUntil(() -> invite.mSmsContactsRecyclerView.getChildCount() == 0);
        assertEquals(View.VISIBLE, invite.mSmsContactsLayout.getVisibility());
        invite.mSearchView.setQuery("E", false);
        TestBackend.idleUntil(() -> TestBackend.shows(invite.mSmsContactsRecyclerView, "Eve"));
    }

    @Test
    public void aFriendsPairUpTappedAgainOnceInvitedSendsNothing() throws Exception {
        MainActivity main = TestBackend.openMain();
        ArrayList<List<User>> pairs = new ArrayList<>();
        pairs.add(Arrays.asList(User.tempUser(3, "Mia", null), User.tempUser(4, "Ava", null)));
        ViralInviteActivity invite = Robolectric.buildActivity(ViralInviteActivity.class,
                new Intent(main, ViralInviteActivity.class).putExtra("PAIRS", pairs)).setup().get();
        TestBackend.idleUntil(() -> TestBackend.shows(invite.mExistingUsersRecyclerView, "Mia"));
        View mia = TestBackend.find(invite.mExistingUsersRecyclerView, "Mia");
        while (!(mia instanceof ReferralContactView)) {
            mia = (View) mia.getParent();
        }
        InviteButton pairUp = TestBackend.find(mia, InviteButton.class);
        int doublers = PreferenceStore.getInstance().getDoublerCount();
        tap(pairUp);
        TestBackend.idleUntil(() -> PreferenceStore.getInstance().getDoublerCount() > doublers);
        TestBackend.<GetDoublersResponse>call(cb -> ApiClient.getInstance().getDoublers(cb));
        int invited = PreferenceStore.getInstance().getDoublerCount();

        // The button now shows the invite pending and is disabled.
        tap(pairUp);
        // An answer, had another request gone, has come by now.
        TestBackend.<GetDoublersResponse>call(cb -> ApiClient.getInstance().getDoublers(cb));
        assertEquals(invited, PreferenceStore.getInstance().getDoublerCount());
    }

    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
