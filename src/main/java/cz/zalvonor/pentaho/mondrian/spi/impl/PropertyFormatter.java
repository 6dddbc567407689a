/*
 * Formats member property values for Mondrian: formatProperty loads the shared bundle and passes
 * the value to getPropertyValue, which the base renders with toString and Boolean renders as
 * yes/no labels, while the fixed-precision variants override formatProperty to format numbers in
 * the session locale.
 */
package cz.zalvonor.pentaho.mondrian.spi.impl;

import java.text.NumberFormat;

import javax.annotation.Nullable;

import mondrian.olap.Member;

public class PropertyFormatter extends BundleFormatter
	implements mondrian.spi.PropertyFormatter
{

	public static class NumberPrecision2 extends NumberFixed
	{
		public NumberPrecision2()
		{
			super( 2 );
		}
	}

	public static class NumberPrecision3 extends NumberFixed
	{
		public NumberPrecision3()
		{
			super( 3 );
		}
	}

	public String formatProperty( Member member, String propertyName, Object propertyValue )
	{
		initBundle();
		return getPropertyValue( propertyValue );
	}

	@Nullable
	String getPropertyValue( @Nullable Object propertyValue )
	{
		return toString( propertyValue );
	}

	private static abstract class NumberFixed extends PropertyFormatter
	{

		/**
		 * Uses the locale captured when the formatter is created, so separators follow that
		 * locale.
		 */
		final NumberFormat format = NumberFormat.getInstance( getLocale() );

		private NumberFixed( int precision )
		{
			// Equal minimum and maximum give exactly that many decimals: with precision 2 in an
			// English locale, 3.14159 becomes 3.14 and 3 becomes 3.00.
			format.setMaximumFractionDigits( precision );
			format.setMinimumFractionDigits( precision );
		}

		@Override
		public String formatProperty( final Member member, final String propertyName, final Object propertyValue )
		{
			return propertyValue != null ? format.format( propertyValue ) : null;
		}
	}

	public static class Boolean extends PropertyFormatter
	{

		@Nullable
		@Override
		String getPropertyValue( @Nullable final Object value )
		{
			return getBoolean( value );
		}
	}

}
