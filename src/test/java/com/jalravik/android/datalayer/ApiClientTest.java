package com.jalravik.android.datalayer;

import static com.jalravik.android.TestBackend.call;
import static com.jalravik.android.TestBackend.tokenFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.jalravik.android.TestBackend;
import com.jalravik.android.TestBackend.Result;
import com.jalravik.android.api.response.DoublerRequestCallback;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.api.response.GetInvitableResponse;
import com.jalravik.android.api.response.GetRoomDetailResponse;
import com.jalravik.android.api.response.LikePairResponse;
import com.jalravik.android.api.response.LoginResponse;
import com.jalravik.android.api.response.SearchResponse;
import com.jalravik.android.api.response.SendMessageResponse;
import com.jalravik.android.facebook.model.GraphId;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.DoublerMatch;
import com.jalravik.android.model.Message;
import com.jalravik.android.model.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The app's ApiClient against the backend stand-in, one test per route group.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    private Application app;
    private ApiClient client;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        client = ApiClient.getInstance().setContext(app);
    }

    /** Signs in as the user with this Facebook id, as the login screen does. */
    private long signIn(long facebookId) throws Exception {
        Result<LoginResponse> login = call(cb -> client.login(tokenFor(facebookId), cb));
        client.initialize(app, tokenFor(facebookId), login.value.getUserId());
        return login.value.getUserId();
    }

    @Test
    public void loginAnswersTheUserIdAndGetUserItsProfile() throws Exception {
        long me = signIn(100001);

        User user = call(client::getUser).value.getUser();
        assertEquals(me, (long) user.getId());
        assertEquals("Sam", user.getFirstName());
        assertEquals(1, user.getDoublerCount());
        assertEquals("Leo", user.getDoublers().get(0).getFirstName());
    }

    @Test
    public void likingAPairThatLikedUsBackMakesARoomToChatIn() throws Exception {
        long me = signIn(100001);
        Result<SearchResponse> search = call(cb -> client.search(1, cb));
        User ivy = null;
        for (User first : search.value.getPairs()) {
            ivy = first.getFirstName().equals("Ivy") ? first : ivy;
        }
        User ruby = ivy.getDoublers().get(0);

        long ivyId = ivy.getId();
        Result<LikePairResponse> like = call(cb -> client.likePair(ivyId, ruby.getId(), cb));
        assertTrue(like.value.chatCreated());
        Chatroom room = like.value.getMatches().get(0);
        assertTrue(room.roomIsValid());
        assertEquals("Leo", room.getDoubler().getFirstName());

        DoublerMatch withLeo = call(client::getMatches).value.getMatches().get(0);
        assertEquals("Leo", withLeo.getDoubler().getFirstName());
        assertEquals(2, withLeo.getChatrooms().size());
        Result<GetRoomDetailResponse> detail = call(cb -> client.getRoomDetail(room.getRoomId(), cb));
        assertEquals("Ivy", detail.value.getDoublerMatch().getPair().get(0).getFirstName());

        Result<SendMessageResponse> sent = call(cb -> client.sendMessage(room.getRoomId(), "Hello you two", cb));
        Result<List<Message>> messages = call(cb -> client.getMessages(room.getRoomId(), null, cb));
        Message last = messages.value.get(messages.value.size() - 1);
        assertEquals(sent.value.getId(), last.getId());
        assertEquals("Hello you two", last.getText());
        assertEquals(me, last.getAuthor());
    }

    @Test
    public void acceptingAPendingDoublerRequestMakesADoubler() throws Exception {
        signIn(100001);
        GraphId nina = new Gson().fromJson("{\"id\":100011}", GraphId.class);
        Result<GetInvitableResponse> invitable = call(cb -> client.sendInvitations(Collections.singletonList(nina), cb));
        int ninaId = invitable.value.getRequests().get(0).getId();
        assertEquals(0, invitable.value.getDoublers().size());

        Result<DoublerRequestCallback> accepted = call(cb -> client.answerDoublerRequest(true, ninaId, cb));
        assertEquals(200, accepted.status());
        GetDoublersResponse doublers = call(client::getDoublers).value;
        assertEquals(2, doublers.size());
        assertEquals("Nina", doublers.get(1).getFirstName());
    }
}
