// Stand-in for the spots-dialog library: no served version has this Builder. A plain progress
// dialog showing the message.
package dmax.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class SpotsDialog {

    public static class Builder {
        private Context context;
        private String message;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialog build() {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            return dialog;
        }
    }
}
