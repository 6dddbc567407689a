/*
 * Provides shared helpers for Mondrian formatters: a locale taken from the current Pentaho session
 * when the instance is built, a resource bundle loaded lazily on the first initBundle call, and a
 * mapping of Boolean or Integer values to localized yes/no labels.
 */
package cz.zalvonor.pentaho.mondrian.spi.impl;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mondrian.i18n.SolutionSchemaProcessor;
import mondrian.olap.MondrianProperties;

import org.pentaho.platform.api.engine.IPentahoSession;
import org.pentaho.platform.engine.core.system.PentahoSessionHolder;

abstract class BundleFormatter
{

	private static final String BOSS_YES = "Boss.Yes";

	private static final String BOSS_NO = "Boss.No";

	private ResourceBundle bundle;

	private volatile boolean loaded;

	private final Locale locale = initLocale();

	@Nonnull
	final Locale getLocale()
	{
		return locale;
	}

	final void initBundle()
	{
		if ( !loaded )
		{
			String res = MondrianProperties.instance().LocalePropFile.get();
			// With no locale file configured the bundle stays null, so getBoolean falls back to
			// the fixed Y and N labels.
			if ( res != null )
			{
				bundle = new SolutionSchemaProcessor().loadBundle( res, locale );
			}
			// Set even when no file is configured, so the property is read only once per instance.
			loaded = true;
		}
	}

	@Nullable
	final String toString( @Nullable final Object value )
	{
		return value != null ? value.toString() : null;
	}

	@Nullable
	String getBoolean( @Nullable final Object value )
	{
		if ( value == null )
		{
			return null;
		}
		final boolean yes;
		if ( value instanceof Boolean )
		{
			yes = value.equals( true );
		}
		else if ( value instanceof Integer )
		{
			// Any nonzero Integer counts as yes: 5 gives yes, 0 gives no.
			yes = !value.equals( 0 );
		}
		else
		{
			return "N/A";
		}
		if ( bundle != null )
		{
			return bundle.getString( yes ? BOSS_YES : BOSS_NO );
		}
		return yes ? "Y" : "N";
	}

	private Locale initLocale()
	{
		IPentahoSession session = PentahoSessionHolder.getSession();
		return session != null && session.getLocale() != null ? session.getLocale() : Locale.getDefault();
	}
}
