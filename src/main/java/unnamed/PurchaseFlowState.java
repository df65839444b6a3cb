/*
 * Session state that asks the owner's ReceiptVerifier to verify as soon as it is entered, and
 * listens for the result itself. Success carries a request id and moves the session to
 * PurchaseDataState. Failure reports GAME_SERVER_ERROR.
 */
package unnamed;

import com.fenvalix.inAppAndroid.InAppPurchaseServiceListener.PurchaseFailReason;

public final class PurchaseFlowState implements VerifyListener, SessionState
{
	private SessionContext owner;

	public PurchaseFlowState(SessionContext owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onFailure()
	{
		owner.onPurchaseFailed(PurchaseFailReason.GAME_SERVER_ERROR);
	}

	@Override
	public final void onSuccess(long requestId)
	{
		owner.setState(new PurchaseDataState(owner, requestId));
	}

	@Override
	public final void onEnter()
	{
		owner.getStore().verify(this);
	}

	@Override
	public final void start()
	{

	}

	/**
	 * Two instances are equal when their owners are equal or both null, since the owner is the
	 * state's only field.
	 */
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
		PurchaseFlowState other = (PurchaseFlowState) obj;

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
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		return result;
	}
}
