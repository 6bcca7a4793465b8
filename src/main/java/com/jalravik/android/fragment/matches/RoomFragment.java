/*
 * Runs one chat room between the current user, a doubler and a matched pair. It reads a room id
 * from its arguments, asks the ApiClient for the room's details, then loads messages into a
 * MessageAdapter, shows either the list, an empty-room card or an unread-messages header, and
 * sends new messages. Every request reports back through one of the callback objects created in
 * the field initialisers, each holding this fragment. The fields pair, doubler, createdAt and
 * unreadCount are copied from a Chatroom by applyRoomDetails and must be filled before the title,
 * header, photo, report or adapter code runs, since all of them read pair.get(0) and pair.get(1)
 * or doubler. A long-pressed message swaps the options menu for a copy menu until the copy is
 * done.
 */
package com.jalravik.android.fragment.matches;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.adapter.MessageAdapter;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetRoomDetailResponse;
import com.jalravik.android.api.response.SendMessageResponse;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.fragment.BackPressHandler;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.fragment.ParentFragment;
import com.jalravik.android.fragment.UserProfileFragment;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.Message;
import com.jalravik.android.model.User;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.sharing.IntentStarter;
import com.jalravik.android.sharing.ScreenshotCapture;
import com.jalravik.android.util.DateUtils;
import com.jalravik.android.util.RelativeDay;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.util.ViewUtils;
import com.jalravik.android.view.MessageClickListener;
import com.jalravik.android.view.MessageView;
import com.jalravik.android.widget.KeyboardChangeListener;
import com.jalravik.android.widget.KeyboardListenerFrameLayout;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit.client.Response;

public class RoomFragment extends BaseFragment implements View.OnLongClickListener, BackPressHandler, MessageClickListener, KeyboardChangeListener {
    @Bind(R.id.emptyRoomLayout)
    LinearLayout mEmptyRoomLayout;
    @Bind(R.id.userAndDoublerTextView)
    TextView mUserAndDoublerTextView;
    @Bind(R.id.userPhotoView)
    CircleImageView mUserPhotoView;
    @Bind(R.id.doublerPhotoView)
    CircleImageView mDoublerPhotoView;
    @Bind(R.id.pairTextView)
    TextView mPairTextView;
    @Bind(R.id.firstOfPairPhotoView)
    CircleImageView mFirstOfPairPhotoView;
    @Bind(R.id.secondOfPairPhotoView)
    CircleImageView mSecondOfPairPhotoView;
    @Bind(R.id.timeOfMatchTextView)
    TextView mTimeOfMatchTextView;
    @Bind(R.id.messagesRecyclerView)
    RecyclerView mMessagesRecyclerView;
    @Bind(R.id.sendMessageEditText)
    EditText mSendMessageEditText;
    @Bind(R.id.unreadMessagesHeader)
    LinearLayout mUnreadMessagesHeader;
    @Bind(R.id.unreadMessagesHeaderText)
    TextView mUnreadMessagesHeaderText;

    /**
     * Stays null until the first message batch reaches onMessagesLoaded, and h(false) sets it back
     * to null, so the next batch builds a fresh adapter.
     */
    MessageAdapter messagesAdapter;
    /**
     * Comes from the "room_id" argument; it stays 0 when the arguments lack that key.
     */
    long roomId;
    /**
     * Set true once the editor listener is attached and set false as soon as sendMessage issues a
     * request.
     */
    boolean sendingEnabled;
    /**
     * Null whenever no receiver is registered; both register and unregister test it, so repeated
     * calls do nothing extra.
     */
    private RoomIdBroadcastReceiver messageReceiver;
    String subtitle;
    private List<User> pair;
    private User doubler;
    private String createdAt;
    private int unreadCount;

    /**
     * Every callback is built once when the fragment is constructed and holds this instance, so
     * each response is handled by the fragment that sent the request.
     */
    ApiCallback<List<Message>> messagesCallback = new MessageListCallback(this, j());
    ApiCallback<GetRoomDetailResponse> roomDetailCallback = new RoomDetailCallback(this, j());
    private ApiCallback<Response> deleteCallback = new DeleteChatCallback(this, j());
    /**
     * Receives the response to markRoomRead and is not tied to this fragment, so only the base
     * ApiCallback handling applies.
     */
    private ApiCallback<Response> readCallback = new ApiCallback<>(j());

