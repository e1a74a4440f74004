/*
 * Defers one step of the favourite-contact upload so it can be posted to a Handler. run() calls
 * back into the owning DafitSaveContactsCommand with the stored contact, either launching
 * SaveContactCoroutine on the owner's scope or calling sendAvatar. The owner posts these tasks
 * from its listener callbacks, so each step starts only after the previous step has reported back.
 */
package app.dispatch;

import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.FavouriteContact;

public final class ContactDelayedTask implements Runnable {
    public final DafitSaveContactsCommand owner;

    public final FavouriteContact contact;
    // 1 saves the contact, any other value uploads its avatar
    public final int kind;

    public ContactDelayedTask(DafitSaveContactsCommand owner, FavouriteContact contact, int i) {
        super();
        this.kind = i;
        this.owner = owner;

        this.contact = contact;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DafitSaveContactsCommand this$0 = this.owner;
                FavouriteContact contact = this.contact;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$contact");
                this$0.sendAvatar(contact);
                return;
            case 1:
                DafitSaveContactsCommand this$02 = this.owner;
                FavouriteContact contact2 = this.contact;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(contact2, "$contact");
                // The save runs on the owner's IO coroutine scope rather than on the thread that
                // ran this task, which for the owner's postings is the main looper.
                CommonUtils.startCoroutine(this$02.scope, null, new SaveContactCoroutine(this$02, contact2, null), 3);
                return;
            default:
                DafitSaveContactsCommand this$03 = this.owner;
                FavouriteContact contact3 = this.contact;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(contact3, "$contact");
                this$03.sendAvatar(contact3);
                return;
        }
    }
}
