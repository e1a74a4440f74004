/*
 * Success path after favourite contacts reach the device. It detaches and clears the shared
 * connection observer, then promotes the temporary contact list to the saved list. It then
 * converts every saved contact to a name and phone pair and hands the fragment a JSON object of
 * the form {"favouriteContacts":[{"name":…,"phone":…}]}.
 */
package app.callbacks;

import kotlin.ResultKt;

import app.dashboard.data.SecurePrefs;
import app.livedata.DeviceConnectionLiveData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import caldabex.reflex.fragment.FavouriteContactsFragment;
import caldabex.reflex.servermodel.ServerFavouriteContacts;
import titan.commons.FavouriteContact;

import java.util.ArrayList;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "caldabex.reflex.fragment.FavouriteContactsFragment$sendContacts$status$1$onResult$1", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class SendContactsStatusCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> resultHolder;
    public final FavouriteContactsFragment fragment;

    public SendContactsStatusCoroutine(kotlin.jvm.internal.Ref.ObjectRef<DeviceConnectionLiveData> deviceConnectionLiveDataObjectRef, FavouriteContactsFragment favouriteContactsFragment,
                                 kotlin.coroutines.Continuation<? super SendContactsStatusCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.resultHolder = deviceConnectionLiveDataObjectRef;
        this.fragment = favouriteContactsFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Read into a local before clearing the shared box, so the observer is removed from the
        // LiveData that was actually registered.
        final DeviceConnectionLiveData ld = this.resultHolder.element;
        if (ld != null) {
            ld.removeObserver(this.fragment.onChangeListener);
        }
        // Clearing the box lets the failure path or later sends see that no observer is attached.
        this.resultHolder.element = null;
        SecurePrefs favouriteContacts = SecurePrefs.INSTANCE;
        // Must run before the loop below, which reads the saved list and so sees exactly the
        // temporary contacts just promoted.
        favouriteContacts.setFavouriteContacts(favouriteContacts.getTempFavouriteContacts());
        ArrayList<ServerFavouriteContacts> serverContacts = new ArrayList<>();
        // One server entry per saved contact, in saved order; an empty list still yields an empty
        // array.
        for (FavouriteContact favouriteContact : favouriteContacts.getFavouriteContacts()) {
            ServerFavouriteContacts name;
            name = new ServerFavouriteContacts(favouriteContact.getName(), favouriteContact.getNumber());
            serverContacts.add(name);
        }
        JsonObject contactResponse = new JsonObject();
        JsonArray contactsJson = new JsonArray();
        // Each entry becomes its own object with keys "name" and "phone"; for example, two
        // contacts give an array of two such objects.
        for (ServerFavouriteContacts contact : serverContacts) {
            JsonObject contactJson = new JsonObject();
            contactJson.addProperty("name", contact.getName());
            contactJson.addProperty("phone", contact.getPhone());
            contactsJson.add(contactJson);
        }
        contactResponse.add("favouriteContacts", contactsJson);
        // The fragment receives the built JSON to finish the sync, for example by sending it on to
        // the server.
        this.fragment.handleSyncResult(contactResponse);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance bound to the given continuation and runs its body straight away,
        // returning Unit.
        SendContactsStatusCoroutine coroutine = new SendContactsStatusCoroutine(this.resultHolder, this.fragment, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Gives the coroutine machinery a copy sharing the same holder and fragment.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SendContactsStatusCoroutine(this.resultHolder, this.fragment, (kotlin.coroutines.Continuation) continuation);
    }
}
