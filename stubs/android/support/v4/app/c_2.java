/*
 * Stand-in for the support library's ActivityCompat.OnRequestPermissionsResultCallback,
 * obfuscated.
 */
package android.support.v4.app;

public interface c_2 {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
