// Stand-in for the Pentaho BI platform's session: only the member that the formatters call.
package org.pentaho.platform.api.engine;

import java.util.Locale;

public interface IPentahoSession
{

	Locale getLocale();
}
