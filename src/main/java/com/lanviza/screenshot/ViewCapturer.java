/*
 * Renders a view tree into a reusable ARGB_8888 bitmap and hands it to a CaptureListener, together
 * with a ViewNode tree and a list of secure-tagged rectangles. Before drawing, buildRestoreList
 * alters the live tree: it overlays GL and wrapped surfaces with capture views, blanks password or
 * edit text, and zeroes the alpha of views whose ids are in the restore set. It records one
 * Restorable for each change. capture then draws and runs restoreAll in a finally block, so every
 * recorded change is undone even if drawing throws. Each failure path reports onCapture(null,
 * null) instead of throwing.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanviza.Strings;
import com.lanviza.SurfaceHolderWrapper;
import com.lanviza.util.ActivityFinder;
import com.lanviza.util.ViewNode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ViewCapturer {
    private static final String UNITY_PLAYER_CLASS = "com.unity3d.player.UnityPlayer";
    private final CaptureListener callback;
    /**
     * Reused across captures while the view size stays the same, so the listener receives the same
     * object each time and the next capture redraws it in place.
     */
    private Bitmap bitmap = null;
    /**
     * When false, only visible password-type text is hidden; when true, the text of every visible
     * EditText is hidden instead. buildRestoreList reads it on each capture.
     */
    private boolean secure = false;

    public ViewCapturer(CaptureListener callback) {
        this.callback = callback;
    }

    /**
     *  Apply temporary changes to the view tree before drawing it:
     *  secure views are hidden, GL surfaces get capture views etc.
     *  Returns the actions that undo these changes.
     *  */
    private RestoreList buildRestoreList(View current, Set restoreIds, CaptureListener callback) {
        // Changes are recorded in the order they are made, and restoreAll replays the undo actions
        // in that same order.
        RestoreList restoreObj = new RestoreList();

        List surfaceViews = ActivityFinder.findViewsByClass(current, SurfaceView.class);
        for (SurfaceView sfv : (List<SurfaceView>) surfaceViews) {
            // A SurfaceView normally skips onDraw. Clearing the flag lets view.draw reach it, and
            // the restorer sets the flag back to true afterwards; only surfaces that had the flag
            // set get a restorer.
            if (sfv.willNotDraw()) {
                sfv.setWillNotDraw(false);
                WillNotDrawRestorer willNotDraw = new WillNotDrawRestorer(sfv);

                restoreObj.actions.add(willNotDraw);
            }

            ViewGroup parent = (ViewGroup) sfv.getParent();

            // GL content is not part of the software canvas, so a GlCaptureView that reads the GL
            // pixels is inserted right after the surface at index+1. Children added later draw on
            // top, so the copy covers the surface.
            if (sfv instanceof GLSurfaceView) {
                int index = ActivityFinder.indexInParent(sfv);
                GlCaptureView glCaptureView = new GlCaptureView(sfv.getContext(), (GLSurfaceView) sfv);
                // The overlay is added outside a layout pass, so its bounds are set by hand to
                // match the surface, e.g. left 0, top 100, right 1080, bottom 1000.
                glCaptureView.layout(sfv.getLeft(), sfv.getTop(), sfv.getRight(), sfv.getBottom());
                glCaptureView.invalidate();
                glCaptureView.setWillNotDraw(false);
                parent.addView(glCaptureView, index + 1);

                RemoveViewRestorer removeViewRestorer = new RemoveViewRestorer(glCaptureView);
                restoreObj.actions.add(removeViewRestorer);
            }

            // A surface whose class name matches the placeholder constant gets a capture view with
            // no GL source, sized to match the surface.
            if (sfv.getClass().getName().equals(Strings.PLACEHOLDER_SURFACE_CLASS)) {
                ViewGroup parentContainer = (ViewGroup) sfv.getParent();
                int index = ActivityFinder.indexInParent(sfv);

                GlCaptureView gl2CaptureView = new GlCaptureView(sfv.getContext());
                gl2CaptureView.setSurface(null);  // this a fake capture view, only covers size
                gl2CaptureView.layout(sfv.getLeft(), sfv.getTop(), sfv.getRight(), sfv.getBottom());

                parentContainer.addView(gl2CaptureView, index + 1);
                gl2CaptureView.invalidate();

                RemoveViewRestorer removeViewRestorer = new RemoveViewRestorer(gl2CaptureView);
                restoreObj.actions.add(removeViewRestorer);
            }

            // Surfaces of the wrapped class are captured through their SurfaceHolderWrapper. When
            // getGlBridge returns null, no overlay or restorer is added for that surface.
            if (sfv.getClass().getName().equals(Strings.WRAPPED_SURFACE_CLASS)) {
                SurfaceHolderWrapper glBridge = getGlBridge(sfv, callback);
                if (glBridge != null) {
                    ViewGroup parentContainer = (ViewGroup) sfv.getParent();
                    int index = ActivityFinder.indexInParent(sfv);

                    GlOverlayView glOverlayView = new GlOverlayView(sfv.getContext());
                    glOverlayView.setGlBridge(glBridge);
                    glOverlayView.layout(sfv.getLeft(), sfv.getTop(), sfv.getRight(), sfv.getBottom());

                    parentContainer.addView(glOverlayView, index + 1);
                    glOverlayView.invalidate();

                    RemoveViewRestorer removeViewRestorer = new RemoveViewRestorer(glOverlayView);
                    restoreObj.actions.add(removeViewRestorer);
                }

            }
        }

        if (!secure) {
            // hide the text of password fields
            // only applies to non 'Secure' screens
            List textViews = ActivityFinder.findViewsByClass(current, TextView.class);
            for (TextView tv : (List<TextView>) textViews) {

                // only change visible fields
                if ((tv.getInputType() & PASSWORD_INPUT_TYPE) == PASSWORD_INPUT_TYPE && tv.getVisibility() == View.VISIBLE) {
                    // The restorer is created before the color change, so it saves the original
                    // colors rather than the transparent one.
                    TextColorRestorer colorRestorer = new TextColorRestorer(tv);
                    tv.setTextColor(transparentColor);

                    restoreObj.actions.add(colorRestorer);
                }
            }
        }

        if (secure) {
            // hide the text of all edit texts in secure mode
            List editTexts = ActivityFinder.findViewsByClass(current, EditText.class);
            // EditText extends TextView, so in secure mode every visible field is blanked
            // regardless of its input type.
            for (EditText et : (List<EditText>) editTexts) {

                // Do this only for visible edit texts
                if (et.getVisibility() == View.VISIBLE) {
                    TextColorRestorer colorRestorer = new TextColorRestorer(et);
                    et.setTextColor(transparentColor);

                    restoreObj.actions.add(colorRestorer);
                }
            }

        }

        // Hide views with IDs in 'secure-view-id'
        for (Integer id: (Set<Integer>) restoreIds) {
            // One id can match several views. Each match is made fully transparent, which draws
            // nothing while leaving the layout unchanged.
            List res = ActivityFinder.findViewsById(current, id);
            for (View v : (List<View>) res) {
                // Alpha is saved before it is zeroed, so restore brings back the view's own value
                // rather than 0.
                AlphaRestorer alphaRestorer = new AlphaRestorer(v);
                v.setAlpha(0f);
                restoreObj.actions.add(alphaRestorer);
            }
        }

        return restoreObj;
    }

    /**
     * Reads the surface's holder field by reflection on its concrete class. If that holder is not
     * already a SurfaceHolderWrapper, it is replaced with the listener's wrapped holder, so later
     * captures find the wrapper already installed. Any failure, such as a missing field or a
     * returned holder of another type, yields null.
     */
    private SurfaceHolderWrapper getGlBridge(SurfaceView sfv, CaptureListener callback) {
        try {
            Field mSurfaceHolder = sfv.getClass().getDeclaredField(Strings.SURFACE_HOLDER_FIELD);
            mSurfaceHolder.setAccessible(true);
            SurfaceHolder holder = (SurfaceHolder) mSurfaceHolder.get(sfv);

            SurfaceHolderWrapper bridge;
            if (!(holder instanceof SurfaceHolderWrapper)) {
                Log.d("TESTFAIRYSDK", Strings.WRAPPING_HOLDER_MESSAGE);

                // wrap the holder with our own version
                bridge = (SurfaceHolderWrapper) callback.wrapSurfaceHolder(holder);

                // Set new holder
                mSurfaceHolder.set(sfv, bridge);

                // Done
                Log.d("TESTFAIRYSDK", Strings.WRAPPED_HOLDER_MESSAGE + holder);
            } else {
                bridge = (SurfaceHolderWrapper) holder;
            }

            mSurfaceHolder.setAccessible(false);

            return bridge;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     *  Undo all the operations during Draw
     *  */
    private void restoreAll(RestoreList restoreObj) {
        List acts = restoreObj.actions;
        for (Restorable act : (List<Restorable>) acts) {
            act.restore();
        }
    }

    public void setSecure( boolean val ) {
        secure = val;
    }

    /**
     * restoreIds must be non-null, since both its size and its contents are read. maskLocations
     * may be null; when present, its elements are Views that are redrawn at their screen positions
     * over the capture.
     */
    public void capture(View view, final Set restoreIds, final List maskLocations) {

        try {
            // View.setAlpha, which hides the id-listed views, exists only from API 11, so when
            // there are ids to hide the capture is refused rather than drawn unmasked.
            if (Build.VERSION.SDK_INT < 11 && restoreIds.size() > 0) {
                // On API < 11, we wont be able to hide views
                Log.v("TESTFAIRYSDK", "API<11 and secure-view-id is set, won't be able to protected views. Disabling screenshots");
                callback.onCapture(null,null);
                return;
            }

            int captureW = view.getWidth();
            int captureH = view.getHeight();
            if (captureW > 0 && captureH > 0) {

                // check if bitmap should be re-instantiated. (only if screen size changed)
                if (bitmap != null) {
                    // Example: a 1080x1920 bitmap kept from a portrait capture is dropped when the
                    // view now measures 1920x1080, and a new one is allocated below.
                    if (bitmap.getWidth() != captureW || bitmap.getHeight() != captureH) {
                        // size changed, re-create
                        bitmap = null;
                    }
                }

                if (bitmap == null) {
                    // created on demand
                    try {
                        // ARGB_8888 takes 4 bytes per pixel, so 1080x1920 needs 8,294,400 bytes;
                        // that is why an allocation failure is caught here.
                        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        Log.e("TESTFAIRYSDK", Strings.BITMAP_ALLOCATION_FAILED_MESSAGE);
                        bitmap = null;
                        callback.onCapture(null, null);
                        return;
                    }
                }

                // The changes are applied before drawing and stay live on screen until restoreAll
                // runs.
                RestoreList restoreObj = buildRestoreList(view, restoreIds, callback);

                Canvas canvas = new Canvas(bitmap);
                try {
                    view.draw(canvas);
                } finally {
                    // Runs whether or not draw throws, so the changes never stay on screen.
                    restoreAll(restoreObj);
                }

                // Mask views are drawn on the same canvas after the main pass has been restored.
                // Each gets its own restore pass inside drawSecureRects.
                if (maskLocations != null) {
                    drawSecureRects(canvas, restoreIds, maskLocations);
                }

                // The secure rectangles and the node tree are computed after restoration, so they
                // see the view tree in its original state.
                List secureRects = findSecureRects(view);
                ViewNode rootNode = ActivityFinder.buildViewNode(view, restoreIds);
                callback.onCaptureWithViews(bitmap, rootNode, secureRects);

            } else {
                // A view with zero width or height, e.g. before its first layout, produces no
                // bitmap.
                callback.onCapture(null, null);
            }

        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Exception while drawing view tree", e);
            callback.onCapture(null,null);
        }

    }

    /**
     * Returns null when no view carries the secure tag. It returns an empty list when tagged views
     * exist but all have a zero measured size.
     */
    private List findSecureRects(View view) {
        List secureViews = ActivityFinder.findViewsByTag(view, Strings.SECURE_VIEW_TAG);
        int numSecureViews = secureViews.size();

        if (numSecureViews == 0) {
            return null;
        }

        List smallSecureRects = new ArrayList();
        for (View sview : (List<View>) secureViews) {
            int width = sview.getMeasuredWidth();
            int height = sview.getMeasuredHeight();
            if (width <= 0 || height <= 0) {
                continue;
            }

            int loc[] = new int[2];
            sview.getLocationOnScreen(loc);
            // Uses screen coordinates and measured size; e.g. a 200x50 view at (40, 300) gives
            // Rect(40, 300, 240, 350).
            Rect rect = new Rect(loc[0], loc[1], loc[0] + width, loc[1] + height);
            SecureRect item = new SecureRect(Strings.SECURE_VIEW_TAG, sview, rect);
            smallSecureRects.add(item);
        }

        return smallSecureRects;
    }

    /**
     * Each element is cast to View. Views whose id is already in restoreIds are skipped because
     * alpha hides them in every pass. The translation uses screen coordinates, so it lines up with
     * bitmap pixels only when the captured root itself starts at the screen origin.
     */
    private void drawSecureRects(Canvas canvas, Set restoreIds, List secureRects) {
        Matrix matrix = new Matrix();
        int location[] = new int[2];
        for (Object obj : secureRects) {
            View view = (View) obj;
            if (restoreIds.contains( view.getId() )) {
                continue;
            }

            view.getLocationOnScreen(location);
            matrix.setTranslate(location[0], location[1]);

            // setMatrix replaces the canvas matrix rather than concatenating, so each view's
            // translation starts from identity and offsets don't accumulate across iterations.
            canvas.setMatrix(matrix);

            // Secure text hiding and id hiding also apply inside each mask view, and they are
            // undone right after that view draws.
            RestoreList restoreObj = buildRestoreList(view, restoreIds, (CaptureListener) null);

            view.draw(canvas);
            restoreAll(restoreObj);
        }
    }

    /**
     * Alpha 0 makes text invisible while keeping its layout and size.
     */
    private static final int transparentColor = Color.argb(0, 0, 0, 0);
    /**
     * Equals 0x81, from TYPE_CLASS_TEXT 0x01 plus TYPE_TEXT_VARIATION_PASSWORD 0x80. The mask test
     * passes whenever both bits are set, so a visible-password type 0x91 also matches, while plain
     * text 0x01 does not.
     */
    private static final int PASSWORD_INPUT_TYPE = InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT;

}
