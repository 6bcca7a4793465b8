/*
 * Stand-in for the support library's FragmentManagerImpl: keeps the fragments of an activity (or
 * of a parent fragment), runs their lifecycle in order (attach, create, create view into the
 * container, start, resume; and back down), keeps tags, child managers and the back stack.
 * Committed transactions run on the main looper (or when the host starts or resumes), as in the
 * real library. Fragment state is not saved across activity re-creation.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

final class FragmentManagerImpl extends ah {

    private final FragmentActivity mActivity;
    private final Fragment mParent;

    int mCurState = Fragment.INITIALIZING;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<Fragment> mActive = new ArrayList<>();
    final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    private final ArrayList<aj> mBackStackListeners = new ArrayList<>();
    private final ArrayList<Runnable> mPendingActions = new ArrayList<>();
    private boolean mExecuting;
    private boolean mStateSaved;
    private boolean mDestroyed;
    private int mNextBackStackIndex;
    private Handler mHandler;

    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    FragmentManagerImpl(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    FragmentActivity host() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    // ---------------------------------------------------------------------------------------
    // Public surface

    @Override
    public Fragment findFragmentByTag(String tag) {
        if (tag != null) {
            for (int i = mAdded.size() - 1; i >= 0; i--) {
                Fragment f = mAdded.get(i);
                if (tag.equals(f.mTag)) {
                    return f;
                }
            }
            for (int i = mActive.size() - 1; i >= 0; i--) {
                Fragment f = mActive.get(i);
                if (tag.equals(f.mTag)) {
                    return f;
                }
            }
        }
        return null;
    }

    @Override
    public FragmentTransaction a() {
        return new BackStackRecord(this);
    }

    @Override
    public Fragment a(String tag) {
        return findFragmentByTag(tag);
    }

    @Override
    public int d() {
        return mBackStack.size();
    }

    @Override
    public ai a(int index) {
        return mBackStack.get(index);
    }

    @Override
    public void a(aj listener) {
        mBackStackListeners.add(listener);
    }

    @Override
    public void a(final String name, final int flags) {
        enqueueAction(new Runnable() {
            @Override
            public void run() {
                popBackStackState(name, flags);
            }
        }, false);
    }

    /** popBackStackImmediate(): pops the top entry now; false when the back stack is empty. */
    boolean popBackStackImmediate() {
        execPendingActions();
        boolean popped = popBackStackState(null, 0);
        execPendingActions();
        return popped;
    }

    // ---------------------------------------------------------------------------------------
    // Actions

    int allocBackStackIndex() {
        return mNextBackStackIndex++;
    }

    void enqueueAction(Runnable action, boolean allowStateLoss) {
        if (!allowStateLoss && mStateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (mDestroyed || host() == null) {
            throw new IllegalStateException("Activity has been destroyed");
        }
        mPendingActions.add(action);
        if (mPendingActions.size() == 1) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.removeCallbacks(mExecCommit);
            mHandler.post(mExecCommit);
        }
    }

    void enqueueAction(BackStackRecord record, boolean allowStateLoss) {
        enqueueAction(new RecordAction(record), allowStateLoss);
    }

    /** Runs every committed transaction now; true when there was one. */
    boolean execPendingActions() {
        if (mExecuting || mDestroyed) {
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (!mPendingActions.isEmpty()) {
                ArrayList<Runnable> actions = new ArrayList<>(mPendingActions);
                mPendingActions.clear();
                if (mHandler != null) {
                    mHandler.removeCallbacks(mExecCommit);
                }
                for (Runnable action : actions) {
                    action.run();
                    didSomething = true;
                }
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    private final class RecordAction implements Runnable {
        private final BackStackRecord mRecord;

        RecordAction(BackStackRecord record) {
            mRecord = record;
        }

        @Override
        public void run() {
            if (mDestroyed) {
                return;
            }
            mRecord.run();
            moveAllToState();
            if (mRecord.mAddToBackStack) {
                reportBackStackChanged();
            }
        }
    }

    boolean popBackStackState(String name, int flags) {
        if (mBackStack.isEmpty()) {
            return false;
        }
        int index;
        if (name == null) {
            index = (flags & 1) == 0 ? mBackStack.size() - 2 : -1;
        } else {
            index = mBackStack.size() - 1;
            while (index >= 0 && !name.equals(mBackStack.get(index).mName)) {
                index--;
            }
            if (index < 0) {
                return false;
            }
            if ((flags & 1) != 0) {
                index--;
                while (index >= 0 && name.equals(mBackStack.get(index).mName)) {
                    index--;
                }
            }
        }
        if (index == mBackStack.size() - 1) {
            return false;
        }
        for (int i = mBackStack.size() - 1; i > index; i--) {
            mBackStack.remove(i).popFromBackStack();
        }
        moveAllToState();
        reportBackStackChanged();
        return true;
    }

    private void reportBackStackChanged() {
        for (aj listener : new ArrayList<>(mBackStackListeners)) {
            listener.a();
        }
    }

    void addFragment(Fragment f) {
        f.mFragmentManager = this;
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        f.mAdded = true;
        if (f.mHasMenu && f.mMenuVisible && host() != null) {
            host().invalidateOptionsMenu();
        }
    }

    void removeFragment(Fragment f) {
        mAdded.remove(f);
        if (f.mAdded && f.mHasMenu && f.mMenuVisible && host() != null) {
            host().invalidateOptionsMenu();
        }
        f.mAdded = false;
    }

    // ---------------------------------------------------------------------------------------
    // States

    void moveToState(int newState) {
        mCurState = newState;
        moveAllToState();
    }

    private void moveAllToState() {
        for (Fragment f : new ArrayList<>(mActive)) {
            int target;
            if (f.mAdded) {
                target = mCurState;
            } else if (f.isInBackStack()) {
                target = Math.min(mCurState, Fragment.CREATED);
            } else {
                target = Fragment.INITIALIZING;
            }
            moveFragmentToState(f, target);
            if (f.mState == Fragment.INITIALIZING && !f.mAdded && !f.isInBackStack()) {
                mActive.remove(f);
                f.mFragmentManager = null;
            }
        }
    }

    private void moveFragmentToState(Fragment f, int newState) {
        if (f.mState < newState) {
            if (f.mState == Fragment.INITIALIZING) {
                f.mHost = host();
                f.mParentFragment = mParent;
                f.mFragmentManager = this;
                f.mState = Fragment.CREATED;
                f.onCreate(null);
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveToState(Fragment.CREATED);
                }
            }
            if (f.mState == Fragment.CREATED && newState > Fragment.CREATED) {
                createView(f);
                f.mState = Fragment.ACTIVITY_CREATED;
                f.performActivityCreated();
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveToState(Fragment.ACTIVITY_CREATED);
                }
            }
            if (f.mState == Fragment.ACTIVITY_CREATED && newState > Fragment.ACTIVITY_CREATED) {
                f.mState = Fragment.STARTED;
                f.e();
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveToState(Fragment.STARTED);
                }
            }
            if (f.mState == Fragment.STARTED && newState > Fragment.STARTED) {
                f.mState = Fragment.RESUMED;
                f.mResumed = true;
                f.onResume();
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveToState(Fragment.RESUMED);
                }
            }
        } else if (f.mState > newState) {
            if (f.mState == Fragment.RESUMED && newState < Fragment.RESUMED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveToState(Fragment.STARTED);
                }
                f.y();
                f.mResumed = false;
                f.mState = Fragment.STARTED;
            }
            if (f.mState == Fragment.STARTED && newState < Fragment.STARTED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveToState(Fragment.ACTIVITY_CREATED);
                }
                f.f();
                f.mState = Fragment.ACTIVITY_CREATED;
            }
            if (f.mState == Fragment.ACTIVITY_CREATED && newState < Fragment.ACTIVITY_CREATED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveToState(Fragment.CREATED);
                }
                f.performDestroyView();
                if (f.mView != null && f.mContainer != null) {
                    f.mContainer.removeView(f.mView);
                }
                f.mView = null;
                f.mContainer = null;
                f.mState = Fragment.CREATED;
            }
            if (f.mState == Fragment.CREATED && newState < Fragment.CREATED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveToState(Fragment.INITIALIZING);
                    f.mChildFragmentManager.mDestroyed = true;
                }
                f.z();
                f.mState = Fragment.INITIALIZING;
                f.d();
                f.mHost = null;
                f.mParentFragment = null;
                f.mChildFragmentManager = null;
            }
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View found = mParent != null
                    ? (mParent.mView != null ? mParent.mView.findViewById(f.mContainerId) : null)
                    : mActivity.findViewById(f.mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(f.mContainerId) + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.mContainer = container;
        LayoutInflater inflater = f.layoutInflater();
        View view = f.onCreateView(inflater, container, null);
        f.mView = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            f.onViewCreated(view, null);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Host dispatch

    void dispatchCreate() {
        mStateSaved = false;
        moveToState(Fragment.CREATED);
    }

    void dispatchActivityCreated() {
        mStateSaved = false;
        moveToState(Fragment.ACTIVITY_CREATED);
    }

    void dispatchStart() {
        mStateSaved = false;
        moveToState(Fragment.STARTED);
    }

    void dispatchResume() {
        mStateSaved = false;
        moveToState(Fragment.RESUMED);
    }

    void dispatchPause() {
        moveToState(Fragment.STARTED);
    }

    void dispatchStop() {
        moveToState(Fragment.ACTIVITY_CREATED);
    }

    void dispatchDestroy() {
        execPendingActions();
        moveToState(Fragment.INITIALIZING);
        mDestroyed = true;
        mPendingActions.clear();
        if (mHandler != null) {
            mHandler.removeCallbacks(mExecCommit);
        }
    }

    void noteStateNotSaved() {
        mStateSaved = false;
    }

    void saveAllState() {
        execPendingActions();
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onSaveInstanceState(new Bundle());
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.saveAllState();
            }
        }
        mStateSaved = true;
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mHasMenu && f.mMenuVisible) {
                show = true;
                f.onCreateOptionsMenu(menu, inflater);
            }
            if (f.mChildFragmentManager != null) {
                show |= f.mChildFragmentManager.dispatchCreateOptionsMenu(menu, inflater);
            }
        }
        return show;
    }

    boolean dispatchPrepareOptionsMenu(Menu menu) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mHasMenu && f.mMenuVisible) {
                show = true;
                f.a(menu);
            }
            if (f.mChildFragmentManager != null) {
                show |= f.mChildFragmentManager.dispatchPrepareOptionsMenu(menu);
            }
        }
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mHasMenu && f.mMenuVisible && f.onOptionsItemSelected(item)) {
                return true;
            }
            if (f.mChildFragmentManager != null
                    && f.mChildFragmentManager.dispatchOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    void dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchRequestPermissionsResult(requestCode, permissions,
                        grantResults);
            }
        }
    }
}
