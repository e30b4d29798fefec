/*
 * Client-side binder proxy for IRemoteNetworkGetter. get sends the open type as an int under
 * transaction code 1, rethrows any remote exception, and recycles both parcels in finally.
 */
package anetwork.channel.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RemoteNetworkGetterProxy implements IRemoteNetworkGetter {
	
	private IBinder binder;

	RemoteNetworkGetterProxy(IBinder binder) {
		this.binder = binder;
	}
	
	public String getDescriptor() {
		return "anetwork.channel.aidl.IRemoteNetworkGetter";
	}

	public IBinder asBinder() {
		return binder;
	}

	public RemoteNetwork get(int openTpye) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(getDescriptor());
			_data.writeInt(openTpye);
			this.binder.transact(1, _data, _reply, 0);
			_reply.readException();
			// The reply carries a binder rather than plain data, and
			// RemoteNetwork.Stub.asInterface wraps it as a RemoteNetwork.
			RemoteNetwork __result = RemoteNetwork.Stub.asInterface(_reply.readStrongBinder());
			return __result;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
