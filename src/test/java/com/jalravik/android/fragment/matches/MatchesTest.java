package com.jalravik.android.fragment.matches;

import static com.jalravik.android.TestBackend.find;
import static com.jalravik.android.TestBackend.idleUntil;
import static com.jalravik.android.TestBackend.shows;
import static com.jalravik.android.TestBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.api.response.DoublerRequestCallback;
import com.jalravik.android.api.response.GetMatchesResponse;
import com.jalravik.android.api.response.LikePairResponse;
import com.jalravik.android.api.response.SendMessageResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.Message;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.service.DoubleGcmListenerService;
import com.jalravik.android.service.RoomMessageService;
import com.jalravik.android.view.MessageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit.RetrofitError;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The Matches screen from the drawer (on a screen tall enough for the drawer's whole menu): the
 * rooms by doubler, and chat in a room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MatchesTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    private MainActivity main;

    @Before
    public void openMatches() throws Exception {
        main = TestBackend.openMain();
        TestBackend.openFromDrawer(main, "Matches");
        idleUntil(() -> find(content(), "Zoe & Ella") != null);
    }

    private View content() {
        return main.findViewById(R.id.fragmentContainer);
    }

    private void openRoom() throws Exception {
        tap(content(), "Zoe & Ella");
        idleUntil(() -> main.findViewById(R.id.messagesRecyclerView) != null
                && shows(main.findViewById(R.id.messagesRecyclerView), "Sounds great, Friday?"));
    }

    private List<Chatroom> serverRooms() throws Exception {
        GetMatchesResponse matches = TestBackend.<GetMatchesResponse>call(cb -> ApiClient.getInstance().getMatches(cb)).value;
        return matches.getMatches().isEmpty() ? java.util.Collections.emptyList() : matches.getMatches().get(0).getChatrooms();
    }

    @Test
    public void matchesListedByDoubler() {
        assertTrue(shows(content(), "with Leo"));
        assertTrue(shows(content(), "Leo: Sounds great, Friday?"));
        assertTrue(shows(content(), "2"));
    }

    @Test
    public void aLoadAfterAFailedOneShowsTheMatchesAlone() throws Exception {
        MatchesFragment matches = (MatchesFragment) main.f().a("matches_parent_fragment").o().a("matches_fragment");
        matches.matchesCallback.failure(RetrofitError.networkError("http://h/api/matches", new IOException("down")));
        assertEquals(View.VISIBLE, matches.mNoMatchesLayout.getVisibility());

        matches.matchesCallback.success(TestBackend.<GetMatchesResponse>call(cb -> ApiClient.getInstance().getMatches(cb)).value, null);
        assertEquals(View.GONE, matches.mNoMatchesLayout.getVisibility());
        assertEquals(View.VISIBLE, matches.mMatchesLayout.getVisibility());
    }

    @Test
    public void sendAMessage() throws Exception {
        openRoom();
        assertEquals("Zoe & Ella", main.getActionBar().getTitle());
        assertEquals(0, serverRooms().get(0).getUnreadCount());

        EditText input = main.findViewById(R.id.sendMessageEditText);
        input.setText("Friday works");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> shows(main.findViewById(R.id.messagesRecyclerView), "Friday works"));
        assertEquals("", input.getText().toString());

        long roomId = serverRooms().get(0).getRoomId();
        List<Message> messages = TestBackend.<List<Message>>call(cb -> ApiClient.getInstance().getMessages(roomId, null, cb)).value;
        assertEquals("Friday works", messages.get(messages.size() - 1).getText());
    }

    @Test
    public void deleteARoom() throws Exception {
        openRoom();
        shadowOf(main).clickMenuItem(R.id.delete);

        idleUntil(() -> main.findViewById(R.id.noMatchesLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.matchesLayout).getVisibility());
        assertTrue(serverRooms().isEmpty());

        tap(main.findViewById(R.id.noMatchesLayout), "Invite friends");
        idleUntil(() -> main.f().a("invite_parent_fragment") != null);
    }

    @Test
    public void tabsGoWhenOnlyOneDoublerKeepsRooms() throws Exception {
        // Sam doubles with Nina, and Noah & Owen match with them: rooms under Leo and under Nina.
        ApiClient api = ApiClient.getInstance();
        TestBackend.<DoublerRequestCallback>call(cb -> api.answerDoublerRequest(true, 11, cb));
        api.initialize(main, TestBackend.tokenFor(100009), 9);
        TestBackend.<LikePairResponse>call(cb -> api.likePair(1, 11, cb));
        api.initialize(main, TestBackend.tokenFor(100001), 1);
        TestBackend.<LikePairResponse>call(cb -> api.likePair(9, 10, cb));
        TestBackend.openFromDrawer(main, "Matches");
        View tabs = main.findViewById(R.id.matchesTabLayout);
        idleUntil(() -> tabs.getVisibility() == View.VISIBLE);

        openRoom();
        shadowOf(main).clickMenuItem(R.id.delete);
        idleUntil(() -> shows(content(), "with Nina") && !shows(content(), "with Leo"));
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void aNewMessagePushRefreshesTheOpenRoom() throws Exception {
        openRoom();
        long roomId = serverRooms().get(0).getRoomId();
        // Sent from the user's other device.
        TestBackend.<SendMessageResponse>call(cb -> ApiClient.getInstance().sendMessage(roomId, "Sent from my tablet", cb));

        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Bundle push = new Bundle();
        push.putString("type", "3");
        push.putString("typeDesc", "newMessage");
        push.putString("message", "New message");
        push.putString("room", "{\"id\":" + roomId + "}");
        push.putString("chatMessage", "{\"text\":\"Sent from my tablet\"}");
        Robolectric.buildService(DoubleGcmListenerService.class).create().get().onMessageReceived("gcm", push);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RoomMessageService.class, started).create().startCommand(0, 1);
        idleUntil(() -> shows(main.findViewById(R.id.messagesRecyclerView), "Sent from my tablet"));
    }

    @Test
    public void reportAChatByEmailWithAScreenshot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("message/rfc822");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, filter);
        openRoom();

        shadowOf(main).clickMenuItem(R.id.report);
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("support@double.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("I want to report this chat. User 1, doubler 2, pair 5 & 6.", email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void anAvatarOpensThePairsProfile() throws Exception {
        openRoom();
        View zoe = find(main.findViewById(R.id.messagesRecyclerView), "Hi both! Fancy a drink this week?");
        while (!(zoe instanceof MessageView)) {
            zoe = (View) zoe.getParent();
        }
        ((ViewGroup) zoe).getChildAt(0).performClick();
        idleUntil(() -> shows(content(), "Gigs and street food.") && shows(content(), "Board games and bad puns."));
    }

    @Test
    public void longPressCopiesAMessage() throws Exception {
        openRoom();
        View leo = messageRow("Sounds great, Friday?");
        leo.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(leo.isSelected());
        assertEquals(R.id.action_copy, shadowOf(main).getOptionsMenu().getItem(0).getItemId());

        shadowOf(main).clickMenuItem(R.id.action_copy);
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Sounds great, Friday?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(R.id.viewProfile, shadowOf(main).getOptionsMenu().getItem(0).getItemId());
    }

    @Test
    public void aClosedRoomsMessagesTakeNoPartInALaterSelection() throws Exception {
        openRoom();
        View closed = messageRow("Sounds great, Friday?");
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> !closed.isAttachedToWindow());

        openRoom();
        View open = messageRow("Sounds great, Friday?");
        open.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.isSelected());
        assertFalse(closed.isSelected());
    }

    private View messageRow(String text) {
        View row = find(main.findViewById(R.id.messagesRecyclerView), text);
        while (!(row instanceof MessageView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void unreadMessagesSinceTheLastVisitAreAnnounced() throws Exception {
        long roomId = serverRooms().get(0).getRoomId();
        PreferenceStore.getInstance().setChatRoomExit(roomId, System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        openRoom();

        View header = main.findViewById(R.id.unreadMessagesHeader);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.unreadMessagesHeaderText)).getText().toString()
                .startsWith("2 unread messages since "));
        tap(header, "Jump");
        assertEquals(View.GONE, header.getVisibility());
    }
}
