// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel): a dialog that sends the user to this app's settings screen.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private final AlertDialog.Builder dialog;

    private AppSettingsDialog(AlertDialog.Builder dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private final AlertDialog.Builder dialog;

        public Builder(Activity activity) {
            this.activity = activity;
            dialog = new AlertDialog.Builder(activity).setCancelable(false);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setPositiveButton(String text) {
            // Unlike EasyPermissions, which opens the settings screen for a result, this stub uses
            // startActivity, so onActivityResult hears nothing when the user comes back.
            dialog.setPositiveButton(text, (d, w) -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null))));
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setNegativeButton(text, listener);
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(dialog);
        }
    }
}
