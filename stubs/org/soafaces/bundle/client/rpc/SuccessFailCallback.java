package org.soafaces.bundle.client.rpc;

/**
 * Stand-in for the SOAFaces callback through which a weblet answers the container.
 */
public interface SuccessFailCallback
{
	void returnSuccess();

	void returnFailure();

	void returnFailure(String strMessage);
}
