package com.jalravik.android.fragment.doublers;

import static com.jalravik.android.TestBackend.find;
import static com.jalravik.android.TestBackend.idleUntil;
import static com.jalravik.android.TestBackend.shows;
import static com.jalravik.android.TestBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jalravik.android.R;
import com.jalravik.android.PhoneContacts;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.api.response.GetDoublerRequestsResponse;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.api.response.GetInvitableResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.facebook.model.GraphId;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.model.InvitableUser;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.holder.DoublerItemView;
import com.jalravik.android.view.holder.DoublerRequestView;
import com.jalravik.android.view.holder.InvitableUserView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Doublers screen from the drawer (on a screen tall enough for the drawer's whole menu): my doublers and the requests received, and adding doublers
 * from Facebook friends or by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DoublersTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    private MainActivity main;

    @Before
    public void openDoublers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        main = TestBackend.openMain();
        TestBackend.openFromDrawer(main, "Doublers");
    }

    /** The row (a direct child of the list) that shows this text, once it shows. */
    private ViewGroup row(int list, String text) throws Exception {
        idleUntil(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    private ViewGroup rowOrNull(int list, String text) {
        View view = find(main.findViewById(list), text);
        while (view != null && view.getParent() != main.findViewById(list)) {
            view = (View) view.getParent();
        }
        return (ViewGroup) view;
    }

    private List<String> serverDoublers() throws Exception {
        List<String> names = new ArrayList<>();
        for (Doubler d : TestBackend.<GetDoublersResponse>call(cb -> ApiClient.getInstance().getDoublers(cb)).value) {
            names.add(d.getFirstName());
        }
        return names;
    }

    @Test
    public void removeADoublerFromTheList() throws Exception {
        ViewGroup leo = row(R.id.doublersList, "Leo");
        assertTrue(shows(leo, "Doubled on 02/03/2024"));

        leo.performLongClick();
        assertEquals("1", main.getActionBar().getTitle());
        shadowOf(main).clickMenuItem(R.id.action_my_doublers_remove);
        idleUntil(() -> find(main.findViewById(R.id.doublersList), "Leo") == null);
        assertEquals("Doublers", main.getActionBar().getTitle());
        assertEquals(Collections.emptyList(), serverDoublers());
    }

    @Test
    public void blockADoubler() throws Exception {
        row(R.id.doublersList, "Leo").performLongClick();
        shadowOf(main).clickMenuItem(R.id.action_my_doublers_block);
        idleUntil(() -> find(main.findViewById(R.id.doublersList), "Leo") == null);
        assertEquals(Collections.emptyList(), serverDoublers());
    }

    @Test
    public void aDoublerRowOpensTheirProfile() throws Exception {
        row(R.id.doublersList, "Leo").performClick();
        idleUntil(() -> shows(main.findViewById(R.id.fragmentContainer), "Sam's partner in crime."));
    }

    @Test
    public void acceptARequest() throws Exception {
        ViewGroup nina = row(R.id.doublersList, "Nina");
        // The request row's buttons: accept, then decline.
        ((ViewGroup) nina.getChildAt(nina.getChildCount() - 1)).getChildAt(0).performClick();

        idleUntil(() -> rowOrNull(R.id.doublersList, "Nina") instanceof DoublerItemView
                && !(rowOrNull(R.id.doublersList, "Nina") instanceof DoublerRequestView));
        assertEquals(Arrays.asList("Leo", "Nina"), serverDoublers());
    }

    @Test
    public void declineARequest() throws Exception {
        ViewGroup nina = row(R.id.doublersList, "Nina");
        ((ViewGroup) nina.getChildAt(nina.getChildCount() - 1)).getChildAt(1).performClick();

        idleUntil(() -> find(main.findViewById(R.id.doublersList), "Nina") == null);
        assertEquals(Arrays.asList("Leo"), serverDoublers());
        assertTrue(TestBackend.<GetDoublerRequestsResponse>call(cb -> ApiClient.getInstance().getDoublerRequests(cb)).value.isEmpty());
    }

    @Test
    public void inviteAFriend() throws Exception {
        tap(main.findViewById(R.id.tabLayout), "Add doublers");
        row(R.id.addDoublersRecyclerView, "Mia").performClick();

        GraphId mia = new Gson().fromJson("{\"id\":100003}", GraphId.class);
        List<?> pending = Collections.emptyList();
        for (int i = 0; i < 100 && pending.isEmpty(); i++) {
            pending = TestBackend.<GetInvitableResponse>call(
                    cb -> ApiClient.getInstance().sendInvitations(Collections.singletonList(mia), cb)).value.getRequests();
        }
        assertEquals("Mia", ((Doubler) pending.get(0)).getFirstName());
    }

    @Test
    public void aFriendTappedTwiceIsInvitedOnceAndTheRowsNextFriendStaysAFriend() throws Exception {
        tap(main.findViewById(R.id.tabLayout), "Add doublers");
        InvitableUserView row = (InvitableUserView) row(R.id.addDoublersRecyclerView, "Mia");
        int doublers = PreferenceStore.getInstance().getDoublerCount();
        InvitableUser kai = new Gson().fromJson("{\"id\":9,\"firstName\":\"Kai\"}", InvitableUser.class);
        kai.setInvitableType(InvitableUser.InvitableType.friend);

        // Both taps and the row's rebinding, as when it is recycled, come before the answer.
        row.performClick();
        row.performClick();
        row.setInvitableUser(kai);
        idleUntil(() -> PreferenceStore.getInstance().getDoublerCount() > doublers);
        serverDoublers(); // a second answer, had a second request gone, has come by now
        assertEquals(doublers + 1, PreferenceStore.getInstance().getDoublerCount());
        assertEquals(InvitableUser.InvitableType.friend, kai.getInvitableType());
    }

    @Test
    public void smsAContactWithTheInviteLink() throws Exception {
        tap(main.findViewById(R.id.tabLayout), "Add doublers");
        ViewGroup dan = row(R.id.addDoublersRecyclerView, "Dan");
        assertTrue(shows(dan, "07700900001"));
        dan.getChildAt(dan.getChildCount() - 1).performClick();

        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:07700900001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("http://127.0.0.1/branch/"));
    }
}
