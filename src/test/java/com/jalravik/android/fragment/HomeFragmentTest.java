package com.jalravik.android.fragment;

import static com.jalravik.android.TestBackend.call;
import static com.jalravik.android.TestBackend.find;
import static com.jalravik.android.TestBackend.idleUntil;
import static com.jalravik.android.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.JsonParser;
import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.activity.ViralInviteActivity;
import com.jalravik.android.api.response.LoginResponse;
import com.jalravik.android.api.response.SearchResponse;
import com.jalravik.android.api.response.SendWooResponse;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.ProfileBoostDialog;
import com.jalravik.android.dialog.SendWoosDialog;
import com.jalravik.android.model.Like;
import com.jalravik.android.model.User;
import com.jalravik.android.model.card.ActionCard;
import com.jalravik.android.model.card.Card;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.service.LikeDislikePairService;
import com.jalravik.android.service.SendWooService;
import com.jalravik.android.view.AlsoLikedView;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.PairPhotosView;
import com.jalravik.android.view.paircard.ActionCardView;
import com.jalravik.android.view.paircard.PairCardView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The home feed in MainActivity against the backend stand-in, whose first page is Mia & Ava (who
 * wooed Sam & Leo), Noah & Owen, the invite card, then two more pairs. The screen is tall enough to
 * show the first three cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeFragmentTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    private MainActivity main;
    private HomeFragment home;

    @Before
    public void signIn() throws Exception {
        TestBackend.signIn();
        ApiClient.getInstance().initialize(RuntimeEnvironment.getApplication(), TestBackend.tokenFor(100001), 1);
    }

    // Jobs

    @Test
    public void feedShowsTheServersPairs() throws Exception {
        open();

        assertEquals(5, home.mCardsRecyclerView.getNumberOfPairsRemaining());
        assertTrue(shows(cards().get(0), "Mia, 33"));
    }

    @Test
    public void locationReachesTheServerWhichFindsNoPairsInNewYorkSoSpreadTheWord() throws Exception {
        PreferenceStore.getInstance().setMockLocationNyc(true);
        main = TestBackend.openMain();
        home = (HomeFragment) main.f().a("home_parent_fragment").o().a("home_fragment");
        idleUntil(() -> home.mNoPairsLayout.getVisibility() == View.VISIBLE);

        assertEquals(0, home.mCardsRecyclerView.getNumberOfPairsRemaining());
        assertEquals(main.getString(R.string.no_more_pairs), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.homeFragmentSpreadTheWordBtn).performClick();
        idleUntil(() -> main.f().a("invite_parent_fragment") != null);
    }

    @Test
    public void likeRemovesTheCardAndReachesTheServer() throws Exception {
        open();
        touch(image(cards().get(1), R.drawable.ic_like), 0);
        confirm();

        assertEquals(4, home.mCardsRecyclerView.getNumberOfPairsRemaining());
        assertFalse(shows(home.mCardsRecyclerView, "Noah, 37"));
        likedOnServer("Noah & Owen");
    }

    @Test
    public void likeFromThePairsProfileReachesTheServerAndClosesIt() throws Exception {
        open();
        openProfile(cards().get(1)).findViewById(R.id.likeBtn).performClick();
        confirm();
        idleUntil(() -> host().o().a("profile_parent_fragment") == null);
        runStarted(LikeDislikePairService.class);

        likedOnServer("Noah & Owen");
        assertTrue(shows(cards().get(0), "Noah, 37"));
    }

    @Test
    public void wooFromACardSpendsACredit() throws Exception {
        open();
        SendWoosDialog dialog = wooFrom(cards().get(1));
        idleUntil(() -> !dialog.q());
        runStarted(SendWooService.class);

        assertEquals(2, (int) call(ApiClient.getInstance()::getUser).value.getUser().getCredits());
        assertTrue(shows(cards().get(1), "2"));
    }

    @Test
    public void wooWithTooFewCreditsOpensTheStore() throws Exception {
        spendCreditsOnServer();
        open();
        wooFrom(cards().get(1));

        assertNotNull(main.f().a(main.getString(R.string.woo_store_dialog_fragment_tag)));
        assertNull(wooDialog());
    }

    @Test
    public void actionCardButtonOpensInvite() throws Exception {
        open();
        touch(find(cards().get(2), DoubleButton.class), 0);

        idleUntil(() -> main.f().a("invite_parent_fragment") != null);
        assertEquals(1, cardOpensOnServer(1));
    }

    @Test
    public void aCardButtonsPressTakenOverByItsParentLeavesItUnpressed() throws Exception {
        open();
        DoubleButton button = find(cards().get(2), DoubleButton.class);
        press(button, MotionEvent.ACTION_CANCEL);
        assertFalse(button.isSelected());
    }

    @Test
    public void likesWithoutADoublerWaitAndTheFourthOpensTheViralInviteSentFromThere() throws Exception {
        TestBackend.<SimpleMessageResponse>call(cb -> ApiClient.getInstance().removeMatch(2, cb));
        PreferenceStore.getInstance().setLikeClickShown(true);
        open();
        for (int liked = 0; liked < 3; liked++) {
            touch(image(find(home.mCardsRecyclerView, PairCardView.class), R.drawable.ic_like), 0);
        }
        assertEquals(View.VISIBLE, home.mPendingLikesLayout.getVisibility());
        assertEquals(3, home.mPendingLikesView.getPairs().size());
        assertNull(shadowOf(main).getNextStartedActivity());

        touch(image(find(home.mCardsRecyclerView, PairCardView.class), R.drawable.ic_like), 0);
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(ViralInviteActivity.class.getName(), invite.getComponent().getClassName());
        ViralInviteActivity viral = Robolectric.buildActivity(ViralInviteActivity.class, invite).setup().get();
        assertTrue(shows(viral.getWindow().getDecorView(), "Ivy & Ruby"));

        shadowOf(main).receiveResult(invite, Activity.RESULT_OK,
                new Intent().putExtra("EXISTING_USERS_ADDED", true).putExtra("NO_OF_CONTACTS_SELECTED", 2));
        settle();
        assertEquals(View.GONE, home.mPendingLikesLayout.getVisibility());
        assertNotNull(home.n().a("viral_invite_sent_fragment"));
    }

    @Test
    public void likesCancelledAtTheirExplanationAreNoPendingLikes() throws Exception {
        TestBackend.<SimpleMessageResponse>call(cb -> ApiClient.getInstance().removeMatch(2, cb));
        open();
        touch(image(cards().get(1), R.drawable.ic_like), 0);
        cancel();
        touch(cards().get(0), 300);
        cancel();

        assertEquals(0, home.mPendingLikesView.getPairs().size());
    }

    @Test
    public void boostHintOpensTheBoostDialogWhichLeadsToAddingDoublers() throws Exception {
        open();
        home.mBoostProfileTextView.performClick();
        settle();
        ProfileBoostDialog boost = (ProfileBoostDialog) home.o().a("profile_boost_dialog_fragment");
        ProgressBar progress = find(boost.w(), ProgressBar.class);
        idleUntil(() -> progress.getProgress() == 1);
        boost.w().findViewById(R.id.addMoreDoublersBtn).performClick();
        idleUntil(() -> main.f().a("doublers_fragment") != null);
        settle();

        View doublers = main.f().a("doublers_fragment").w();
        assertEquals(1, ((ViewPager) doublers.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void mutualLikeShowsTheMatchScreenWhoseRowOpensTheRoom() throws Exception {
        open();
        touch(image(cards().get(0), R.drawable.ic_like), 0);
        confirm();

        String tag = main.getString(R.string.double_trouble_fragment_tag);
        idleUntil(() -> host().o().a(tag) != null);
        settle();
        View screen = host().o().a(tag).w();
        assertTrue(shows(screen, "Mia & Ava also liked you!"));
        assertTrue(shows(screen, "You & Leo"));

        touch(find(screen.findViewById(R.id.doubleTroubleUserAlsoLikedList), AlsoLikedView.class), 0);
        idleUntil(() -> main.f().a("matches_parent_fragment") != null
                && main.f().a("matches_parent_fragment").o().a("room_fragment") != null);
    }

    @Test
    public void matchesMenuItemOpensTheMatches() throws Exception {
        open();
        shadowOf(main).clickMenuItem(R.id.action_matches);

        idleUntil(() -> main.f().a("matches_parent_fragment") != null);
    }

    // Rules

    @Test
    public void pairSwipesAskFirstThenDislikeLeftAndLikeRight() throws Exception {
        open();
        touch(cards().get(0), -300);
        confirm();
        assertFalse(shows(home.mCardsRecyclerView, "Mia, 33"));
        touch(cards().get(0), 300);
        confirm();

        assertFalse(shows(home.mCardsRecyclerView, "Noah, 37"));
        assertEquals(Arrays.asList("Noah & Owen"), likedOnServer("Noah & Owen"));
    }

    @Test
    public void actionCardSwipedLeftIsOnlyRemoved() throws Exception {
        open();
        touch(cards().get(2), -300);

        assertEquals(4, home.mCardsRecyclerView.getNumberOfPairsRemaining());
        assertNull(main.f().a("invite_parent_fragment"));
        assertEquals(0, cardOpensOnServer(1));
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void swipingTheLowerCopyOfTheRepeatedInviteCardRemovesThatCopy() throws Exception {
        // Six more pairs on the server make a first page of ten: the invite card at 2 and 7.
        for (int[] p : new int[][] {{3, 7}, {3, 9}, {3, 11}, {4, 8}, {4, 10}, {4, 12}}) {
            TestBackend.<LoginResponse>call(cb -> ApiClient.getInstance()
                    .sendDoublerResponse(TestBackend.tokenFor(100000 + p[0]), true, p[1], cb));
        }
        open();
        View lower = cards().get(7);
        touch(lower, -300);

        assertFalse(cards().contains(lower));
        assertTrue(cards().get(2) instanceof ActionCardView);
    }

    @Test
    public void actionCardsRepeatingEveryOtherCardAndEveryCardAreSpreadOnce() throws Exception {
        open();
        home.mCardsRecyclerView.insertActionCards(5, Arrays.asList(
                new ActionCard("Boost", "", null, "Boost", 2, 2, Card.Type.invite),
                new ActionCard("Invite", "", null, "Invite", 2, 1, Card.Type.invite)));
        settle();

        // The five cards of the page take three of the first and eight of the second.
        assertEquals(16, home.mCardsRecyclerView.getNumberOfPairsRemaining());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        open();
        assertEquals(2, home.page);
        home.mCardsRecyclerView.getChildAt(0).scrollBy(0, 5000);

        idleUntil(() -> home.page == 3);
    }

    @Test
    public void likeFromAProfileWithoutADoublerWaitsAsAPendingLike() throws Exception {
        TestBackend.<SimpleMessageResponse>call(cb -> ApiClient.getInstance().removeMatch(2, cb));
        PreferenceStore.getInstance().setLikeClickShown(true);
        open();
        openProfile(cards().get(1)).findViewById(R.id.likeBtn).performClick();
        idleUntil(() -> host().o().a("profile_parent_fragment") == null);
        runStarted(LikeDislikePairService.class);

        assertEquals(1, home.mPendingLikesView.getPairs().size());
    }

    @Test
    public void wooInstructionComesOnlyBeforeTheFirstWoo() throws Exception {
        open();
        touch(image(cards().get(1), R.drawable.woo_star_icon), 0);
        cancel();
        assertNull(wooDialog());

        touch(image(cards().get(1), R.drawable.woo_star_icon), 0);
        assertNotNull(wooDialog());
    }

    @Test
    public void wooRefusedWith402OpensTheStore() throws Exception {
        open();
        spendCreditsOnServer();
        SendWoosDialog dialog = wooFrom(cards().get(1));
        idleUntil(() -> !dialog.q());

        assertNotNull(main.f().a(main.getString(R.string.woo_store_dialog_fragment_tag)));
    }

    @Test
    public void boostHintIsLeftOutFromThreeDoublers() throws Exception {
        PreferenceStore.getInstance().setDoublerCount(3);
        open();

        assertEquals(View.GONE, home.mBoostProfileTextView.getVisibility());
    }

    // Helpers

    /** The app's start up to the home feed with the server's first page laid out. */
    private void open() throws Exception {
        main = TestBackend.openMain();
        home = (HomeFragment) host().o().a("home_fragment");
        idleUntil(() -> home.mCardsRecyclerView.getNumberOfPairsRemaining() > 0);
        settle();
    }

    private Fragment host() {
        return main.f().a("home_parent_fragment");
    }

    /** Lets frames and short animations run. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The cards laid out in the feed, top first. */
    private List<View> cards() {
        ViewGroup list = (ViewGroup) home.mCardsRecyclerView.getChildAt(0);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    /** The image in the view showing this drawable. */
    private static View image(View view, int drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = image(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger down on the view's centre, moved by dx, then lifted. */
    private void touch(View view, int dx) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3 && dx != 0; step++) {
            main.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step,
                    MotionEvent.ACTION_MOVE, x + dx * step / 3f, y, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        settle();
    }

    /** A finger down on the view itself, then lifted or the gesture cancelled. */
    private static void press(View view, int lastAction) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, lastAction, 0, 0, 0));
        settle();
    }

    /** Answers the dialog on screen with its positive button. */
    private static void confirm() {
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Answers the dialog on screen with its negative button. */
    private static void cancel() {
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
    }

    /** Taps the card's photos and returns the pair's profile once shown. */
    private View openProfile(View card) throws Exception {
        touch(find(card, PairPhotosView.class), 0);
        idleUntil(() -> host().o().a("profile_parent_fragment") != null
                && host().o().a("profile_parent_fragment").o().a("view_profile_fragment") != null);
        settle();
        return host().o().a("profile_parent_fragment").o().a("view_profile_fragment").w();
    }

    /** Runs the app's started services of this class, as the device would. */
    private static void runStarted(Class<? extends IntentService> service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                Robolectric.buildIntentService(service, intent).create().handleIntent();
            }
        }
        settle();
    }

    /** The woo dialog on screen. */
    private SendWoosDialog wooDialog() {
        String tag = main.getString(R.string.send_woos_dialog_fragment_tag);
        Fragment dialog = main.f().a(tag);
        return (SendWoosDialog) (dialog != null ? dialog : host().o().a(tag));
    }

    /** The first woo from a card: its star, the instruction, then the dialog's send button. */
    private SendWoosDialog wooFrom(View card) throws Exception {
        touch(image(card, R.drawable.woo_star_icon), 0);
        confirm();
        SendWoosDialog dialog = wooDialog();
        View send = dialog.w().findViewById(R.id.sendWoosBtn);
        idleUntil(send::isEnabled);
        // Tapped twice: the second tap comes while the first woo is on its way.
        press(send, MotionEvent.ACTION_UP);
        press(send, MotionEvent.ACTION_UP);
        return dialog;
    }

    /** Spends the signed-in user's credits on the server, woo by woo. */
    private static void spendCreditsOnServer() throws Exception {
        ApiClient api = ApiClient.getInstance();
        List<User> doublers = new ArrayList<User>(call(api::getDoublers).value);
        User first = TestBackend.<SearchResponse>call(cb -> api.search(1, cb)).value.getPairs().get(3);
        ArrayList<User> pair = new ArrayList<>(Arrays.asList(first, first.getDoublers().get(0)));
        while (TestBackend.<SendWooResponse>call(cb -> api.sendWoo(doublers, pair, cb)).error == null) {
        }
    }

    /** The pairs the signed-in user liked, as the server lists them once it has this one. */
    private static List<String> likedOnServer(String pair) throws Exception {
        List<String> names = new ArrayList<>();
        idleUntil(() -> {
            names.clear();
            try {
                for (Like like : call(ApiClient.getInstance()::getUserLikes).value.getLikes()) {
                    names.add(like.getFirstUser().getFirstName() + " & " + like.getSecondUser().getFirstName());
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return names.contains(pair);
        });
        return names;
    }

    /** How often the server has had this feed card opened, as its next opening answers. */
    private static int cardOpensOnServer(int cardId) throws Exception {
        Response answer = TestBackend.<Response>call(cb -> ApiClient.getInstance().removeDoubler(cardId, cb)).value;
        String body = new String(((TypedByteArray) answer.getBody()).getBytes(), "UTF-8");
        return new JsonParser().parse(body).getAsJsonObject().get("count").getAsInt() - 1;
    }
}
