/*
 * Formats Mondrian members for display: formatMember loads the shared bundle first, then
 * getMemberValue renders a RolapMember by its key's string form and any other member by its name,
 * while the nested Boolean variant renders keys as yes/no labels.
 */
package cz.zalvonor.pentaho.mondrian.spi.impl;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mondrian.olap.Member;
import mondrian.rolap.RolapMember;
import mondrian.rolap.RolapUtil;

public class MemberFormatter
	extends BundleFormatter
	implements mondrian.spi.MemberFormatter
{

	public String formatMember( Member member )
	{
		initBundle();
		return getMemberValue( member );
	}

	@Nullable
	String getMemberValue( @Nonnull Member member )
	{
		if ( member instanceof RolapMember )
		{
			return toString( getKey( member ) );
		}
		return member.getName();
	}

	@Nonnull
	private Object getKey( @Nonnull final Member member )
	{
		return ( (RolapMember) member ).getKey();
	}

	public static class Boolean extends MemberFormatter
	{

		@Nullable
		@Override
		protected String getMemberValue( @Nonnull final Member member )
		{
			if ( member instanceof RolapMember )
			{
				Object key = ( (RolapMember) member ).getKey();
				// SQL NULL keys fall back to the default member formatting
				if ( key != RolapUtil.sqlNullValue )
				{
					// A Boolean key gives the yes or no label, an Integer key gives yes when
					// nonzero, and any other key type gives N/A.
					return getBoolean( key );
				}
			}
			return super.getMemberValue( member );
		}
	}


}
