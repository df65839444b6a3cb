/*
 * Final session state, built with the request id that PurchaseFlowState gets from verification. On
 * entry it sends one service request with itself as the callback. The request carries the
 * session's product id as a one-element string array, plus the request id. A disconnect, or a
 * response whose result code is not RESULT_OK, fails the purchase with MARKET_REQUEST_FAILED. A
 * RESULT_OK response does nothing further here.
 */
package unnamed;

import android.os.Bundle;

import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener.PurchaseFailReason;
import com.fenvalix.inAppAndroid.googlePlay.commons.ResponseCode;

public final class PurchaseDataState implements ServiceCallback, SessionState
{
	private SessionContext owner;
	private long requestId;

	public PurchaseDataState(SessionContext owner, long requestId)
	{
		this.owner = owner;
		this.requestId = requestId;
	}

	@Override
	public final void onResponse(final Bundle response)
	{
		// If the result-code key is missing, the code defaults to RESULT_OK, so the response is
		// not counted as a failure.
		ResponseCode resultCode = ResponseCode.fromValue(response.getInt(StringDecoder.decode(-1953709473), ResponseCode.RESULT_OK.value));
		if(resultCode != ResponseCode.RESULT_OK)
		{
			owner.onPurchaseFailed(PurchaseFailReason.MARKET_REQUEST_FAILED);
		}
	}

	@Override
	public final void onServiceDisconnected()
	{
		owner.onPurchaseFailed(PurchaseFailReason.MARKET_REQUEST_FAILED);
	}

	@Override
	public final void onEnter()
	{
		final String productId = owner.getProductId();

		Bundle queryParameters = new Bundle();
		queryParameters.putStringArray(StringDecoder.decode(30206039), new String[]{productId});
		queryParameters.putLong(StringDecoder.decode(223308714), requestId);

		owner.getService().sendRequest(StringDecoder.decode(424250632), queryParameters, this);
	}

	@Override
	public final void start()
	{

	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		PurchaseDataState other = (PurchaseDataState) obj;
		if (requestId != other.requestId)
		{
			return false;
		}
		if (owner == null)
		{
			if (other.owner != null)
			{
				return false;
			}
		}
		else if (!owner.equals(other.owner))
		{
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int by XORing its high and low halves. This keeps hashCode
		// in step with the requestId check in equals.
		result = prime * result + (int) (requestId ^ (requestId >>> 32));
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		return result;
	}
}
