// Stand-in for the Pentaho BI platform's holder of the current thread's session.
package org.pentaho.platform.engine.core.system;

import org.pentaho.platform.api.engine.IPentahoSession;

public class PentahoSessionHolder
{

	private static final ThreadLocal<IPentahoSession> SESSION = new ThreadLocal<IPentahoSession>();

	public static IPentahoSession getSession()
	{
		return SESSION.get();
	}

	public static void setSession( IPentahoSession session )
	{
		SESSION.set( session );
	}
}
