/*
 * Stand-in for the support library's BackStackRecord: a FragmentTransaction that is also a back
 * stack entry. Its operations run on the main thread when the manager executes them; popping
 * reverses them. Custom animations and transitions are accepted and not played.
 */
package android.support.v4.app;

import java.util.ArrayList;

final class BackStackRecord extends FragmentTransaction implements ai {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final ArrayList<Fragment> removed = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManagerImpl mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    boolean mCommitted;
    int mIndex = -1;

    BackStackRecord(FragmentManagerImpl manager) {
        mManager = manager;
    }

    @Override
    public String c() {
        return mName;
    }

    @Override
    public FragmentTransaction a(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    @Override
    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) {
        doAddOp(OP_ADD, containerViewId, fragment, tag);
        return this;
    }

    @Override
    public FragmentTransaction b(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        doAddOp(OP_REPLACE, containerViewId, fragment, tag);
        return this;
    }

    @Override
    public FragmentTransaction b(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    @Override
    public FragmentTransaction a(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    @Override
    public FragmentTransaction a(int transit) {
        return this;
    }

    @Override
    public int a() {
        return commitInternal(false);
    }

    @Override
    public int b() {
        return commitInternal(true);
    }

    private void doAddOp(int cmd, int containerViewId, Fragment fragment, String tag) {
        fragment.mFragmentManager = mManager;
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment
                        + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mContainerId != 0 && fragment.mContainerId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment "
                        + fragment + ": was " + fragment.mContainerId + " now " + containerViewId);
            }
            fragment.mContainerId = containerViewId;
        }
        mOps.add(new Op(cmd, fragment));
    }

    private int commitInternal(boolean allowStateLoss) {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mIndex = mAddToBackStack ? mManager.allocBackStackIndex() : -1;
        mManager.enqueueAction(this, allowStateLoss);
        return mIndex;
    }

    /** Carries the operations out (without moving fragments to their states). */
    void run() {
        for (Op op : mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    mManager.addFragment(f);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mManager.mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            op.removed.add(old);
                            if (mAddToBackStack) {
                                old.mBackStackNesting++;
                            }
                            mManager.removeFragment(old);
                        }
                    }
                    mManager.addFragment(f);
                    break;
                case OP_REMOVE:
                    mManager.removeFragment(f);
                    break;
                default:
                    break;
            }
            if (mAddToBackStack) {
                f.mBackStackNesting++;
            }
        }
        if (mAddToBackStack) {
            mManager.mBackStack.add(this);
        }
    }

    /** Undoes the operations, last first (without moving fragments to their states). */
    void popFromBackStack() {
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            Fragment f = op.fragment;
            f.mBackStackNesting--;
            switch (op.cmd) {
                case OP_ADD:
                    mManager.removeFragment(f);
                    break;
                case OP_REPLACE:
                    mManager.removeFragment(f);
                    for (Fragment old : op.removed) {
                        old.mBackStackNesting--;
                        mManager.addFragment(old);
                    }
                    break;
                case OP_REMOVE:
                    mManager.addFragment(f);
                    break;
                default:
                    break;
            }
        }
    }
}
