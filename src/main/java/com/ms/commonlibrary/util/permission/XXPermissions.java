/*
 * Checks and requests runtime permissions with a one-shot builder: with() starts a request for a
 * context, permission() adds names and request() reports the outcome to OnPermission. If all are
 * already held the callback fires at once; from a FragmentActivity a headless RequestFragment asks
 * the system and removes itself after the answer; from other contexts the missing ones are
 * reported as refused without asking.
 */
package com.ms.commonlibrary.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission checks and requests. A request from a FragmentActivity goes through a
 * headless fragment that reports the outcome to OnPermission.
 */
public class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                denied.add(p);
            }
        }
        // denied holds only the names not yet held, e.g. asking for CAMERA and RECORD_AUDIO with
        // CAMERA held leaves RECORD_AUDIO alone here.
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
        } else if (context instanceof FragmentActivity) {
            // Added without a view under a fixed tag; commitAllowingStateLoss lets the add go
            // through even after the activity has saved its state.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions.toArray(new String[0]);
            fragment.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "XXPermissions").commitAllowingStateLoss();
        } else {
            // Without a fragment there is no way to ask, so held names are reported as granted and
            // the rest as refused, with never false.
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, false);
            }
            callback.noPermission(denied, false);
        }
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            // SYSTEM_ALERT_WINDOW is a special permission turned on from a settings screen, so it
            // is checked with canDrawOverlays rather than checkSelfPermission.
            boolean ok = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p)
                    ? Settings.canDrawOverlays(context)
                    : ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in system settings, where refused permissions can be turned on. */
    public static void startPermissionActivity(Context context, String[] permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fields are set only by request(); a copy the fragment manager rebuilds from saved
            // state has none, so it just removes itself.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1024);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < perms.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(perms[i]);
                } else {
                    denied.add(perms[i]);
                    // A refusal with no rationale to show means the system will not ask again, and
                    // one such name marks the whole denied list as never.
                    never |= !shouldShowRequestPermissionRationale(perms[i]);
                }
            }
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.noPermission(denied, never);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
