/*
 * First session state: start moves the owner into PurchaseFlowState, and entering it does nothing.
 */
package unnamed;

public final class ConnectState implements SessionState
{
	private SessionContext owner;

	public ConnectState(SessionContext owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onEnter()
	{

	}

	@Override
	public final void start()
	{
		owner.setState(new PurchaseFlowState(owner));
	}
}
