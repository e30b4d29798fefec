/*
 * Parcelable creator for NetworkResponse. The untyped createFromParcel and newArray delegate to
 * the typed parseFromParcel, which calls NetworkResponse.readFromParcel, and to newItemArray.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class NetworkResponseCreator implements Parcelable.Creator {

	public NetworkResponse parseFromParcel(Parcel source) {
		return NetworkResponse.readFromParcel(source);
	}

	public NetworkResponse[] newItemArray(int size) {
		return new NetworkResponse[size];
	}

	public Object createFromParcel(Parcel source) {
		return parseFromParcel(source);
	}

	public Object[] newArray(int size) {
		return newItemArray(size);
	}
}