    ApiCallback<SimpleMessageResponse> markReadCallback = new SimpleMessageCallback(this, j());

    /**
     * When true, loadNewerMessages shows the progress dialog before fetching; onRoomReady sets it
     * back to false.
     */
    boolean reportPending;
    /**
     * Non-null only while a long-pressed MessageView is selected; it decides which menu is
     * inflated and which message is copied.
     */
    private MessageView selectedMessageView;
    ApiCallback<SendMessageResponse> sendMessageCallback = new SendMessageCallback(this, j());

    public RoomFragment() {
    }

    public static RoomFragment newInstanceFromBundle(Bundle args) {
        RoomFragment fragment = new RoomFragment();
        fragment.g(args);
        return fragment;
    }

    /**
     * The Long is unboxed by putLong, so roomId must not be null.
     */
    public static RoomFragment newInstance(Long roomId) {
        RoomFragment fragment = new RoomFragment();
        Bundle args = new Bundle();
        args.putLong("room_id", roomId);
        fragment.g(args);
        return fragment;
    }

    /**
     * If the arguments lack "room_id", roomId keeps its default of 0 and every request is sent
     * with that id.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        f(true);
        if (i() != null && i().containsKey("room_id")) {
            roomId = i().getLong("room_id");
        }
    }

    /**
     * On true it refreshes, installs this fragment as the back-press handler, registers the
     * receiver and requests room details. On false it unregisters and drops the recycler view and
     * adapter, so getMessagesRecyclerView has to look the view up again and onMessagesLoaded
     * rebuilds the adapter.
     */
    @Override
    public void h(boolean visible) {
        if (visible) {
            requestRefresh();
            setListener(this);
            registerMessageReceiver();
            loadRoomDetails();
        } else {
            unregisterMessageReceiver();
            mMessagesRecyclerView = null;
            messagesAdapter = null;
        }
        super.h(visible);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_room, container, false);
        ((KeyboardListenerFrameLayout) rootView).setKeyboardChangeListener(this);
        ButterKnife.bind(this, rootView);
        // Has to follow ButterKnife.bind, because it uses the bound mSendMessageEditText.
        setupMessageInput();
        return rootView;
    }

    private void registerMessageReceiver() {
        if (messageReceiver == null) {
            messageReceiver = new RoomIdBroadcastReceiver(this);
            // Listens for broadcasts carrying the RoomMessageService action string.
            k().registerReceiver(messageReceiver, new IntentFilter("com.jalravik.android.service.RoomMessageService"));
        }
    }

    private void unregisterMessageReceiver() {
        if (messageReceiver != null) {
            k().unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    /**
     * The progress dialog shown here is not hidden in this method; onMessagesLoaded hides it.
     */
    private void loadRoomDetails() {
        showProgressDialog();
        ApiClient.getInstance().getRoomDetail(roomId, roomDetailCallback);
    }

    void applyRoomDetails(Chatroom chatroom) {
        pair = chatroom.getPair();
        doubler = chatroom.getDoubler();
        createdAt = chatroom.getCreatedAt();
        unreadCount = chatroom.getUnreadCount();
    }

    /**
     * Needs applyRoomDetails to have run already, since the title is built from the first names of
     * both pair members.
     */
    final void onRoomReady() {
        setActionBarTitle(a(R.string.user_and_user, pair.get(0).getFirstName(), pair.get(1).getFirstName()));
        refreshOptionsMenu();
        reportPending = false;
        markRoomRead();
        Analytics.trackScreen(k(), "Chat");
    }

    @Override
    public void y() {
        // Stores an exit value for this room, which showUnreadHeader later reads back as lastExit
        // and passes to formatMessageTime as a timestamp.
        PreferenceStore.getInstance().setChatRoomExit(roomId, new DateTime().getMillis());
        unregisterMessageReceiver();
        ViewUtils.hideKeyboard(w());
        super.y();
    }

    @Override
    public void z() {
        unregisterMessageReceiver();
        super.z();
    }

    /**
     * The copy menu replaces the room menu only while a message is selected; refreshOptionsMenu is
     * called whenever the selection changes.
     */
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        if (selectedMessageView != null) {
            inflater.inflate(R.menu.menu_copy, menu);
        } else {
            inflater.inflate(R.menu.menu_room, menu);
        }
    }

    @Override
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.viewProfile:
                openPairProfile();
                return true;
            case R.id.action_copy:
                copySelectedMessage();
                return false;
            case R.id.report:
                // On Android M and later, when storage read permission is not granted, it requests
                // the permission and returns; reportChat then runs from onStoragePermissionGranted
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.support.v4.b.a_2.a(k(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    reportChat();
                }
                return true;
            case R.id.delete:
                ApiClient.getInstance().markAsRead(roomId, deleteCallback);
                return true;
            default:
                return false;
        }
    }

    /**
     * Only reachable from the copy menu, which is inflated only while selectedMessageView is
     * non-null. It uses the author as the clip label, clears the selection and brings back the
     * room menu.
     */
    private void copySelectedMessage() {
        ClipboardManager clipboard = (ClipboardManager) k().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(selectedMessageView.getAuthor(), selectedMessageView.getText());
        clipboard.setPrimaryClip(clip);
        selectedMessageView.setSelected(false);
        selectedMessageView = null;
        refreshOptionsMenu();
    }

    @Override
    public void onStoragePermissionGranted() {
        super.onStoragePermissionGranted();
        reportChat();
    }

    /**
     * Builds a report that includes the current user id, the doubler id and both pair ids. It
     * attaches a screenshot when capture returns a URI and sends it without one when capture
     * returns null. The analytics event is logged in both cases.
     */
    private void reportChat() {
        String screenshotUri = ScreenshotCapture.captureScreenshot(k());
        if (screenshotUri != null) {
            IntentStarter.startShareIntent(j(),
                    c_(R.string.support_email),
                    c_(R.string.report),
                    a(R.string.report_text, PreferenceStore.getInstance().getUserId(), doubler.getId(),
                            pair.get(0).getId(),
                            pair.get(1).getId()),
                    screenshotUri);
        } else {
            IntentStarter.startIntentIfResolvable(j(),
                    c_(R.string.support_email),
                    c_(R.string.report),
                    a(R.string.report_text, PreferenceStore.getInstance().getUserId(), doubler.getId(),
                            pair.get(0).getId(),
                            pair.get(1).getId()));
        }

        Analytics.trackEvent(j(), "Positive Interaction", "Reported chat");
    }

    /**
     * The host from p() must be a ParentFragment, otherwise the cast throws.
     */
    private void openPairProfile() {
        ((ParentFragment)p()).replaceFragment(UserProfileFragment.newInstanceForPair(pair.get(0), pair.get(1)), "profile_parent_fragment");
    }

    private void openDoublerProfile() {
        ((ParentFragment)p()).replaceFragment(UserProfileFragment.newInstanceForDoubler(doubler), "profile_parent_fragment");
    }

    /**
     * A null timestamp asks for messages with no cursor, which is the same request
     * loadOlderMessages makes when its list is empty.
     */
    final void loadNewerMessages() {
        if (reportPending) {
            showProgressDialog();
        }
        ApiClient.getInstance().getMessages(roomId, null, messagesCallback);
    }

    /**
     * Uses the createdAt of the last item in the adapter's list as the cursor. It does nothing
     * when the adapter or its list is null.
     */
    final void loadOlderMessages() {
        if (messagesAdapter != null) {
            List<Message> messages = messagesAdapter.getMessages();
            if (messages != null) {
                String earliestTimestamp = null;
                if (messages.size() > 0) {
                    earliestTimestamp = messages.get(messages.size() - 1).getCreatedAt();
                }
                ApiClient.getInstance().getMessages(roomId, earliestTimestamp, messagesCallback);
            }
        }
    }

    private void createMessagesAdapter() {
        // This fragment is passed twice, once for each of the listener interfaces it implements.
        // doubler, pair and unreadCount must already be filled in.
        messagesAdapter = new MessageAdapter(PreferenceStore.getInstance().getUserId(), doubler, pair, unreadCount, this, this);
    }

    /**
     * If no recycler view can be found, it shows a generic error and pops the fragment rather than
     * leaving a list with no adapter attached.
     */
    private void setupMessagesList() {
        if (getMessagesRecyclerView() != null) {
            getMessagesRecyclerView().setLayoutManager(new LinearLayoutManager(j()));
            getMessagesRecyclerView().setAdapter(messagesAdapter);
        } else {
            ToastUtils.showGenericError(j());
            handleBackPress();
        }
    }

    private void showEmptyState() {
        loadProfilePhotos();
        setHeaderTexts();
        mEmptyRoomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when j() returns null; otherwise it loads four images: the user's stored
     * picture, the doubler's and each pair member's.
     */
    private void loadProfilePhotos() {
        Context context = j();
        if (context != null) {
            h_2.b(context).a(PreferenceStore.getInstance().getProfilePicUrl()).d().a(mUserPhotoView);
            h_2.b(context).a(doubler.getProfilePicture()).d().a(mDoublerPhotoView);
            h_2.b(context).a(pair.get(0).getProfilePicture()).d().a(mFirstOfPairPhotoView);
            h_2.b(context).a(pair.get(1).getProfilePicture()).d().a(mSecondOfPairPhotoView);
        }
    }

    private void setHeaderTexts() {
        mUserAndDoublerTextView.setText(a(R.string.user_and_user, c_(R.string.you), doubler.getFirstName()));
        mPairTextView.setText(a(R.string.user_and_user, pair.get(0).getFirstName(), pair.get(1).getFirstName()));
        setTimeOfMatch();
    }

    /**
     * RelativeDay.today shows "today" and greaterThanYesterday shows the date as dd/MM/yyyy; any
     * other value shows "yesterday". If createdAt cannot be parsed, the stack trace is printed and
     * the label keeps its old text.
     */
    private void setTimeOfMatch() {
        try {
            Date date = DateUtils.parseIsoDate(createdAt);
            RelativeDay relativeDay = DateUtils.getRelativeDay(date);
            String timeOfMatch;
            if (relativeDay.equals(RelativeDay.today)) {
                timeOfMatch = c_(R.string.today);
            } else if (relativeDay.equals(RelativeDay.greaterThanYesterday)) {
                timeOfMatch = a(R.string.on_date, DateUtils.formatDate(date, "dd/MM/yyyy"));
            } else {
                timeOfMatch = m().getString(R.string.yesterday);
            }
            mTimeOfMatchTextView.setText(timeOfMatch);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setupMessageInput() {
        mSendMessageEditText.setOnEditorActionListener(new SendOnEditorActionListener(this));
        sendingEnabled = true;
    }

    /**
     * The arrow and the text scroll to the adapter's getVisibleCount position, and cancel only
     * dismisses. All three set unreadCount to 0, so showUnreadHeader will not show the header
     * again.
     */
    @OnClick({R.id.unreadMessagesHeaderText, R.id.unreadMessagesHeaderArrow, R.id.unreadMessagesHeaderCancel})
    public void onUnreadMessagesHeaderArrowClick(View v) {
        if (v.getId() == R.id.unreadMessagesHeaderArrow || v.getId() == R.id.unreadMessagesHeaderText) {
            mMessagesRecyclerView.b(messagesAdapter.getVisibleCount());
        }
        unreadCount = 0;
        mUnreadMessagesHeader.setVisibility(View.GONE);
    }

    /**
     * Shows only when there are unread messages and a stored exit value greater than 0 exists for
     * this room; otherwise the header keeps its current visibility.
     */
    private void showUnreadHeader() {
        if (unreadCount > 0) {
            long lastExit = PreferenceStore.getInstance().getChatRoomExit(roomId);
            if (lastExit > 0L) {
                mUnreadMessagesHeaderText.setText(a(R.string.unread_count_since_yesterday, unreadCount, formatMessageTime(lastExit)));
                mUnreadMessagesHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks a pattern from how far back the timestamp lies: "h:mm aa" for today, "h:mm aa
     * dd/MM/yyyy" for greaterThanYesterday, and "h:mm aa" plus the yesterday_suffix string in any
     * other case.
     */
    public String formatMessageTime(long timestamp) {
        DateTime dateTime = new DateTime(timestamp);
        String suffix = null;
        RelativeDay relativeDay = DateUtils.getRelativeDay(dateTime.toDate());
        String timeFormat;
        if (relativeDay.equals(RelativeDay.today)) {
            timeFormat = "h:mm aa";
        } else if (relativeDay.equals(RelativeDay.greaterThanYesterday)) {
            timeFormat = "h:mm aa dd/MM/yyyy";
        } else {
            timeFormat = "h:mm aa";
            suffix = c_(R.string.yesterday_suffix);
        }
        String formattedTime = DateTimeFormat.forPattern(timeFormat).print(timestamp);
        if (suffix != null) {
            formattedTime = formattedTime.concat(suffix);
        }
        return formattedTime;
    }

    private void markRoomRead() {
        ApiClient.getInstance().removeWoo(roomId, readCallback);
    }

    /**
     * Reads the view's selected state as it stands when the long click arrives: selected makes it
     * the current selection, unselected clears it. The cast means only MessageViews may report
     * here, and returning true consumes the long click.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.isSelected()) {
            selectedMessageView = (MessageView) v;
        } else {
            selectedMessageView = null;
        }
        refreshOptionsMenu();
        return true;
    }

    @Override
    public boolean handleBackPress() {
        return ((ParentFragment) p()).popFragment();
    }

    /**
     * Skips ids already held in the adapter's map, and the HashMap also collapses repeats inside
     * one batch. For example, if the adapter holds ids 1 and 2 and the batch is 2, 3, 3, only id 3
     * is added. An empty batch changes nothing but the empty-state check, and the progress dialog
     * is hidden in every case.
     */
    void onMessagesLoaded(List<Message> messages) {
        if (messagesAdapter == null) {
            createMessagesAdapter();
            setupMessagesList();
        }
        if (messages.size() > 0) {
            mEmptyRoomLayout.setVisibility(View.GONE);
            HashMap<Long, Message> messagesToAdd = new HashMap<>();
            for (Message message : messages) {
                if (!messagesAdapter.getMessagesById().containsKey(message.getId())) {
                    messagesToAdd.put(message.getId(), message);
                }
            }
            if (messagesToAdd.size() > 0) {
                messagesAdapter.addMessages(messagesToAdd);
                // Scrolls to the index one below the count of stored messages, which is the
                // position of the last item.
                getMessagesRecyclerView().a(messagesAdapter.getMessagesById().size() - 1);
            }
            showUnreadHeader();
            markMessagesRead();
        }
        // Runs even after an empty batch, so a room that never received messages falls through to
        // the empty-room card.
        if (messagesAdapter.getMessages() == null || messagesAdapter.a() == 0) {
            showEmptyState();
        }
        hideProgressDialog();
    }

    private void markMessagesRead() {
        ApiClient.getInstance().deleteMessage(roomId, markReadCallback);
    }

    /**
     * Sending is disabled before the request goes out, and the analytics event fires at once
     * instead of waiting for the response.
     */
    void sendMessage(String message) {
        sendingEnabled = false;
        ApiClient.getInstance().sendMessage(roomId, message, sendMessageCallback);
        Analytics.trackEvent(j(), "Positive Interaction", "Message sent");
    }

    /**
     * The edit text is null after unbind, so the check avoids a crash when a response arrives
     * late.
     */
    final void clearMessageInput() {
        if (mSendMessageEditText != null) {
            mSendMessageEditText.setText(null);
        }
    }

    @Override
    public void onKeyboardShown() {
        // Expects the adapter's message list to be non-null whenever the adapter exists.
        if (messagesAdapter != null) {
            getMessagesRecyclerView().a(messagesAdapter.getMessages().size() - 1);
        }
    }

    @Override
    public void onKeyboardHidden() {

    }

    /**
     * After h(false) or unbind clears the field, it finds the view by id again through w() and
     * caches it; it returns null when w() is null.
     */
    final RecyclerView getMessagesRecyclerView() {
        if (mMessagesRecyclerView == null && w() != null) {
            mMessagesRecyclerView = (RecyclerView) w().findViewById(R.id.messagesRecyclerView);
        }
        return mMessagesRecyclerView;
    }

    @Override
    public void onMatchedUserClick() {
        openPairProfile();
    }

    @Override
    public void onDefaultClick() {
        openDoublerProfile();
    }
}
