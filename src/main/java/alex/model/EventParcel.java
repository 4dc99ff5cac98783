package alex.model;

import alex.storage.EventStore;
import alex.upload.UploadStrategy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An event with the upload policy chosen for it, handed between dispatcher messages. It stays
 * in this process and is never parcelled.
 */
public final class EventParcel implements Parcelable {
    public Event event;
    public String tag;
    public UploadStrategy strategy;

    public static EventParcel of(Event event, String tag, UploadStrategy strategy) {
        EventParcel parcel = new EventParcel();
        parcel.event = event;
        parcel.tag = tag;
        parcel.strategy = strategy;
        return parcel;
    }

    /**
     * The stored events the policy picks for upload.
     */
    public final List<Event> loadEvents(EventStore store) {
        return strategy.selectEvents(store);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
