/*
 * Client-side binder proxy for ParcelableBodyHandler. Each call writes the interface token into a
 * pooled Parcel and sends transaction code 1 for read or 2 for isCompleted. readException rethrows
 * any remote exception before the reply is read. Both parcels are recycled in finally, even when
 * the call throws.
 */
package anetwork.channel.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ParcelableBodyHandlerProxy implements ParcelableBodyHandler {
	
	private IBinder binder;
	
	ParcelableBodyHandlerProxy(IBinder binder) {
		this.binder = binder;
	}
	
	public String getDescriptor() {
		return "anetwork.channel.aidl.ParcelableBodyHandler";
	}

	public IBinder asBinder() {
		return binder;
	}

	public boolean isCompleted() throws RemoteException {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			binder.transact(2, _data, _reply, 0);
			_reply.readException();
			// The boolean arrives as an int, where any nonzero value means true.
			ret = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	public int read(byte[] buffer) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			// The buffer is sent out, and the reply's int is read before the array that
			// readByteArray copies back into that same buffer.
			_data.writeByteArray(buffer);
			binder.transact(1, _data, _reply, 0);
			_reply.readException();
			int __result = _reply.readInt();
			_reply.readByteArray(buffer);
			return __result;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
