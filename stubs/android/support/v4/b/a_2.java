/*
 * Stand-in for the support library's ContextCompat under its obfuscated name (v4.b.a_2).
 */
package android.support.v4.b;

import android.content.Context;
import android.os.Process;

public class a_2 {

    protected a_2() {
    }

    /** checkSelfPermission(Context, String). */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
