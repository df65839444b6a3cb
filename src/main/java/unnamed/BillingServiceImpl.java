/*
 * Sends Market billing requests through the IMarketBillingService binder and hands each reply
 * Bundle to its callback. A request made while no binder is held joins a pending list, and the
 * first such request starts a bind. The connection callbacks then flush that list: they either
 * send every waiting request or tell each callback the service was lost. Every public method
 * synchronizes on the instance, so the binder, the binding flag and the list always change
 * together.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the Market app's billing service and sends requests to it; requests made before the
 * service is connected wait for it.
 */
public final class BillingServiceImpl implements BillingService, ServiceConnection
{
	private BillingServiceContext context;
	private IMarketBillingService market;
	/**
	 * True from a successful bindService until the connection arrives or is lost; it stops later
	 * requests from binding a second time.
	 */
	private boolean binding;
	private List<Request> pending = new ArrayList<Request>();

	private static final class Request
	{
		final Bundle params;
		final ServiceCallback callback;

		Request(Bundle params, ServiceCallback callback)
		{
			this.params = params;
			this.callback = callback;
		}
	}

	public BillingServiceImpl(BillingServiceContext context)
	{
		this.context = context;
	}

	@Override
	public final synchronized void sendRequest(String method, Bundle params, ServiceCallback callback)
	{
		// The caller's Bundle is changed in place, so it carries these three keys afterwards.
		params.putString("BILLING_REQUEST", method);
		params.putInt("API_VERSION", 2);
		params.putString("PACKAGE_NAME", context.getPackageName());
		if (market != null)
		{
			send(params, callback);
			return;
		}
		pending.add(new Request(params, callback));
		if (!binding)
		{
			Intent intent = new Intent("com.android.vending.billing.MarketBillingService.BIND");
			intent.setPackage("com.android.vending");
			// When bindService returns false no connection callback follows, so disconnect fails
			// the request just queued, and any before it, right away.
			binding = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
			if (!binding)
			{
				disconnect();
			}
		}
	}

	private void send(Bundle params, ServiceCallback callback)
	{
		Bundle response;
		try
		{
			// A RemoteException fails only this request; the binder stays set and is used by the
			// next request.
			response = market.sendBillingRequest(params);
		}
		catch (RemoteException e)
		{
			callback.onServiceDisconnected();
			return;
		}
		callback.onResponse(response);
	}

	/**
	 * Every waiting request learns that the service is gone.
	 */
	private void disconnect()
	{
		market = null;
		binding = false;
		for (Request request : takePending())
		{
			request.callback.onServiceDisconnected();
		}
	}

	@Override
	public final synchronized void onServiceConnected(ComponentName name, IBinder binder)
	{
		// asInterface gives null for a null binder, and that case is handled like a lost
		// connection.
		market = IMarketBillingService.Stub.asInterface(binder);
		if (market == null)
		{
			disconnect();
			return;
		}
		binding = false;
		for (Request request : takePending())
		{
			send(request.params, request.callback);
		}
	}

	private List<Request> takePending()
	{
		// Swapping in a fresh list before the walk means a callback that calls sendRequest again
		// adds to the new list, not the one being iterated.
		List<Request> waiting = pending;
		pending = new ArrayList<Request>();
		return waiting;
	}

	@Override
	public final synchronized void onServiceDisconnected(ComponentName name)
	{
		disconnect();
	}
}
