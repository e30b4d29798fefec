/*
 * Client-side binder proxy that reads a remote stream through ParcelableInputStream. Codes 1 to 6
 * select available, close, readByte, read, skip and length. Each call writes the interface token,
 * transacts synchronously, rethrows any remote exception via readException, and recycles both
 * parcels in finally. Only read and skip send arguments, and only read copies data back into a
 * caller's array.
 */
package anetwork.channel.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ParcelableInputStreamProxy implements ParcelableInputStream {
	
	private IBinder binder; 
	
	ParcelableInputStreamProxy(IBinder binder) {
		this.binder = binder;
	}
	
	public String getDescriptor() {
		return "anetwork.channel.aidl.ParcelableInputStream";
	}

	public IBinder asBinder() {
		return binder;
	}

	@Override
	public int available() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			binder.transact(1, _data, _reply, 0);
			_reply.readException();
			return _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void close() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			binder.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int readByte() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			binder.transact(3, _data, _reply, 0);
			_reply.readException();
			// The byte is returned as the raw int from the reply, with no conversion on this side.
			return _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int read(byte[] b) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			// Only the array's length is sent, not its contents: -1 for a null array, otherwise
			// its size, for example 4096 for a 4096-byte buffer.
			if (b == null) {
				_data.writeInt(-1);
			} else {
				_data.writeInt(b.length);
			}
			binder.transact(4, _data, _reply, 0);
			_reply.readException();
			// The count must be read before the array because the reply holds them in that order.
			// readByteArray then fills b with the returned bytes.
			int _len = _reply.readInt();
			_reply.readByteArray(b);
			return _len;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public long skip(int byteCount) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			// The count goes out as an int, but the result comes back as a long.
			_data.writeInt(byteCount);
			binder.transact(5, _data, _reply, 0);
			_reply.readException();
			return _reply.readLong();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int length() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			binder.transact(6, _data, _reply, 0);
			_reply.readException();
			return _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
