/*
 * Stand-in for the support library's DialogFragment (android.support.v4.app) with the obfuscated
 * member names the code uses beside the real ones. It creates its Dialog before the view (so the
 * view code can reach it), puts the view from onCreateView into it, shows it while started and
 * dismisses it with the view; dismissing removes the fragment.
 */
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogFragment extends Fragment
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    static final int STYLE_NORMAL = 0;
    static final int STYLE_NO_TITLE = 1;
    static final int STYLE_NO_FRAME = 2;
    static final int STYLE_NO_INPUT = 3;

    private int mStyle = STYLE_NORMAL;
    private int mTheme;
    private boolean mCancelable = true;
    private Dialog mDialog;
    private boolean mViewDestroyed;
    private boolean mDismissed;

    public DialogFragment() {
    }

    /** setStyle(int, int). */
    public void a(int style, int theme) {
        mStyle = style;
        if (mStyle == STYLE_NO_FRAME || mStyle == STYLE_NO_INPUT) {
            mTheme = android.R.style.Theme_Panel;
        }
        if (theme != 0) {
            mTheme = theme;
        }
    }

    /** setCancelable(boolean). */
    public void b(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    /** getDialog(). */
    public Dialog b() {
        return mDialog;
    }

    /** show(FragmentManager, String). */
    public void a(ah manager, String tag) {
        show(manager, tag);
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.a().a(0, this, tag).a();
    }

    /** dismiss(). */
    public void a() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mViewDestroyed = true;
        if (mFragmentManager != null) {
            mFragmentManager.a().b(this).a();
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    /** onCreateDialog(Bundle). */
    public Dialog c(Bundle savedInstanceState) {
        return new Dialog(k(), mTheme);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            a();
        }
    }

    /** onStart(): shows the dialog. */
    @Override
    public void e() {
        super.e();
        if (mDialog != null) {
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    /** onStop(): hides the dialog. */
    @Override
    public void f() {
        super.f();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    LayoutInflater layoutInflater() {
        mDialog = onCreateDialog(null);
        if (mDialog == null) {
            return super.layoutInflater();
        }
        switch (mStyle) {
            case STYLE_NO_INPUT:
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // fall through
            case STYLE_NO_FRAME:
            case STYLE_NO_TITLE:
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                break;
            default:
                break;
        }
        return (LayoutInflater) mDialog.getContext().getSystemService(
                android.content.Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    void performActivityCreated() {
        if (mDialog == null) {
            return;
        }
        View view = w();
        if (view != null) {
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            mDialog.setContentView(view);
        }
        mDialog.setOwnerActivity(k());
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
    }

    @Override
    void performDestroyView() {
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
