/*
 * Shows a bottom sheet that cannot be cancelled, describing one badge. The badge is bound to the
 * layout, and its image is a locally cached bitmap looked up by the badge id. When no bitmap is
 * cached, a download is started and Glide loads the image from a CDN URL built from the id. The
 * image button gets a ClickHandler with code 8. TimeTracker logs viewing time under
 * "badges_description" through resumedAt. The constructor never sets resumedAt, so timing starts
 * only after the first resume().
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import app.callbacks.CountryCodeClickBinder;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.databinding.ButtonTextBinding;
import app.logging.Analytics;
import app.sync.CommonUtils;

import api.request.Badge2;

import caldabex.reflex.callbacks.ClickHandler;
import androidx.databinding.DataBindingUtil;

public final class BadgeInfoDialog
extends BaseBottomSheetDialog<ButtonTextBinding> {
    public final TimeTracker timeTracker;
    /**
     * Stays 0 until TimeTracker.resume sets it; pause logs only positive values.
     */
    public long resumedAt;
    public DismissListener dismissListener;

    public BadgeInfoDialog(Context context, ViewGroup viewGroup, Badge2 badge2) {
        this.bottomSheetBuilder = new BottomSheetDialog(context);
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        this.getBottomSheetBuilder().setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from((Context)context);
        // binding is assigned before the getBinding calls that follow, which would otherwise
        // throw.
        this.binding = (ButtonTextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_badge_info, viewGroup, false, null);
        this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
        ((ButtonTextBinding)this.getBinding()).setData(badge2);
        // Use the cached badge image if present, otherwise start a download and load it remotely
        Bitmap bitmap = app.util2.CommonUtils.loadBadgeBitmap(context, String.valueOf(badge2.id));
        // A null bitmap means the id is not cached. In that case downloadBadge is started with the
        // same string id, and this sheet's image is loaded from the URL instead of waiting for
        // that download.
        if (bitmap == null) {
            app.util2.CommonUtils.downloadBadge(context, String.valueOf(badge2.id));
            String string = CountryCodeClickBinder.appendAndJoin(new StringBuilder().append("https://cdn.example/badges/"), badge2.id, ".png");
            Glide.with(context).load(string).into(((ButtonTextBinding)this.getBinding()).imageView);
        } else {
            ((ButtonTextBinding)this.getBinding()).imageView.setImageBitmap(bitmap);
        }
        ((ButtonTextBinding)this.getBinding()).imageButton.setOnClickListener((View.OnClickListener)new ClickHandler(this, 8));
        // Created last; unlike the other sheets, the constructor does not start the timer.
        this.timeTracker = new TimeTracker(this);
    }

    /**
     * Unlike the other sheets, this does not log the duration or reset resumedAt. It closes the
     * dialog and tells dismissListener, if any.
     */
    public final void dismiss3() {
        // The sheet closes before the listener is told.
        this.getBottomSheetBuilder().dismiss();
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /** Logs the time spent on the dialog when paused and restarts the timer on resume. */
    public static final class TimeTracker
    implements Pausable {
        public final BadgeInfoDialog dialog;

        public TimeTracker(BadgeInfoDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void pause() {
            // Logs only when an interval is open, then zeroes resumedAt so the same interval is
            // not logged again.
            long startedAt = this.dialog.resumedAt;
            if (startedAt > 0L) {
                Analytics.logDuration(startedAt, "badges_description", CommonUtils.secondsSince(startedAt));
            }
            this.dialog.resumedAt = 0L;
        }

        @Override
        public final void resume() {
            // Restarts timing from now; a value already held is replaced unlogged.
            this.dialog.resumedAt = Clock.now();
        }
    }
}
