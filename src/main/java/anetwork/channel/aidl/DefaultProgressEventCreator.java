/*
 * Parcelable creator for DefaultProgressEvent. The untyped createFromParcel and newArray delegate
 * to the typed parseFromParcel, which calls DefaultProgressEvent.readFromParcel, and to
 * newItemArray.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class DefaultProgressEventCreator implements Parcelable.Creator {

	public DefaultProgressEvent parseFromParcel(Parcel source) {
		return DefaultProgressEvent.readFromParcel(source);
	}

	public DefaultProgressEvent[] newItemArray(int size) {
		return new DefaultProgressEvent[size];
	}

	public Object createFromParcel(Parcel source) {
		return parseFromParcel(source);
	}

	public Object[] newArray(int size) {
		return newItemArray(size);
	}
}
