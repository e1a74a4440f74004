package app.callbacks;

import app.dashboard.data.SecurePrefs;
import app.livedata.DeviceConnectionLiveData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import caldabex.reflex.fragment.FavouriteContactsFragment;
import caldabex.reflex.servermodel.ServerFavouriteContacts;
import titan.commons.FavouriteContact;

import java.util.ArrayList;

@vm.e_2(c = "caldabex.reflex.fragment.FavouriteContactsFragment$sendContacts$status$1$onResult$1", f = "FavouriteContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class SendContactsCoroutine extends vm.h_2 implements an.p_2 {
    public final bn.u_2<DeviceConnectionLiveData> resultHolder;
    public final FavouriteContactsFragment fragment;

    public SendContactsCoroutine(bn.u_2<DeviceConnectionLiveData> deviceConnectionLiveDataObjectRef, FavouriteContactsFragment favouriteContactsFragment,
                                 tm.d_2<? super SendContactsCoroutine> continuation) {
        super(2, (tm.d_2) continuation);
        this.resultHolder = deviceConnectionLiveDataObjectRef;
        this.fragment = favouriteContactsFragment;
    }

    @Override
    public final Object q(Object result) {
        dl.b_2.p(result);
        // Stop observing the connection and clear the shared holder first, so it no longer points
        // at an observed LiveData.
        final DeviceConnectionLiveData ld = this.resultHolder.z;
        if (ld != null) {
            ld.removeObserver(this.fragment.onChangeListener);
        }
        this.resultHolder.z = null;
        SecurePrefs favouriteContacts = SecurePrefs.INSTANCE;
        // Temporary contacts become the saved list before the payload is built, so the JSON
        // reflects exactly what was just committed.
        favouriteContacts.setFavouriteContacts(favouriteContacts.getTempFavouriteContacts());
        ArrayList<ServerFavouriteContacts> serverContacts = new ArrayList<>();
        for (FavouriteContact favouriteContact : favouriteContacts.getFavouriteContacts()) {
            ServerFavouriteContacts name;
            name = new ServerFavouriteContacts(favouriteContact.getName(), favouriteContact.getNumber());
            serverContacts.add(name);
        }
        // Shape is {"favouriteContacts":[{"name":"A","phone":"1"}]}, in saved-list order; an empty
        // list still yields an empty array.
        JsonObject contactResponse = new JsonObject();
        JsonArray contactsJson = new JsonArray();
        for (ServerFavouriteContacts contact : serverContacts) {
            JsonObject contactJson = new JsonObject();
            contactJson.addProperty("name", contact.getName());
            contactJson.addProperty("phone", contact.getPhone());
            contactsJson.add(contactJson);
        }
        contactResponse.add("favouriteContacts", contactsJson);
        FavouriteContactsFragment.handleSyncResult(this.fragment, contactResponse);
        return qm.n_2.a;
    }

    @Override
    public final Object t(Object scope, Object continuation) {
        SendContactsCoroutine coroutine = new SendContactsCoroutine(this.resultHolder, this.fragment, (tm.d_2) continuation);
        qm.n_2 unit = qm.n_2.a;
        // Runs the body at once on the fresh instance and returns unit; nothing here suspends.
        coroutine.q(unit);
        return unit;
    }

    @Override
    public final tm.d_2<qm.n_2> n(Object value, tm.d_2<?> continuation) {
        // value is ignored; each call gets a new instance bound to the given continuation.
        return (tm.d_2<qm.n_2>) (tm.d_2) new SendContactsCoroutine(this.resultHolder, this.fragment, (tm.d_2) continuation);
    }
}
