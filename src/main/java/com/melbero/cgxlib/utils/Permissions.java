/*
 * Tracks runtime permission requests for one activity, with each permission given as a name paired
 * with a flag that Agreed treats as required. The constructor sorts them into already granted and
 * pending lists. SetupPermissions asks the system for every pending one. The answers delivered to
 * the activity must then be passed to CheckPermissions, which moves each one to granted or to
 * finally denied, after which Agreed and IsAskingUser report the outcome. Below API level M,
 * IsPermissionGranted, SetupPermissions and IsAskingUser act as if everything were granted.
 */
package com.melbero.cgxlib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Permissions {
    private Activity activity_ = null;
    /**
     * Pending permissions: not granted at construction and not yet finally denied. The Boolean in
     * each pair is the required flag read by Agreed.
     */
    private List<Pair<String, Boolean> > permissions_ = null;
    /**
     * Granted permissions, from the constructor check or from a granted result.
     */
    private List<Pair<String, Boolean> > permissionsAllowed_ = null;
    /**
     * Denied permissions for which the activity no longer offers a rationale; these are treated as
     * final and never asked again.
     */
    private List<Pair<String, Boolean> > permissionsDenied_ = null;

    public Permissions(Activity activity, ArrayList<Pair<String, Boolean>> permissions) {
        activity_ = activity;

        permissions_ = new ArrayList<Pair<String, Boolean>>();
        permissionsAllowed_ = new ArrayList<Pair<String, Boolean>>();
        permissionsDenied_ = new ArrayList<Pair<String, Boolean>>();

        // Each permission is checked once here; later changes arrive only through
        // CheckPermissions.
        for ( Pair<String, Boolean> permission : permissions ) {
            if (ContextCompat.checkSelfPermission(activity_, permission.first ) == PackageManager.PERMISSION_GRANTED ) {
                permissionsAllowed_.add(permission);
            }
            else {
                permissions_.add(permission);
            }
        }
    }

    /**
     * Walks backwards so that removing by index does not skip entries; every matching pair is
     * removed, and the one at the lowest index is returned, or null when none matches.
     */
    private Pair<String, Boolean> RemoveFromPermissions(String permissionName) {
        Pair<String, Boolean> foundPermission = null;

        int index;
        for (index = permissions_.size() - 1; index >= 0; --index) {
            if (permissions_.get(index).first.compareTo(permissionName) == 0) {
                foundPermission = permissions_.get(index);
                permissions_.remove(index);
            }
        }

        return foundPermission;
    }

    /**
     * With forRequired, true when no pending or finally denied permission is flagged required, so
     * optional ones may still be missing; without it, true only when nothing is pending or denied.
     */
    public boolean Agreed(boolean forRequired) {
        if (forRequired) {
            boolean agreed = true;
            for (Pair<String, Boolean> permission : permissions_) {
                // Example: pending [(CAMERA, true), (LOCATION, false)] gives true & !true = false,
                // so the call returns false at once.
                agreed = agreed & !permission.second.booleanValue();
            }

            if (agreed == false) {
                return false;
            }

            for (Pair<String, Boolean> permission : permissionsDenied_) {
                agreed = agreed & !permission.second.booleanValue();
            }

            return agreed;
        }
        else {
            return permissions_.isEmpty() && permissionsDenied_.isEmpty();
        }
    }

    /**
     * Expects the arrays delivered with the result of the request made in SetupPermissions, with
     * names and results matched by index.
     */
    public void CheckPermissions(String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int index = 0; index < permissions.length; ++index) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    Pair<String, Boolean> foundPermission = RemoveFromPermissions(permission);
                    permissionsAllowed_.add(foundPermission);
                }
                else {
                    // A denial for which a rationale is still offered stays pending, so the next
                    // SetupPermissions asks again; otherwise it is treated as final.
                    if (!activity_.shouldShowRequestPermissionRationale(permission)) {
                        Pair<String, Boolean> foundPermission = RemoveFromPermissions(permission);
                        permissionsDenied_.add(foundPermission);
                    }
                }
            }
        }
    }

    public boolean IsAskingUser() {
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            return false;
        }

        // True while anything is still pending, including permissions refused with a rationale
        // still available.
        return permissions_.isEmpty() == false;
    }

    public boolean IsPermissionGranted(String permission) {
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            return true;
        }

        for (Pair<String, Boolean> permissionToSearch : permissionsAllowed_ ) {
            if ( permissionToSearch.first.compareTo(permission) == 0 )
                return true;
        }

        return false;
    }

    /**
     * Returns true when nothing needs asking; otherwise it sends an asynchronous request with
     * request code 0 and returns false, and the answers come later through CheckPermissions.
     */
    public boolean SetupPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        if ( permissions_.isEmpty() == false ) {
            ArrayList<String> perms = new ArrayList<String>();
            for ( Pair<String, Boolean> permissionToAsk : permissions_ ) {
                perms.add(permissionToAsk.first);
            }

            String[] permissionsArray = new String[perms.size()];
            ActivityCompat.requestPermissions(activity_, perms.toArray(permissionsArray), 0);
        }

        return permissions_.isEmpty();
    }
}
