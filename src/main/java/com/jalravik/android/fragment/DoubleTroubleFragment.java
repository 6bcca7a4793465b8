/*
 * Match screen built from a list of chatrooms: newInstance stores a copy in the arguments and
 * onCreate reads it back. onCreateView uses chatroom 0's pair for the two profile pictures and the
 * "also liked" text, then lists every chatroom. Row taps and both buttons ask MainActivity to
 * select a menu item, a row tap also passing the room's id, pair, doubler and creation time.
 */
package com.jalravik.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.adapter.ChatroomAdapter;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.Pair;
import com.jalravik.android.model.User;
import com.jalravik.android.view.ChatroomListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DoubleTroubleFragment extends BaseFragment implements BackPressHandler, ChatroomListener {
    @Bind(R.id.doubleTroubleUserOneImageView)
    CircleImageView mDoubleTroubleUserOneImageView;
    @Bind(R.id.doubleTroubleUserTwoImageView)
    CircleImageView mDoubleTroubleUserTwoImageView;
    @Bind(R.id.doubleTroubleUserAlsoLikedTextView)
    TextView mDoubleTroubleUserAlsoLikedTextView;
    @Bind(R.id.doubleTroubleUserAlsoLikedList)
    RecyclerView mDoubleTroubleUserAlsoLikedList;

    private ChatroomAdapter adapter;
    /**
     * Must hold at least one chatroom before onCreateView, because the binding methods read
     * element 0.
     */
    private ArrayList<Chatroom> chatrooms;

    public static DoubleTroubleFragment newInstance(List<Chatroom> chatrooms) {
        DoubleTroubleFragment fragment = new DoubleTroubleFragment();
        // Copied into an ArrayList because putSerializable needs a Serializable; later changes to
        // the caller's list do not reach the fragment.
        ArrayList<Chatroom> list = new ArrayList<>();
        list.addAll(chatrooms);
        Bundle args = new Bundle();
        args.putSerializable("doubler_match", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without newInstance arguments, chatrooms stays null.
        if (getArguments() != null && getArguments().containsKey("doubler_match")) {
            chatrooms = (ArrayList<Chatroom>) getArguments().getSerializable("doubler_match");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_double_trouble, container, false);
        ButterKnife.bind(this, view);

        // All three need the bound views, so they must run after ButterKnife.bind.
        bindUserImages();
        bindAlsoLikedText();
        setupList();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refresh and setListener repeat every time the page becomes visible.
        if (isVisibleToUser) {
            requestRefresh();
            setListener(this);
        }
    }

    private void bindUserImages() {
        if (mDoubleTroubleUserOneImageView == null || mDoubleTroubleUserTwoImageView == null) {
            return;
        }

        // The first user's picture goes into view one and the second user's into view two; only
        // chatroom 0's pair is shown.
        h_2.b(getContext())
                .a(chatrooms.get(0).getPair().getFirstUser().getProfilePicture())
                .d()
                .a(mDoubleTroubleUserOneImageView);

        h_2.b(getContext())
                .a(chatrooms.get(0).getPair().getSecondUser().getProfilePicture())
                .d()
                .a(mDoubleTroubleUserTwoImageView);
    }

    private void bindAlsoLikedText() {
        // Format arguments are the pair's first names, first user then second.
        mDoubleTroubleUserAlsoLikedTextView.setText(getString(R.string.user_also_liked_values,
                chatrooms.get(0).getPair().getFirstUser().getFirstName(),
                chatrooms.get(0).getPair().getSecondUser().getFirstName()));
    }

    private void setupList() {
        // This fragment is passed to the adapter as its ChatroomListener, which is how onItemClick
        // is reached.
        adapter = new ChatroomAdapter(this);
        mDoubleTroubleUserAlsoLikedList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDoubleTroubleUserAlsoLikedList.setAdapter(adapter);

        // The list gets every chatroom, including chatroom 0 shown above.
        adapter.addChatrooms(chatrooms);
    }

    @OnClick(R.id.keepDoublingBtn)
    public void keepDoubling() {
        // Same result as back: another menu item is selected.
        handleBackPress();
    }

    @OnClick(R.id.tellYourFriendsTextView)
    public void tellYourFriends() {
        ((MainActivity) getActivity()).selectMenuItem(753476471);
    }

    @Override
    public void onItemClick(long roomId, Pair pair, User doubler, String createdAt) {
        // These keys are the contract with the screen the menu item opens; renaming one breaks
        // reading it there.
        Bundle args = new Bundle();
        args.putLong("room_id", roomId);
        args.putSerializable("pair", pair);
        args.putSerializable("doubler", doubler);
        args.putString("created_at", createdAt);

        ((MainActivity) getActivity()).selectMenuItemWithArguments(975800839, args);
    }

    @Override
    public boolean handleBackPress() {
        ((MainActivity) getActivity()).selectMenuItem(511785768);
        // Back is always consumed here.
        return true;
    }

}
