/*
 * Service-side getter that returns one RemoteNetwork per open type. Each one is created on first
 * request and cached in the service's networkDelegates array.
 */
package anetwork.channel.aidl;

import anetwork.channel.degrade.DegradableNetworkDelegate;
import anetwork.channel.http.HttpNetworkDelegate;

class RemoteNetworkGetterStub extends IRemoteNetworkGetter.Stub {
	
	final NetworkService service;

	RemoteNetworkGetterStub(NetworkService service) {
		this.service = service;
	}

	@Override
	public RemoteNetwork get(int openTpye) {
		// Type 1 gets a DegradableNetworkDelegate, and any other type gets an HttpNetworkDelegate.
		// openTpye must be a valid index into networkDelegates, or the array access throws.
		if (service.networkDelegates[openTpye] == null) {
			switch (openTpye) {
			case 1:
				service.networkDelegates[openTpye] = new DegradableNetworkDelegate(service.context);
				break;
			default:
				service.networkDelegates[openTpye] = new HttpNetworkDelegate(service.context);
				break;
			}
		}
		return service.networkDelegates[openTpye];
	}
}
