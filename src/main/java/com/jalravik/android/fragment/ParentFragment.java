/*
 * Hosts child fragments in one container view and switches between them by tag. onCreateView
 * either inflates a configured layout and binds the container from it, or builds a FrameLayout
 * with a generated id, so setLayoutConfig has to run before onCreateView to take the layout path.
 * replaceFragment and addFragment check the container and the activity state, then pass the
 * container id, the fragment, four animations and the tag through o(), and record the tag. When a
 * check fails they show a generic error and call popFragment, which unwinds to rootTag. rootTag is
 * set from outside the class, and popFragment does nothing useful until it is.
 */
package com.jalravik.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.activity.BaseBillingActivity;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.util.ViewUtils;

/**
 * Base fragment used for parent fragment to hold child fragments and handle
 * switching between them
 */
public class ParentFragment extends BaseFragment {

    /**
     * Zero means no layout is configured, and onCreateView then builds the FrameLayout even if
     * useLayoutResource is true.
     */
    private int layoutResId;
    private boolean useLayoutResource;
    /**
     * Stays null on the FrameLayout path, so getFragmentContainer only reads it when
     * mFragmentContainer is still null.
     */
    private View inflatedView;
    private String currentTag;

    /**
     * Package-visible so callers in this package can set it; popFragment looks up and unwinds to
     * this tag.
     */
    String rootTag;

    @Bind(R.id.fragmentContainer)
    public FrameLayout mFragmentContainer;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Registers a new BackStackChangedListener that holds this fragment, once for each call of
        // a(...).
        registerBackStackListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both conditions must hold, so setLayoutConfig(true, 0) still falls through to the
        // FrameLayout path.
        if (useLayoutResource && layoutResId != 0) {
            inflatedView = inflater.inflate(layoutResId, container, false);
            ButterKnife.bind(this, inflatedView);
            return inflatedView;
        }

        mFragmentContainer = new FrameLayout(j());
        // The generated id is what replaceFragment and addFragment later read from
        // mFragmentContainer.getId() as the target container.
        mFragmentContainer.setId(ViewUtils.generateViewId());

        return mFragmentContainer;
    }

    private void registerBackStackListener() {
        o().a(new BackStackChangedListener(this));
    }

    public void replaceFragment(Fragment fragment, String tag) {
        // A tag of "?" is rejected by canShowFragment and goes to the error branch, as does a
        // missing container or a k() that has saved state or is destroyed.
        if (getFragmentContainer() != null && canShowFragment(tag)) {
            o()
                    .a()
                    .a(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .b(mFragmentContainer.getId(), fragment, tag)
                    .a(tag)
                    .a();
            currentTag = tag;
        } else {
            // The error path always shows the toast, then tries popFragment, whose false result is
            // ignored here.
            ToastUtils.showGenericError(j());
            popFragment();
        }
    }

    public void addFragment(Fragment fragment, String tag) {
        if (getFragmentContainer() != null && canShowFragment(tag)) {
            // Identical to replaceFragment except that the fragment is passed through .a instead
            // of .b with the container id.
            o()
                    .a()
                    .a(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .a(mFragmentContainer.getId(), fragment, tag)
                    .a(tag)
                    .a();
            currentTag = tag;
        } else {
            ToastUtils.showGenericError(j());
            popFragment();
        }
    }

    /**
     * Returns true only when the activity is ready and a fragment is found under rootTag; that
     * fragment gets h(false) before the pop.
     */
    public boolean popFragment() {
        if (isActivityReady()) {
            Fragment fragment = o().a(rootTag);
            if (fragment != null) {
                fragment.h(false);
                // 1 pops the root entry inclusively
                o().a(rootTag, 1);
                return true;
            }
        }
        return false;
    }

    private FrameLayout getFragmentContainer() {
        // Lazy lookup for the layout path, where inflatedView was set in onCreateView.
        if (mFragmentContainer == null)
            mFragmentContainer = (FrameLayout) inflatedView.findViewById(R.id.fragmentContainer);

        return mFragmentContainer;
    }

    private boolean canShowFragment(String tag) {
        // Casts k() to BaseBillingActivity, so any host that k() returns must be of that type.
        return (k() != null &&
                !((BaseBillingActivity) k()).isStateSaved() &&
                !((BaseBillingActivity) k()).isDestroyed() &&
                !tag.equals("?"));
    }

    private boolean isActivityReady() {
        return (k() != null &&
                !((BaseBillingActivity) k()).isStateSaved() &&
                !((BaseBillingActivity) k()).isDestroyed());
    }

    /**
     * Only takes effect if called before onCreateView runs.
     */
    protected void setLayoutConfig(boolean useLayoutResource, int layoutResId) {
        this.useLayoutResource = useLayoutResource;
        this.layoutResId = layoutResId;
    }
}
