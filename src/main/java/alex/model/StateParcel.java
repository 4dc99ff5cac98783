package alex.model;

import alex.state.StateInfoProvider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A state report request with the policy that says whether it may go out. Kept in this process.
 */
public final class StateParcel implements Parcelable {
    public StateInfoProvider policy;

    public static StateParcel of(StateInfoProvider policy) {
        StateParcel parcel = new StateParcel();
        parcel.policy = policy;
        return parcel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
