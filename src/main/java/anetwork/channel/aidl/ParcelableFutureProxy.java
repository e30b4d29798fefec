/*
 * Client-side binder proxy for a remote future that yields a NetworkResponse. Transaction codes 1
 * to 4 select cancel, isCancelled, isDone and get. Each call writes the interface token, transacts
 * synchronously, rethrows any remote exception through readException, and recycles both parcels in
 * finally.
 */
package anetwork.channel.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ParcelableFutureProxy implements ParcelableFuture {
	
	private IBinder binder;

	ParcelableFutureProxy(IBinder binder) {
		this.binder = binder;
	}
	
	public String getDescriptor() {
		return "anetwork.channel.aidl.ParcelableFuture";
	}

	public IBinder asBinder() {
		return binder;
	}

	public boolean cancel(boolean mayInterruptIfRunning) throws RemoteException {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			// The flag travels as an int, 1 for true and 0 for false, and the boolean replies
			// below are decoded the same way, with nonzero meaning true.
			_data.writeInt(mayInterruptIfRunning ? 1 : 0);
			binder.transact(1, _data, _reply, 0);
			_reply.readException();
			ret = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	public boolean isCancelled() throws RemoteException {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			binder.transact(2, _data, _reply, 0);
			_reply.readException();
			ret = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	public boolean isDone() throws RemoteException {
		boolean ret = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			binder.transact(3, _data, _reply, 0);
			_reply.readException();
			ret = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return ret;
	}

	public NetworkResponse get(long timeoutMills) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			_data.writeLong(timeoutMills);
			// Flags 0 make this a blocking call, so get waits until the remote side replies, which
			// may take up to the timeout in milliseconds it was given.
			binder.transact(4, _data, _reply, 0);
			_reply.readException();
			NetworkResponse _result = null;
			// A leading int marks whether a response follows. 0 returns null; any other value
			// means NetworkResponse.CREATOR reads the response from the rest of the reply.
			if (_reply.readInt() != 0) {
				_result = (NetworkResponse) NetworkResponse.CREATOR.createFromParcel(_reply);
			}
			return _result;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

}
