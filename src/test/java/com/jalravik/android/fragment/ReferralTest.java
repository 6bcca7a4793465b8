package com.jalravik.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalravik.android.R;
import com.jalravik.android.PhoneContacts;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.activity.ReferralSelectContactsActivity;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.referral.ReferralContactView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The invite screen from the drawer: the user's referral link, made with Branch and copied; and
 * free woos for inviting phone contacts by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ReferralTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    @Test
    public void referralLinkIsShownAndCopied() throws Exception {
        MainActivity main = TestBackend.openMain();
        ReferralInviteFragment invite = openInvite(main);
        String link = PreferenceStore.getInstance().getReferralLink();
        assertTrue(link.startsWith("http://127.0.0.1"));
        assertTrue(TestBackend.shows(invite.mReferralLinkView, link));

        invite.mReferralLinkView.performClick();
        ClipboardManager clipboard =
                (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitedContactsGetAnSms() throws Exception {
        MainActivity main = TestBackend.openMain();
        ReferralInviteFragment invite = openInvite(main);
        String link = PreferenceStore.getInstance().getReferralLink();
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        shadowOf(main).clearNextStartedActivities();
        invite.mGetFreeWoosBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ReferralSelectContactsActivity select = Robolectric
                .buildActivity(ReferralSelectContactsActivity.class, pick.intent).setup().get();
        RecyclerView list = (RecyclerView) select.findViewById(R.id.contactsRecyclerView);
        TestBackend.idleUntil(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            ((ReferralContactView) list.getChildAt(i)).onClick(list.getChildAt(i));
        }
        select.findViewById(R.id.getFreeWoosBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sms = shadowOf(select).getNextStartedActivity();
        assertEquals("smsto:07700900001;07700900002;", sms.getDataString());
        assertEquals(main.getString(R.string.check_out_double_with_url, link),
                sms.getStringExtra("sms_body"));

        // Back on the invite screen, with WhatsApp on the device.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        shadowOf(main).receiveResult(pick.intent, shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View sent = main.f().a("invite_sent_dialog_fragment").w();
        assertTrue(TestBackend.shows(sent, main.getString(R.string.invites_sent)));
        shadowOf(main).clearNextStartedActivities();
        sent.findViewById(R.id.whatsappBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(main.getString(R.string.check_out_double_with_url, link),
                share.getStringExtra(Intent.EXTRA_TEXT));

        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        sent.findViewById(R.id.emailBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.doubler_invite),
                email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.check_out_double_with_url, link),
                email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactsAreAskedForAndLoadOnceGranted() throws Exception {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ReferralSelectContactsActivity select =
                Robolectric.buildActivity(ReferralSelectContactsActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(select).getLastRequestedPermission();
        assertEquals(209, asked.requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);

        shadowOf(select.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        select.onRequestPermissionsResult(209, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        RecyclerView list = (RecyclerView) select.findViewById(R.id.contactsRecyclerView);
        TestBackend.idleUntil(() -> list.getChildCount() == 2);
    }

    @Test
    public void contactsAreAskedForAgainAfterARefusal() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        ReferralSelectContactsActivity select =
                Robolectric.buildActivity(ReferralSelectContactsActivity.class).setup().get();
        assertEquals(209, shadowOf(select).getLastRequestedPermission().requestCode);
    }

    /** The device's contacts: two people with a mobile number each. */

    static ReferralInviteFragment openInvite(MainActivity main) throws InterruptedException {
        SettingsTest.goTo(main, R.string.invite);
        ReferralInviteFragment invite = (ReferralInviteFragment)
                main.f().a("invite_parent_fragment").o().a("referral_invite_fragment");
        TestBackend.idleUntil(() -> invite.mGetFreeWoosBtn.isEnabled());
        return invite;
    }
}
