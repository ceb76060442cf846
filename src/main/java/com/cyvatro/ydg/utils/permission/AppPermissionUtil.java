/*
 * requestPermissions first checks every permission with ContextCompat, and if all are held the
 * listener is told at once. Otherwise a headless PermissionFragment carries the permissions and
 * the listener into the activity's fragment manager and asks the system from its onCreate. Its
 * onRequestPermissionsResult removes the fragment, then calls the listener with granted or denied.
 */
package com.cyvatro.ydg.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions: answers at once when all are granted, otherwise asks the user through a
 * fragment without a view added to the activity, and answers when the user has chosen.
 */
public class AppPermissionUtil {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /** context must be the FragmentActivity that asks. */
    public static void requestPermissions(Context context, String[] permissions, OnPermissionListener listener) {
        if (allGranted(context, permissions)) {
            listener.onPermissionGranted();
            return;
        }
        // The fields are set before the add, so they are in place when the fragment's onCreate
        // runs. commitAllowingStateLoss lets the add go through even after the activity has saved
        // its state.
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * Stops at the first permission that is not granted, and an empty array counts as all granted.
     */
    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class PermissionFragment extends Fragment {

        /**
         * Results carrying any other request code are ignored by onRequestPermissionsResult.
         */
        private static final int REQUEST_CODE = 0x5A;
        String[] permissions;
        OnPermissionListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system rebuilds comes from the no-argument constructor, so the fields
            // set in requestPermissions are null there.
            if (listener == null) {
                // recreated after the activity was: nobody waits for the answer any more
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // The fragment is removed before the listener runs, so it goes away whether the answer
            // is yes or no.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result array counts as denied, and otherwise a single refusal among the
            // entries makes the whole request denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        }
    }
}
