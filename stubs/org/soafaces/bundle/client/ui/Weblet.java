package org.soafaces.bundle.client.ui;

/**
 * Stand-in for the SOAFaces container's Weblet type: only the modes a weblet runs in.
 */
public interface Weblet
{
	public enum Mode
	{
		NORMAL, DEMO
	}
}
